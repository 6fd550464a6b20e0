/*
 * Renders the editable list of contact phone numbers. The first row is fixed: it has no delete
 * icon and the plain label "联系电话". Each later row is numbered by its position and can be deleted.
 * Taps on the delete icon and the row area are passed to the adapter's child-click listener.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.StorePhone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.App;

import java.util.List;

public class AddPhoneAdapter extends BaseQuickAdapter<StorePhone, BaseViewHolder> {

    public AddPhoneAdapter(@Nullable List<StorePhone> data) {
        super(R.layout.item_add_phone, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final StorePhone json) {
        int position = helper.getAdapterPosition();
        TextView tvPhoneHint = (TextView) helper.getView(R.id.tvPhoneHint);
        TextView tvPhone = (TextView) helper.getView(R.id.tvPhone);
        ImageView ivDelete = (ImageView) helper.getView(R.id.ivDelete);

        // Position 0 is the non-removable primary number. Position 2, for example, gets the label
        // "联系电话2".
        if (position == 0) {
            ivDelete.setVisibility(View.GONE);
            tvPhoneHint.setText("联系电话");
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            tvPhoneHint.setText("联系电话" + String.valueOf(position));
        }

        // An empty number clears any text left over from a recycled row and switches to the
        // lighter 999999 colour. A filled number uses 666666.
        if (!TextUtils.isEmpty(json.getPhone())) {
            tvPhone.setText(json.getPhone());
            tvPhone.setTextColor(App.getApplication().getResources().getColor(R.color.color_666666));
        } else {
            tvPhone.setText("");
            tvPhone.setTextColor(App.getApplication().getResources().getColor(R.color.color_999999));
        }

        // Both children are registered on every bind, so the click handler has to tell delete from
        // edit by view id.
        helper.addOnClickListener(R.id.ivDelete);
        helper.addOnClickListener(R.id.rlAddr);
    }

}
