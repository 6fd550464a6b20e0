/*
 * Each public request method builds its RequestParams, sends them through HnHttpUtils with a
 * request tag string, and passes a handler that forwards the result to whatever `listener` holds
 * when the response arrives. Because the listener is read at response time, a listener set or
 * cleared after a call still decides who hears that call. Only the account request does extra work
 * before notifying: it caches the returned data in HnBaseApplication. Two helpers never touch the
 * network: a running-service lookup through ActivityManager, and a once-per-day teen-mode prompt
 * gate kept in preferences.
 */
package com.lanlalor.xiubo.biz;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnPrefUtils;
import com.lanlalor.xiubo.model.HnHomeHotModel;
import com.lanlalor.xiubo.model.HnServiceListModel;
import com.lanlalor.xiubo.model.HnSignStateModel;
import com.lanlalor.xiubo.model.bean.SysteamUnreadMsgModel;
import com.peltabex.livelibrary.model.HnProfileMode;
import com.peltabex.livelibrary.model.MineUnreadModel;

import java.util.List;

/**
 * The main screen's requests: sign-in state, unread counts, the recharge account, the followed
 * live list and the user's location. Every result goes to the one listener under its tag
 * ("SignStatue", "/user/chat/unreadNum", "/user/app/unreadMsg", "my_account", "follow_live_list",
 * "location", "/user/app/serviceList"); with no listener the results are dropped.
 */
public class HnMainBiz {

    /**
     * Prefixed to most request tags, so changing it changes them. For example, the sign-state
     * request goes out tagged "HnMainBizSignStatue".
     */
    public String TAG = "HnMainBiz";
    /**
     * Used as the listener tag for sign-state results and as part of that request's tag; the
     * listener never sees the URL for this call.
     */
    public static final String SIGN_STATE = "SignStatue";
    public static final String URL_SIGN_STATE = "/user/signin/state";
    public static final String URL_CHAT_UNREAD = "/user/chat/unreadNum";
    public static final String URL_MINE_UNREAD = "/user/app/unreadMsg";
    /**
     * Results of this URL reach the listener as "my_account", not as the URL.
     */
    public static final String URL_ACCOUNT = "/user/recharge/index";
    public static final String URL_FOLLOW_LIVE = "/live/live/follow";
    public static final String URL_LOCATION = "/user/profile/updateLocation";
    public static final String URL_SERVICE_LIST = "/user/app/serviceList";
    /** 青少年模式提醒每天最多弹一次，记录弹出的日期 */
    private static final String PREF_TEEN_DIALOG_DAY = "teen_dialog_day_";

    /**
     * Passed to every handler's constructor; the constructor stores it without a null check.
     */
    public BaseActivity context;
    /**
     * Shared by all requests of this object and read only inside the callbacks.
     */
    public BaseRequestStateListener listener;

    public HnMainBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 签到状态
     *
     * @param type "1" 进入首页时查询，"2" 签到弹窗关闭后再次查询
     */
    public void getSignState(String type) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // The request tag is TAG plus "SignStatue", while the listener tag is the bare
        // "SignStatue".
        HnHttpUtils.postRequest(URL_SIGN_STATE, params, TAG + SIGN_STATE,
                new Handler<HnSignStateModel>(SIGN_STATE, HnSignStateModel.class));
    }

    /**
     * 我的页面各项未读红点
     */
    public void getMineUnread() {
        // Unlike sign state, both the request tag and the listener tag are the bare URL, with no
        // TAG prefix.
        HnHttpUtils.postRequest(URL_MINE_UNREAD, new RequestParams(), URL_MINE_UNREAD,
                new Handler<MineUnreadModel>(URL_MINE_UNREAD, MineUnreadModel.class));
    }

    /**
     * 系统消息未读数
     */
    public void getSystemMsgUnread() {
        // Same bare-URL tagging as the mine-unread request; getNoReadMessage also lands here.
        HnHttpUtils.postRequest(URL_CHAT_UNREAD, new RequestParams(), URL_CHAT_UNREAD,
                new Handler<SysteamUnreadMsgModel>(URL_CHAT_UNREAD, SysteamUnreadMsgModel.class));
    }

    /**
     * 消息页未读数：进入消息页或发出私信后刷新（私信的未读数由 IM 自己统计，这里刷新系统消息的）
     */
    public void getNoReadMessage() {
        // Sends nothing of its own, so its result arrives under "/user/chat/unreadNum" exactly
        // like getSystemMsgUnread.
        getSystemMsgUnread();
    }

    /**
     * 充值账户（充值套餐、支付方式），先存进 HnBaseApplication 再通知
     */
    public void requestToMyAccount() {
        // A GET with null params. It uses its own handler rather than Handler because it must
        // cache the data before notifying.
        HnHttpUtils.getRequest(URL_ACCOUNT, null, TAG + URL_ACCOUNT,
                new HnResponseHandler<HnProfileMode>(context, HnProfileMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // The cached profile is replaced only when data is present; the listener
                        // is still told of success with a model whose data may be null.
                        if (model.getD() != null) {
                            HnBaseApplication.setHnProfileBean(model.getD());
                        }
                        if (listener != null) {
                            listener.requestSuccess("my_account", response, model);
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (listener != null) {
                            listener.requestFail("my_account", errCode, msg);
                        }
                    }
                });
    }

    /**
     * 我关注的正在直播的主播
     */
    public void requestToFollowList(int page, int pageSize) {
        RequestParams params = new RequestParams();
        // Sent as the lowercase key "pagesize"; the listener tag "follow_live_list" differs from
        // the URL.
        params.put("page", page);
        params.put("pagesize", pageSize);
        HnHttpUtils.postRequest(URL_FOLLOW_LIVE, params, TAG + URL_FOLLOW_LIVE,
                new Handler<HnHomeHotModel>("follow_live_list", HnHomeHotModel.class));
    }

    /**
     * 上报定位
     *
     * @param city 所在城市
     */
    public void requestLocationInfo(String lat, String lng, String city) {
        RequestParams params = new RequestParams();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("city", city);
        // All three values are sent as given, even when null or empty, and are parsed only as
        // BaseResponseModel.
        HnHttpUtils.postRequest(URL_LOCATION, params, TAG + URL_LOCATION,
                new Handler<BaseResponseModel>("location", BaseResponseModel.class));
    }

    /**
     * 在线客服列表（客服页）
     */
    public void getServiceList() {
        HnHttpUtils.postRequest(URL_SERVICE_LIST, new RequestParams(), TAG + URL_SERVICE_LIST,
                new Handler<HnServiceListModel>(URL_SERVICE_LIST, HnServiceListModel.class));
    }

    /**
     * 服务是否在运行
     */
    public boolean isServiceExisted(Context context, String className) {
        // Returns early, before any system service lookup, for a null context, a null name or an
        // empty name.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for as many entries as the system will give.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null) {
            return false;
        }
        // Compares the full class name exactly, so "com.a.MyService" matches but "MyService" alone
        // does not.
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 青少年模式提醒是否要弹：每个用户每天一次，返回 true 时记为今天已弹
     */
    public boolean isShowTeenDialog() {
        // With no user, the key has no id suffix, so every logged-out check shares a single key.
        HnLoginBean user = UserManager.getInstance().getUser();
        String userId = user == null ? "" : user.getUser_id();
        String key = PREF_TEEN_DIALOG_DAY + userId;
        // Only the yyyy-MM-dd day string is compared, so the time of day is ignored and any later
        // day compares unequal.
        String today = HnDateUtils.getCurrentDate("yyyy-MM-dd");
        if (today.equals(HnPrefUtils.getString(key, ""))) {
            return false;
        }
        // The day is written before returning true, so a second call on the same day gives false.
        // Call this only when the dialog will really be shown.
        HnPrefUtils.setString(key, today);
        return true;
    }

    /**
     * 把结果按 tag 交给监听者
     */
    private class Handler<T extends BaseResponseModel> extends HnResponseHandler<T> {
        /**
         * Fixed when the handler is built; it may differ from the URL, as with "location" or
         * "follow_live_list".
         */
        private final String tag;

        Handler(String tag, Class<T> cls) {
            // Takes the outer object's context as it is when the request is made.
            super(HnMainBiz.this.context, cls);
            this.tag = tag;
        }

        @Override
        public void hnSuccess(String response) {
            if (listener != null) {
                // model is the HnResponseHandler field typed T, handed on unchanged together with
                // the raw response text.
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
