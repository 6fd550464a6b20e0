/*
 * Covers the account-binding list opened from settings. One test unbinds WeChat through a confirm
 * dialog and checks the row and the server both show it unbound; a later tap to bind again fails
 * with a toast and sends no bind request. The other test changes the bound phone: the old phone's
 * SMS code is checked first, with a wrong code refused, and then the new phone's code completes
 * the change at the server and in the list.
 */
package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnBindListActivity;
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.activity.bindPhone.HnChangeBindPhoneActivity;
import com.lanlalor.xiubo.activity.bindPhone.HnVerifyPhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account binding, settings → 账号绑定: the phone and the bound WeChat show; WeChat is unbound at
 * the server; binding again needs the sign-in service, which cannot be reached here. The bound phone is
 * changed with the SMS codes of the old phone and of the new one.
 */
public class BindAccountTest extends MineTestBase {

    @Test
    public void weChatIsUnboundAndCannotBeBoundWithoutTheSignInService() {
        HnSettingActivity set = openSettings(openMain("10002"));
        tap(set, R.id.rlAccountBind);
        HnBindListActivity bind = next(HnBindListActivity.class);
        // Three rows: the phone, WeChat, and a third account that is not bound.
        assertTrue(waitFor(() -> bind.values.size() == 3));
        View phone = item(bind.mRecyclerView, 0);
        assertTrue(showsPart(phone, "138****0002"));
        View weChat = item(bind.mRecyclerView, 1);
        assertTrue(showsPart(weChat, "微信"));
        assertTrue(showsPart(weChat, "已绑定"));
        assertTrue(showsPart(item(bind.mRecyclerView, 2), "未绑定"));
        // The server side is checked first, so the later unbind is known to have changed it.
        assertTrue(server.mineApi.bound("10002", "weixin"));

        tap(weChat);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(showsPart(ask.getWindow().getDecorView(), "解绑后，无法使用微信账号登录"));
        tap(ask.findViewById(R.id.mTvRight));
        assertTrue(toastShown("已解除绑定微信"));
        assertFalse(server.mineApi.bound("10002", "weixin"));
        assertTrue(showsPart(item(bind.mRecyclerView, 1), "未绑定"));

        tap(item(bind.mRecyclerView, 1));
        assertTrue(toastShown("授权失败"));
        // Settling gives any late request time to arrive, so the absence check below is
        // meaningful.
        settle(300);
        assertFalse(requested("/user/bind/bindThird"));
        assertFalse(server.mineApi.bound("10002", "weixin"));
        assertEquals(3, bind.values.size());
    }

    @Test
    public void theBoundPhoneIsChangedWithTheCodesOfBothPhones() {
        HnSettingActivity set = openSettings(openMain("10005"));
        tap(set, R.id.rlAccountBind);
        HnBindListActivity bind = next(HnBindListActivity.class);
        assertTrue(waitFor(() -> bind.values.size() == 3));
        tap(item(bind.mRecyclerView, 0));
        HnVerifyPhoneActivity verify = next(HnVerifyPhoneActivity.class);
        tap(verify.mBtnSendCode);
        assertTrue(waitFor(() -> server.lastSmsCode("13800000005") != null));
        String code = server.lastSmsCode("13800000005");
        // The wrong code is picked to differ from the real one: if the server sent 000000, 111111
        // is typed, otherwise 000000.
        type(verify, R.id.mEtCode, code.equals("000000") ? "111111" : "000000");
        tap(verify, R.id.mTvNext);
        assertTrue(toastShown("验证码错误"));
        type(verify, R.id.mEtCode, code);
        tap(verify, R.id.mTvNext);

        HnChangeBindPhoneActivity change = next(HnChangeBindPhoneActivity.class);
        type(change, R.id.mEtPhone, "13900000055");
        tap(change.mBtnSendCode);
        assertTrue(waitFor(() -> server.lastSmsCode("13900000055") != null));
        type(change, R.id.mEtCode, server.lastSmsCode("13900000055"));
        tap(change, R.id.mTvBind);
        assertTrue(toastShown("更换成功"));
        // The server's user record is read under the same lock the tests use for server.state.
        synchronized (server.state) {
            assertEquals("13900000055", server.user("10005").phone);
        }
        // The list shows the new number masked, keeping the first three and last four digits.
        assertTrue(waitFor(() -> showsPart(item(bind.mRecyclerView, 0), "139****0055")));
    }
}
