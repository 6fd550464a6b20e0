/*
 * Posts one paged request for an anchor's guard fans and reports the outcome to a single listener.
 * The caller registers a BaseRequestStateListener first and then calls requestGuardFans once per
 * page. requesting() fires before the post, and the parsed GuardFansModel or the error code
 * arrives later under the tag "guardFans".
 */
package com.lanlalor.xiubo.biz.user.fans;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.peltabex.livelibrary.model.GuardFansModel;

/**
 * An anchor's guard fans, all of them or this week's ranking (tag "guardFans").
 */
public class HnFansBiz {

    public String TAG = "HnFansBiz";
    public static final String URL_GUARD_FANS = "/user/guardV2/guardFans";
    public static final int PAGE_SIZE = 20;

    public BaseActivity context;
    public BaseRequestStateListener listener;

    public HnFansBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * @param dateType "week" 本周排行，空时为全部守护
     */
    public void requestGuardFans(int page, String anchorId, String dateType) {
        // The listener is read each time it is used, so a request still goes out with none
        // registered; nobody is told of its start or its result.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        params.put("anchor_id", anchorId);
        // An empty or null dateType sends no date_type field at all, which by the parameter doc
        // means the full guard list rather than this week's ranking.
        if (!TextUtils.isEmpty(dateType)) {
            params.put("date_type", dateType);
        }
        HnHttpUtils.postRequest(URL_GUARD_FANS, params, TAG + URL_GUARD_FANS,
                new HnResponseHandler<GuardFansModel>(context, GuardFansModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (listener != null) {
                            listener.requestSuccess("guardFans", response, model);
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (listener != null) {
                            listener.requestFail("guardFans", errCode, msg);
                        }
                    }
                });
    }
}
