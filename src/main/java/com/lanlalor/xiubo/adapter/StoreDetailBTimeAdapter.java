/*
 * Formats one weekday's business hours on a single line in item_btime for the store detail screen.
 * An afternoon range is added only when one is given.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.StoreBTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreDetailBTimeAdapter extends BaseQuickAdapter<StoreBTime, BaseViewHolder> {
    public StoreDetailBTimeAdapter(@Nullable List<StoreBTime> data) {
        super(R.layout.item_btime, data);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreBTime item) {
        //周一 10:00-12:00，14:00-21:00

        StringBuffer sb = new StringBuffer();
        // The morning range is always written. For example, weeks "周二", 08:00 to 11:30 and an
        // empty pm_start_time give "周二 08:00-11:30".
        sb.append(item.getWeeks()).append(" ")
                .append(item.getAm_start_time()).append("-").append(item.getAm_end_time());
        if (!TextUtils.isEmpty(item.getPm_start_time())) {
            // A full-width comma separates the two ranges, unlike the ASCII comma used by
            // StoreBTimeAdapter.
            sb.append("，");
            sb.append(item.getPm_start_time()).append("-").append(item.getPm_end_time());
        }
        helper.setText(R.id.tvTime, sb.toString());
    }
}
