package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.auth.AuthApplyAct;
import com.lanlalor.xiubo.activity.auth.AuthReadyAct;
import com.lanlalor.xiubo.activity.auth.AuthStateAct;
import com.peltabex.livelibrary.LiveRoomTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Real-name certification of a user who may not go live yet (10001): the bound phone leads to the
 * application; the application waits for the face check in Alipay, which gives no result here, so going
 * live stays refused with a certification code.
 */
public class CertificationTest extends LiveRoomTestBase {
    @Before
    public void user() {
        login("10001");
    }

    private static String state() {
        synchronized (server.state) {
            return server.user("10001").profile.get("user_is_certification").getAsString();
        }
    }

    @Test
    public void applicationWaitsForTheFaceCheckAndLiveStaysRefused() throws Exception {
        // not certified: "去认证" checks the bound phone and opens the application with it
        AuthStateAct start = Robolectric.buildActivity(AuthStateAct.class,
                new Intent(app(), AuthStateAct.class).putExtra("state", "0")).setup().get();
        tap(start.mTvBtn);
        assertTrue(waitFor(() -> requested("/user/bind/checkBindPhone")));
        Intent apply = nextStarted();
        assertNotNull(apply);
        assertEquals(AuthApplyAct.class.getName(), apply.getComponent().getClassName());
        assertEquals("13800000001", apply.getStringExtra("phone"));

        AuthApplyAct form = Robolectric.buildActivity(AuthApplyAct.class, apply).setup().get();
        type(form, R.id.mEtAuthApplyName, "李小鹭");
        type(form, R.id.mEtAuthApplyIdCard, "11010119900307123");
        tap(form, R.id.mTvAuthApplySubmit);
        assertTrue(toastShown("请输入正确的身份证号"));
        assertEquals("N", state());

        type(form, R.id.mEtAuthApplyIdCard, "11010119900307123X");
        tap(form, R.id.mTvAuthApplySubmit);
        assertTrue(toastShown("提交成功，请等待审核"));
        assertEquals("C", state());

        // the result of the face check: none (Alipay can't be reached); the screen closes, state unchanged
        AuthStateAct result = Robolectric.buildActivity(AuthStateAct.class, new Intent(app(), AuthStateAct.class)).setup().get();
        assertTrue(waitFor(() -> requested("/user/certification/notifyResult")));
        assertTrue(waitFor(result::isFinishing));
        assertEquals("C", state());

        // the certification screen says it is under review; going live is still refused with its code
        AuthReadyAct ready = Robolectric.buildActivity(AuthReadyAct.class, new Intent(app(), AuthReadyAct.class)).setup().get();
        assertTrue(waitFor(() -> "当前状态：审核中".contentEquals(ready.mTvAuthReadyState.getText())));
        JSONObject live = postAs("10001", "/live/anchor/getLiveInfo");
        assertEquals(10011, live.getInt("c"));
    }
}
