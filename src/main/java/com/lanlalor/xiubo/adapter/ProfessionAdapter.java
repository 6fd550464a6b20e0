/*
 * Shows Tag categories in item_profession, with each tag's selected state driving the view's
 * selected state.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Tag;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class ProfessionAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {
    public ProfessionAdapter(ArrayList<Tag> data) {
        super(R.layout.item_profession, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Tag item) {
        TextView tvProfessional = helper.getView(R.id.mTvProfessional);
        tvProfessional.setText(item.getCategory_name());
        // setSelected lets the layout's state-based drawables or colors follow item.isSelect, so
        // rebinding after toggling the flag updates the look.
        tvProfessional.setSelected(item.isSelect());
    }
}
