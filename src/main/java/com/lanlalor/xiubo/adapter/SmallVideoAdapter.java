/*
 * Binds home-page short-video items into item_s_main_video cards. The avatar and cover load
 * through FrescoConfig.getHeadController, and the watch count, title and nickname are filled in.
 * Tapping a card opens VideoDetailActivity via luncher with a Bundle holding the whole list under
 * "data" and the tapped item's index under "pos".
 */
package com.lanlalor.xiubo.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.VideoDetailActivity;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.io.Serializable;
import java.util.List;

/**
 * 主页小视频适配器
 */

public class SmallVideoAdapter extends BaseQuickAdapter<HnVideoModel.DBean.ItemsBean, BaseViewHolder> {

    /**
     * The same list instance passed to super. The click handler searches it and puts it in the
     * Bundle, so it must implement Serializable, as ArrayList does, or the cast in onClick throws
     * ClassCastException.
     */
    public List<HnVideoModel.DBean.ItemsBean> mData;
    public Activity mActivity;


    public SmallVideoAdapter(List<HnVideoModel.DBean.ItemsBean> items, Activity activity) {
        super(R.layout.item_s_main_video, items);
        this.mActivity = activity;
        this.mData = items;
    }


    @Override
    public void convert(BaseViewHolder helper, final HnVideoModel.DBean.ItemsBean item) {
        FrescoImageView mIvLogo = helper.getView(R.id.mIvLogo);
        FrescoImageView mIvHead = helper.getView(R.id.mIvHead);
        mIvHead.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        mIvLogo.setController(FrescoConfig.getHeadController(item.getCover()));
        helper.setText(R.id.mTvSee, item.getWatch_num());
        // TextUtils.isEmpty covers both null and empty titles, and both fall back to the fixed
        // placeholder text.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.mTvTitle, "没有标题哦~");
        } else {
            helper.setText(R.id.mTvTitle, item.getTitle());
        }
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // A new listener is set on each bind so that it captures the item this recycled view
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The index is found by matching ids, not by adapter position, and the first match
                // wins. For example, with ids [a, b, c], tapping b puts pos 1. If no id matches,
                // "pos" is never put. item.getId() must be non-null or equals throws.
                for (int i = 0; i < mData.size(); i++) {
                    if (item.getId().equals(mData.get(i).getId())) {
                        bundle.putInt("pos", i);
                        break;
                    }
                }
                bundle.putSerializable("data", (Serializable) mData);
                VideoDetailActivity.luncher(mActivity, bundle);

            }
        });
    }
}
