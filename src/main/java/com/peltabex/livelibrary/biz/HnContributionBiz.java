/*
 * Posts a request for one page of an anchor's fan contribution ranking and reports the outcome to
 * the single listener set through setBaseRequestStateListener. A parsed body whose code is 0 goes
 * to requestSuccess with the raw text and the model. A nonzero code and a handler error both go to
 * requestFail. Every callback uses the key getContributeList.
 */
package com.peltabex.livelibrary.biz;

import android.app.Activity;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.peltabex.livelibrary.model.HnFansContributeModel;

public class HnContributionBiz {

    public Activity context;
    /**
     * Optional; when it is still null at the time a response arrives, the result is dropped
     * without notice.
     */
    public BaseRequestStateListener listener;

    public HnContributionBiz(Activity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取排行榜列表
     *
     * @param type     排行类型
     * @param page     页码
     * @param userId   主播用户ID
     */
    public void getContributeList(String type, int page, String userId) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        // Page size is fixed at 20; only the page number, ranking type and anchor ID come from the
        // caller.
        params.put("pagesize", 20);
        params.put("type", type);
        params.put("anchor_user_id", userId);
        HnHttpUtils.postRequest("/live/ranking/anchorFans", params, "getContributeList", new HnResponseHandler<HnFansContributeModel>(HnFansContributeModel.class) {
            @Override
            public void hnSuccess(String result) {
                // Code 0 in the parsed body means success; any other code, for example 1, goes to
                // requestFail with the body's own message.
                if (model.getC() == 0) {
                    if (null != listener) {
                        listener.requestSuccess("getContributeList", result, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("getContributeList", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                if (null != listener) {
                    listener.requestFail("getContributeList", code, msg);
                }
            }
        });
    }
}
