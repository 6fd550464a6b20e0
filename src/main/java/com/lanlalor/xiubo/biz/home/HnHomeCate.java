/*
 * Holds both category lists as static state shared across the whole process; they start empty and
 * are refilled in place with clear then addAll. Because the lists are refilled in place, anyone
 * holding a list reference sees the new contents. Only the live-category request reports back,
 * through the single static listener. The video-category request updates its list silently and
 * ignores failure.
 */
package com.lanlalor.xiubo.biz.home;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.lanlalor.xiubo.model.HnHomeLiveCateModel;
import com.lanlalor.xiubo.model.HnHomeVideoCateModle;

import java.util.ArrayList;
import java.util.List;

/**
 * The live and short-video categories, fetched at start and kept for the home tabs. The listener
 * (one at a time) hears when the live categories have come or failed.
 */
public class HnHomeCate {

    public static final String URL_LIVE_CATE = "/live/live/navbar";
    public static final String URL_VIDEO_CATE = "/video/app/category";

    /** 直播分类 */
    public static List<HnHomeLiveCateModel.DBean.LiveCategoryBean> mCateData = new ArrayList<>();
    /** 小视频分类 */
    public static List<HnHomeVideoCateModle.DBean.VideoCategoryBean> mVideoCateData = new ArrayList<>();

    /**
     * Static, so it outlives its owner until removeListener is called; setting another listener
     * replaces this one.
     */
    private static OnCateListener mListener;

    public static void setOnCateListener(OnCateListener listener) {
        mListener = listener;
    }

    public static void removeListener() {
        mListener = null;
    }

    /**
     * 直播分类
     */
    public static void getCateData() {
        // No context is given to this handler, unlike the Biz classes.
        HnHttpUtils.postRequest(URL_LIVE_CATE, new RequestParams(), URL_LIVE_CATE, new HnResponseHandler<HnHomeLiveCateModel>(HnHomeLiveCateModel.class) {
            @Override
            public void hnSuccess(String response) {
                // When data or its list is null, the old categories are kept but onSuccess still
                // fires.
                if (model.getD() != null && model.getD().getLive_category() != null) {
                    mCateData.clear();
                    mCateData.addAll(model.getD().getLive_category());
                }
                // With no listener set, the refreshed data is still stored; only the notice is
                // lost.
                if (mListener != null) {
                    mListener.onSuccess();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mListener != null) {
                    mListener.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * 小视频分类
     */
    public static void getVideoCateData() {
        HnHttpUtils.postRequest(URL_VIDEO_CATE, new RequestParams(), URL_VIDEO_CATE, new HnResponseHandler<HnHomeVideoCateModle>(HnHomeVideoCateModle.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getD() != null && model.getD().getVideo_category() != null) {
                    mVideoCateData.clear();
                    mVideoCateData.addAll(model.getD().getVideo_category());
                }
            }

            // Failure is ignored, so mVideoCateData keeps its earlier contents, or stays empty if
            // it never loaded.
            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    public interface OnCateListener {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }
}
