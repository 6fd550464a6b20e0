/*
 * Forwards each response to the listener through the inner Handler under a fixed tag. Only
 * checkChat signals requesting first, and only it uses a request tag without the TAG prefix.
 * Interaction-message clearing passes its integer type straight through.
 */
package com.lanlalor.xiubo.biz.msg;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.lanlalor.xiubo.model.CheckChatResultModel;
import com.lanlalor.xiubo.model.HnSysMsgModel;

/**
 * Message requests: the system message summary (tag "SystemMsg"), marking interaction messages
 * read (tag "/video/msg/clear") and whether the user may chat with someone (tag "checkChat").
 */
public class HnMsgBiz {

    public String TAG = "HnMsgBiz";
    public static final String URL_SYSTEM_MSG = "/user/chat/systemMsg";
    public static final String URL_CLEAR = "/video/msg/clear";
    public static final String URL_CHECK_CHAT = "/common/im/checkChatAccess";

    public BaseActivity context;
    public BaseRequestStateListener listener;

    public HnMsgBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 系统消息（未读数）
     */
    public void getSystemMsg() {
        // The listener tag "SystemMsg" differs from both the URL and the request tag.
        HnHttpUtils.postRequest(URL_SYSTEM_MSG, new RequestParams(), TAG + URL_SYSTEM_MSG,
                new Handler<HnSysMsgModel>("SystemMsg", HnSysMsgModel.class));
    }

    /**
     * 把一类互动消息标为已读
     *
     * @param type 1 点赞 2 评论 3 @我 4 打赏
     */
    public void clearUnReadMsg(int type) {
        RequestParams params = new RequestParams();
        // Sent as an int, with no range check on the value.
        params.put("type", type);
        HnHttpUtils.postRequest(URL_CLEAR, params, TAG + URL_CLEAR,
                new Handler<BaseResponseModel>(URL_CLEAR, BaseResponseModel.class));
    }

    /**
     * 能否和对方私聊
     *
     * @param type 聊天场景，空时不传
     */
    public void checkChat(String userId, String type) {
        // The only request in this class that signals requesting before sending.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        // Always sent, even when null; only type is optional.
        params.put("to_user_id", userId);
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // Both the request tag and the listener tag are the bare "checkChat".
        HnHttpUtils.postRequest(URL_CHECK_CHAT, params, "checkChat",
                new Handler<CheckChatResultModel>("checkChat", CheckChatResultModel.class));
    }

    private class Handler<T extends BaseResponseModel> extends HnResponseHandler<T> {
        private final String tag;

        Handler(String tag, Class<T> cls) {
            // Uses the outer object's context as it is when the request is made.
            super(HnMsgBiz.this.context, cls);
            this.tag = tag;
        }

        @Override
        public void hnSuccess(String response) {
            if (listener != null) {
                listener.requestSuccess(tag, response, model);
            }
        }

        @Override
        public void hnErr(int errCode, String msg) {
            if (listener != null) {
                listener.requestFail(tag, errCode, msg);
            }
        }
    }
}
