/*
 * Builds paged GET requests for anchor and user ranking lists and hands them to HnHttpUtils with a
 * shared tag; results reach the caller through its HnResponseHandler. Every method fixes pagesize
 * at 10 and sends the page number as text, and some also send a date type.
 */
package com.peltabex.livelibrary.biz.anchor;

import android.text.TextUtils;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.peltabex.livelibrary.biz.livebase.HnLiveBaseRequestBiz;

/**
 * 主播相关biz
 */

public class HnAnchorRankBiz extends HnLiveBaseRequestBiz {
    /**
     * Passed as the request tag on every call below.
     */
    public String TAG = "HnAnchorRankBiz";

    /**
     * 获取主播的人气值
     */
    public void getAucorRank(String url, String anchor_user_id, String dateTag, int page, HnResponseHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("pagesize", "10");
        params.put("type", dateTag);
        // Left out when null or empty, so the request then carries no anchor_user_id.
        if (!TextUtils.isEmpty(anchor_user_id)) {
            params.put("anchor_user_id", anchor_user_id);
        }
        // Concatenation turns the int into text, e.g. page 3 becomes "3".
        params.put("page", page + "");

        // Unlike the other methods, the endpoint path comes from the caller.
        HnHttpUtils.getRequest(url, params, TAG, mHandler);
    }

    /**
     * 获取用户的付费值
     */
    public void getExceptionalRank(String dateTag, int page, HnResponseHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("pagesize", "10");
        params.put("type", dateTag);
        params.put("page", page + "");
        HnHttpUtils.getRequest("/live/ranking/user", params, TAG, mHandler);
    }


    /**
     * 获取时时流水
     */
    public void getHourRank(String dateTag, int page, HnResponseHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("pagesize", "10");
        params.put("type", dateTag);
        params.put("page", page + "");
        HnHttpUtils.getRequest("/live/ranking/anchor", params, TAG, mHandler);
    }


    /**
     * 获取上次时时流水
     */
    public void getHourRankLast(int page, HnResponseHandler mHandler) {
        // No type parameter here; only paging is sent.
        RequestParams params = new RequestParams();
        params.put("pagesize", "10");
        params.put("page", page + "");
        HnHttpUtils.getRequest("/live/ranking/lastHour", params, TAG, mHandler);
    }


    /**
     * 获取本场成就,收入
     */
    public void getAchievementlRank(int page, HnResponseHandler mHandler) {
        // Same paging-only request as getHourRankLast, against the achievement endpoint.
        RequestParams params = new RequestParams();
        params.put("pagesize", "10");
        params.put("page", page + "");
        HnHttpUtils.getRequest("/live/ranking/achievement", params, TAG, mHandler);
    }
}
