/*
 * Follows and unfollows users by POST, with both calls sharing one response handler that reports
 * the target uid back to the caller. getProfile reads the current user's data and extracts the
 * nickname and anchor flag from it. Null server messages are turned into "" for the follow
 * callbacks.
 */
package com.peltabex.livelibrary.control;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnLoginModel;

/**
 * The logged-in user's own profile, read from the server; following and unfollowing other users.
 */
public class HnUserControl {

    public static final String URL_PROFILE = "/user/profile/index";
    public static final String URL_FOLLOW_ADD = "/user/follow/add";
    public static final String URL_FOLLOW_CANCEL = "/user/follow/cancel";

    /**
     * 关注用户；anchorId 为所在直播间的主播（不在直播间时为 null）。回调带对方 id、结果 model 和服务器消息
     */
    public static void addFollow(final String uid, String anchorId, final OnUserOperationListener listener) {
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        // anchor_user_id is sent only when non-empty, so null and "" both mean a follow from
        // outside a live room.
        if (anchorId != null && anchorId.length() > 0) {
            params.put("anchor_user_id", anchorId);
        }
        // The third argument appends the uid, giving each target user its own value.
        HnHttpUtils.postRequest(URL_FOLLOW_ADD, params, URL_FOLLOW_ADD + uid, operationHandler(uid, listener));
    }

    /**
     * 取消关注用户
     */
    public static void cancelFollow(final String uid, final OnUserOperationListener listener) {
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        HnHttpUtils.postRequest(URL_FOLLOW_CANCEL, params, URL_FOLLOW_CANCEL + uid, operationHandler(uid, listener));
    }

    /**
     * The captured uid lets callers match each result to the user it was for when several follow
     * requests overlap.
     */
    private static HnResponseHandler<BaseResponseModel> operationHandler(final String uid, final OnUserOperationListener listener) {
        return new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (listener != null) {
                    // The model goes out as Object, and a null server message is passed as "".
                    listener.onSuccess(uid, model, model.getM() == null ? "" : model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.onError(uid, errCode, msg == null ? "" : msg);
                }
            }
        };
    }

    /**
     * 获取当前用户资料；成功时回调昵称、资料和是否主播（Y/N）
     */
    public static void getProfile(final OnUserInfoListener listener) {
        // No parameters; the profile requested is the current user's.
        HnHttpUtils.postRequest(URL_PROFILE, new RequestParams(), URL_PROFILE, new HnResponseHandler<HnLoginModel>(HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (listener == null) {
                    return;
                }
                // A response without d is reported through onError with ERR_PARSE instead of
                // onSuccess.
                if (model.getD() == null) {
                    listener.onError(HnResponseHandler.ERR_PARSE, "用户数据为空");
                    return;
                }
                // Nickname and anchor flag are read from d and passed next to the whole model.
                listener.onSuccess(model.getD().getUser_nickname(), model, model.getD().getUser_is_anchor());
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.onError(errCode, msg);
                }
            }
        });
    }

    public interface OnUserInfoListener {
        void onSuccess(String name, HnLoginModel info, String role);

        void onError(int errorCode, String errorMsg);
    }

    public interface OnUserOperationListener {
        void onSuccess(String uid, Object obj, String response);

        void onError(String uid, int errCode, String msg);
    }
}
