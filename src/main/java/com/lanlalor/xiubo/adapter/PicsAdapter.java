/*
 * Shows each image path string as a rounded picture in item_publish_pics, delegating loading and
 * rounding to ImageWrapper.
 */
package com.lanlalor.xiubo.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.lanlalor.xiubo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.image.ImageWrapper;

import java.util.List;

public class PicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PicsAdapter(List<String> data) {
        super(R.layout.item_publish_pics, data);
    }

    /**
     * Suppresses the Android lint check for an ignored return value, since setRoundImage is called
     * only for its effect on ivPic.
     */
    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        ImageWrapper.INSTANCE.setRoundImage(ivPic, item, 5);
    }
}
