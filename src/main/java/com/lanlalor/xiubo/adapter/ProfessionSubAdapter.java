/*
 * Shows plain strings in the same item_profession layout, with every entry drawn in its selected
 * state.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class ProfessionSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ProfessionSubAdapter(ArrayList<String> data) {
        super(R.layout.item_profession, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvProfessional = helper.getView(R.id.mTvProfessional);
        tvProfessional.setText(item);
        // Each row is forced to selected regardless of the data, so these entries always use the
        // selected look.
        tvProfessional.setSelected(true);
    }
}
