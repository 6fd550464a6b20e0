/*
 * Shows each DayBean as one day label in item_sl_day and marks chosen days through the TextView's
 * selected state.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.DayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectBusinessDayAdapter extends BaseQuickAdapter<DayBean, BaseViewHolder> {
    public SelectBusinessDayAdapter(@Nullable List<DayBean> data) {
        super(R.layout.item_sl_day, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DayBean item) {
        TextView tvDay = helper.getView(R.id.tvDay);
        // Set on every bind, false included, because a recycled view may still carry the selected
        // state of an earlier day.
        tvDay.setSelected(item.isSelect());
        tvDay.setText(item.getDay());
    }
}
