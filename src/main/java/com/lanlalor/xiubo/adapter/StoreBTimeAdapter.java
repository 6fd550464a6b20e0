/*
 * Formats a store's business hours for one weekday into item_business_time. Taps on each row's
 * delete and edit views go to the adapter's child-click listener.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.StoreBTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class StoreBTimeAdapter extends BaseQuickAdapter<StoreBTime, BaseViewHolder> {
    public StoreBTimeAdapter(ArrayList<StoreBTime> times) {
        super(R.layout.item_business_time, times);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreBTime item) {
        TextView tvBTime = helper.getView(R.id.tvBTime);

        //周四 上午10:00-12:00,下午15:00-21:00 或 周四 10:00-21:00
        StringBuffer sb = new StringBuffer();
        sb.append(item.getWeeks()).append(" ");
        // Only pm_start_time decides the format. When it is non-empty, both periods are written
        // with morning and afternoon labels. Otherwise only the morning range is joined; for
        // example, weeks "周五" with 09:00 and 18:00 gives "周五 09:00-18:00".
        if (!TextUtils.isEmpty(item.getPm_start_time())) {
            sb.append("上午").append(item.getAm_start_time())
                    .append("-").append(item.getAm_end_time())
                    .append(",")
                    .append("下午").append(item.getPm_start_time())
                    .append("-").append(item.getPm_end_time());
        } else {
            sb.append(item.getAm_start_time()).append("-").append(item.getAm_end_time());
        }
        tvBTime.setText(sb.toString());

        // These registrations route taps on the two child views to the listener set with
        // setOnItemChildClickListener, which receives the tapped view and its position.
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.tvEditBTime);
    }
}
