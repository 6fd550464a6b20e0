/*
 * Shows strings as tags in item_rent_detail_flow, giving each tag one of three randomly chosen
 * color-and-background pairs.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Random;

public class RentDetailFlowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RentDetailFlowAdapter(ArrayList<String> data) {
        super(R.layout.item_rent_detail_flow, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvItem = helper.getView(R.id.tvItem);
        tvItem.setText(item);
        setFlowItemStyle(tvItem);
    }

    /**
     * nextInt(3) yields 0, 1 or 2, so exactly one branch always runs. A new Random is drawn on
     * each bind, so a tag's color can change when its row is rebound or scrolled back into view.
     */
    private void setFlowItemStyle(TextView tvItem) {
        int colorIndex = new Random().nextInt(3);
        if (colorIndex == 0) {
            tvItem.setTextColor(mContext.getResources().getColor(R.color.color_rent_flow_r));
            tvItem.setBackgroundResource(R.drawable.rent_detail_flow_bg_r);
        } else if (colorIndex == 1) {
            tvItem.setTextColor(mContext.getResources().getColor(R.color.color_rent_flow_y));
            tvItem.setBackgroundResource(R.drawable.rent_detail_flow_bg_y);
        } else if (colorIndex == 2) {
            tvItem.setTextColor(mContext.getResources().getColor(R.color.color_rent_flow_g));
            tvItem.setBackgroundResource(R.drawable.rent_detail_flow_bg_g);
        }
    }
}
