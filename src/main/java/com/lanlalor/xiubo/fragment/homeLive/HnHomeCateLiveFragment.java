/*
 * Reuses the nearby-live grid for one home category. It switches the endpoint to /live/live/hot,
 * sends the category id instead of coordinates, hides the location prompt, and shows the online
 * viewer count under each card.
 */
package com.lanlalor.xiubo.fragment.homeLive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.http.RequestParams;
import com.lanlalor.xiubo.fragment.near.HnNearLiveFragment;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;

/**
 * 首页某个直播分类下的直播间（/live/live/hot，anchor_category_id 为分类 id，同热门列表；参数 "cateId"），两列，点进直播间；
 * 卡片和点击同附近的直播，不带定位。
 */
public class HnHomeCateLiveFragment extends HnNearLiveFragment {

    public HnHomeCateLiveFragment() {
        super("/live/live/hot", "暂无直播");
    }

    public static HnHomeCateLiveFragment newInstance(String cateId) {
        HnHomeCateLiveFragment fragment = new HnHomeCateLiveFragment();
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The prompt is hidden for good because this putParams sends no coordinates and never sets
        // its visibility again.
        mRlPer.setVisibility(View.GONE);
        super.initView(inflater, container, savedInstanceState);
    }

    @Override
    protected String liveInfo(HnHomeHotBean.ItemsBean item) {
        // Replaces the base location line; e.g. 25 online becomes "25人在看".
        return item.getAnchor_live_onlines() + "人在看";
    }

    @Override
    protected void putParams(RequestParams params) {
        // Missing arguments, or a null or empty cateId, all send an empty anchor_category_id
        // rather than null.
        String cateId = getArguments() == null ? null : getArguments().getString("cateId");
        params.put("anchor_category_id", TextUtils.isEmpty(cateId) ? "" : cateId);
    }
}
