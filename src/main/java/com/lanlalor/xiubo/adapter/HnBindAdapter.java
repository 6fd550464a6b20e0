/*
 * Renders the account-binding rows for phone, WeChat and QQ. Which one a row shows is chosen by
 * the row's adapter position, not by any field of the item. Each bind first hides the phone view
 * and shows the status view, so every reused row starts from the same state. Position 0 may then
 * swap the two views to show a masked number. A position above 2 gets only this reset.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.BindItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class HnBindAdapter extends BaseQuickAdapter<BindItem, BaseViewHolder> {


    public HnBindAdapter(ArrayList<BindItem> data) {
        super(R.layout.item_bind,data);
    }

    @Override
    public void convert(BaseViewHolder helper, BindItem item) {

        // The icon and the label depend only on the position, so the data list must be ordered
        // phone, WeChat, QQ.
        int adapterPosition = helper.getAdapterPosition();

        ImageView iv_bind = helper.getView(R.id.ivBindType);
        TextView tv_bind = helper.getView(R.id.tvBindType);
        TextView tv_status = helper.getView(R.id.tvBindStatue);
        // The reset is needed because a reused holder keeps the visibility set on a previous bind.
        helper.getView(R.id.tvBindPhone).setVisibility(View.GONE);
        tv_status.setVisibility(View.VISIBLE);


        switch (adapterPosition){
            case 0:
                if(item.isBind()){
                    TextView tv = helper.getView(R.id.tvBindPhone);
                    tv.setVisibility(View.VISIBLE);
                    // The bound phone row shows getBindTypeMsg as the number to mask, in place of
                    // the status text.
                    setPhione(tv,item.getBindTypeMsg());
                    tv_status.setVisibility(View.GONE);
                }else{
                    tv_status.setSelected(false);
                    tv_status.setText("未绑定");
                }
                iv_bind.setImageResource(R.mipmap.m_set_icon_phone_nor);
                tv_bind.setText("手机");

                break;
            case 1:
                // The selected state follows isBind here and in the QQ case, while an unbound
                // phone row is always unselected.
                tv_status.setSelected(item.isBind());
                if(item.isBind())
                    tv_status.setText("已绑定");
                else
                    tv_status.setText("未绑定");
                iv_bind.setImageResource(R.mipmap.m_set_icon_wechat_nor);
                tv_bind.setText("微信");
                break;

            case 2:
                if(item.isBind())
                    tv_status.setText("已绑定");
                else
                    tv_status.setText("未绑定");

                tv_status.setSelected(item.isBind());
                iv_bind.setImageResource(R.mipmap.m_set_icon_qq_nor);
                tv_bind.setText("QQ");
                break;

        }
    }


    // Masks the digits at positions 3..6 of the phone number
    private void setPhione(TextView tvBindPhone, String mobile) {

        // An empty value, or one of six or fewer characters, returns without setting any text, so
        // the view keeps what it held before. For example, "1234567890" becomes "123****890":
        // indices 0 to 2 are kept, 3 to 6 are starred, and 7 to 9 are kept.
        if(TextUtils.isEmpty(mobile) || mobile.length()<=6) return;
        StringBuilder builder = new StringBuilder();

        for (int j = 0; j < mobile.length(); j++) {

            char c = mobile.charAt(j);

            if (j >= 3 && j <= 6) {

                builder.append('*');

            } else builder.append(c);

        }
        // The builder is passed as a CharSequence, so no separate toString call is needed.
        tvBindPhone.setText(builder);

    }



}
