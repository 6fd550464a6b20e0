// Replacement for the app-level video-call requests of Tencent's TRTC demo module (unpublished):
// asking for, accepting and refusing (or ending) a one-to-one video call through the app's server.
// The result goes to the BaseRequestStateListener with the method name as tag.
package com.tencent.liteav.trtc.biz;

import android.app.Activity;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;

public class VideoCommuBiz {
    public static final String URL_REQ = "/user/chat/reqVC";
    public static final String URL_ACCEPT = "/user/chat/acceptVC";
    public static final String URL_REFUSE = "/user/chat/refuseVC";

    private final Activity context;
    private BaseRequestStateListener listener;

    public VideoCommuBiz(Activity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /** Calls the user uid. */
    public void reqVC(String uid) {
        request("reqVC", URL_REQ, uid);
    }

    /** Accepts the call in room roomId. */
    public void acceptVC(String roomId) {
        request("acceptVC", URL_ACCEPT, roomId);
    }

    /** Refuses, or ends, the call in room roomId. */
    public void refuseVC(String roomId) {
        request("refuseVC", URL_REFUSE, roomId);
    }

    private void request(String tag, String url, String id) {
        if (listener != null) listener.requesting();
        RequestParams params = new RequestParams();
        params.put("uid", id);
        HnHttpUtils.postRequest(url, params, url, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (listener == null) return;
                if (model.getC() == 0) {
                    listener.requestSuccess(tag, response, model);
                } else {
                    listener.requestFail(tag, model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) listener.requestFail(tag, errCode, msg);
            }
        });
    }
}
