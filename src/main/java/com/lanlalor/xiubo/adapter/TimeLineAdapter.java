/*
 * Renders an order's timeline steps in item_timeline. Each step shows its explain text and its
 * timestamp formatted by HnDateUtils.stampToDateMm.
 */
package com.lanlalor.xiubo.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.OrderTimeLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;

import java.util.ArrayList;

public class TimeLineAdapter extends BaseQuickAdapter<OrderTimeLine, BaseViewHolder> {


    public TimeLineAdapter(@Nullable ArrayList<OrderTimeLine> data) {
        super(R.layout.item_timeline, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderTimeLine item) {
        // vTop is hidden only on the row at adapter position 0. Every other row makes it visible
        // again, so a recycled first-row view does not stay hidden.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.vTop).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.vTop).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvTimeLineInfo, item.getExplain());
        helper.setText(R.id.tvTime, HnDateUtils.stampToDateMm(item.getTime()));
    }
}
