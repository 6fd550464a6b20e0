package com.imlibrary.login;

import com.hn.library.App;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs the user in and out of Tencent IM. While logged in, every batch of received messages is
 * posted on EventBus as a List of TIMMessage (HnMainActivity plays the notice sound from it).
 */
public class TCLoginMgr {

    public interface TCLoginCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    private static TCLoginMgr instance;

    /** Only one callback is kept; a later set replaces it. */
    public TCLoginCallback mTCLoginCallback;

    private static final TIMMessageListener NEW_MESSAGES = msgs -> {
        EventBus.getDefault().post(msgs);
        return false;
    };

    public static synchronized TCLoginMgr getInstance() {
        if (instance == null) {
            instance = new TCLoginMgr();
        }
        return instance;
    }

    public void setTCLoginCallback(TCLoginCallback callback) {
        mTCLoginCallback = callback;
    }

    public void removeTCLoginCallback() {
        mTCLoginCallback = null;
    }

    /**
     * The app id must be a decimal number. The account type is not needed by this IM version.
     */
    public void imLogin(String account, String sign, String appId, String accountType) {
        int sdkAppId;
        try {
            sdkAppId = Integer.parseInt(appId);
        } catch (NumberFormatException e) {
            if (mTCLoginCallback != null) {
                mTCLoginCallback.onFailure(-1, "IM app id 无效");
            }
            return;
        }
        TIMManager.getInstance().init(App.getApplication(), sdkAppId);
        TIMManager.getInstance().login(account, sign, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (mTCLoginCallback != null) {
                    mTCLoginCallback.onFailure(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                TIMManager.getInstance().addMessageListener(NEW_MESSAGES);
                if (mTCLoginCallback != null) {
                    mTCLoginCallback.onSuccess();
                }
            }
        });
    }

    public static void imLogout() {
        TIMManager.getInstance().removeMessageListener(NEW_MESSAGES);
        TIMManager.getInstance().logout(null);
    }
}
