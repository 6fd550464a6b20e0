/*
 * Sends user-card requests through HnHttpUtils and reports each result to the listener set with
 * setBaseRequestStateListener. Each call first calls the listener's requesting(), then builds its
 * parameters and posts or gets the URL, using the URL itself as the request tag. The shared
 * handler method wraps the response class and forwards either success with the parsed model or
 * failure with code and message, under the call's tag. Follow and unfollow go through
 * HnUserControl and are mapped onto the same listener. getUserDetail is the static Rx form, which
 * returns the parsed model as an Observable and uses no listener.
 */
package com.peltabex.livelibrary.biz;

import android.app.Activity;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.NetMap;
import com.hn.library.http.RequestParams;
import com.peltabex.livelibrary.control.HnUserControl;
import com.peltabex.livelibrary.model.HnProfileMode;
import com.peltabex.livelibrary.model.HnUserInfoDetailModel;

import io.reactivex.Observable;

/**
 * 用户名片相关请求：用户详情、关注/取消关注、拉黑、举报、我的账户。
 * 结果交给 setBaseRequestStateListener 设置的监听，tag 为 "user_info_detail"、"follow"、"ADD_BLACK"、
 * "REPORT"、"my_account"。
 */
public class HnUserDetailBiz {

    public static final String USER_DETAIL_URL = "/user/profile/detail";
    public static final String ADD_BLACK_URL = "/user/profile/addBlack";
    public static final String REPORT_URL = "/live/report/user";
    public static final String MY_ACCOUNT_URL = "/user/recharge/index";

    public static final String TAG_USER_DETAIL = "user_info_detail";
    public static final String TAG_FOLLOW = "follow";
    public static final String TAG_ADD_BLACK = "ADD_BLACK";
    public static final String TAG_REPORT = "REPORT";
    public static final String TAG_MY_ACCOUNT = "my_account";

    public Activity context;
    /**
     * May be null; every callback checks it, so requests still run but their results are dropped.
     */
    public BaseRequestStateListener listener;

    public HnUserDetailBiz(Activity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 用户详情（Rx）：uid 为查看的用户，anchorId 为所在直播间的主播（可空）
     */
    public static Observable<HnUserInfoDetailModel> getUserDetail(String uid, String anchorId) {
        // NetMap turns the response into HnUserInfoDetailModel; subscribing is left to the caller.
        return HnHttpUtils.postRequest(USER_DETAIL_URL, detailParams(uid, anchorId), USER_DETAIL_URL)
                .map(new NetMap<HnUserInfoDetailModel>(HnUserInfoDetailModel.class));
    }

    private static RequestParams detailParams(String uid, String anchorId) {
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        // anchor_user_id is added only when anchorId is non-null and non-empty.
        if (anchorId != null && anchorId.length() > 0) {
            params.put("anchor_user_id", anchorId);
        }
        return params;
    }

    /**
     * 用户详情
     */
    public void requestToUserDetail(String uid, String anchorId) {
        // Unlike getUserDetail, the result arrives through the listener under TAG_USER_DETAIL.
        requesting();
        HnHttpUtils.postRequest(USER_DETAIL_URL, detailParams(uid, anchorId), USER_DETAIL_URL,
                handler(TAG_USER_DETAIL, HnUserInfoDetailModel.class));
    }

    /**
     * 关注或取消关注
     *
     * @param isFollow 当前是否已关注：true 发取消关注，false 发关注
     * @param uid      对方用户 id
     * @param anchorId 所在直播间主播 id（可空）
     */
    public void requestToFollow(boolean isFollow, String uid, String anchorId) {
        requesting();
        // Adapts HnUserControl's callback so that follow results reach the listener under
        // TAG_FOLLOW; the uid passed back is not used.
        HnUserControl.OnUserOperationListener l = new HnUserControl.OnUserOperationListener() {
            @Override
            public void onSuccess(String uid, Object obj, String response) {
                if (listener != null) {
                    listener.requestSuccess(TAG_FOLLOW, response, obj);
                }
            }

            @Override
            public void onError(String uid, int errCode, String msg) {
                if (listener != null) {
                    listener.requestFail(TAG_FOLLOW, errCode, msg);
                }
            }
        };
        // isFollow is the current state, so true sends an unfollow; anchorId is sent only with a
        // follow.
        if (isFollow) {
            HnUserControl.cancelFollow(uid, l);
        } else {
            HnUserControl.addFollow(uid, anchorId, l);
        }
    }

    /**
     * 拉黑 / 取消拉黑
     *
     * @param type "1" 拉黑，"2" 取消拉黑
     */
    public void blackOpro(String uid, String type) {
        requesting();
        RequestParams params = new RequestParams();
        // Here the target user goes under anchor_user_id, whereas report sends it as user_id.
        params.put("anchor_user_id", uid);
        params.put("type", type);
        // Only the base response model is parsed, so the listener learns success or failure and
        // the raw response.
        HnHttpUtils.postRequest(ADD_BLACK_URL, params, ADD_BLACK_URL, handler(TAG_ADD_BLACK, BaseResponseModel.class));
    }

    /**
     * 举报用户
     */
    public void report(String uid, String content) {
        requesting();
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        params.put("content", content);
        HnHttpUtils.postRequest(REPORT_URL, params, REPORT_URL, handler(TAG_REPORT, BaseResponseModel.class));
    }

    /**
     * 我的账户（余额与充值套餐）
     */
    public void requestToMyAccount() {
        requesting();
        // Uses GET with empty parameters and parses the reply into HnProfileMode.
        HnHttpUtils.getRequest(MY_ACCOUNT_URL, new RequestParams(), MY_ACCOUNT_URL, handler(TAG_MY_ACCOUNT, HnProfileMode.class));
    }

    private void requesting() {
        if (listener != null) {
            listener.requesting();
        }
    }

    /**
     * Builds a fresh handler for each call, carrying its tag; on success it passes the raw
     * response and the handler's model field to the listener.
     */
    private <T extends BaseResponseModel> HnResponseHandler<T> handler(final String tag, Class<T> cls) {
        return new HnResponseHandler<T>(cls) {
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
        };
    }
}
