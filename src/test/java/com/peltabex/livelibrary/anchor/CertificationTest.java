package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.google.gson.JsonObject;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.MineAllActivity;
import com.lanlalor.xiubo.activity.auth.AuthAnchorApplyAct;
import com.lanlalor.xiubo.activity.auth.AuthApplyAct;
import com.lanlalor.xiubo.activity.auth.AuthReadyAct;
import com.lanlalor.xiubo.activity.auth.AuthStateAct;
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog;
import com.lanlalor.xiubo.mine.MineTestBase;
import com.lanlalor.xiubo.rent.RentTestBase;
import com.peltabex.livelibrary.LiveRoomTestBase;

import org.junit.Test;

/**
 * Real-name certification of a user who may not go live yet (10001), mine → 全部 → 实名认证: the bound phone
 * leads to the application; the application waits for the face check in Alipay, which gives no result here;
 * once the review has ended, 查看审核结果 shows its result (a refused one: going live stays refused, the 全部 hub says
 * 认证不通过). The anchor
 * application (全部 → 主播认证) sends the three ID photos.
 */
public class CertificationTest extends MineTestBase {

    private static String state() {
        return profile("10001", "user_is_certification");
    }

    /** The review ends (the face check's answer, which only test code gives here). */
    private static void reviewed(String result) {
        synchronized (server.state) {
            server.user("10001").profile.addProperty("user_is_certification", result);
        }
    }

    /** Mine → 全部 → 实名认证, once it shows the state. */
    private AuthReadyAct ready(HnMainActivity main, String shown) {
        tap(openMine(main).getView().findViewById(R.id.tvAll));
        MineAllActivity all = next(MineAllActivity.class);
        assertTrue(waitFor(() -> !all.<android.widget.TextView>findViewById(R.id.tvState).getText().toString().isEmpty()));
        tap(all, R.id.tvAuthentication);
        AuthReadyAct ready = next(AuthReadyAct.class);
        assertTrue(waitFor(() -> ("当前状态：" + shown).contentEquals(ready.mTvAuthReadyState.getText())));
        return ready;
    }

    /** 查看审核结果 on the certification screen under review, the review ended with the result (null: not yet). */
    private AuthStateAct result(HnMainActivity main, String result) {
        AuthReadyAct ready = ready(main, "审核中");
        assertEquals("查看审核结果", ready.mTvAuthReadyBtn.getText().toString());
        if (result != null) {
            reviewed(result);
        }
        tap(ready.mTvAuthReadyBtn);
        return next(AuthStateAct.class);
    }

    @Test
    public void applicationIsReviewedAndItsResultShown() throws Exception {
        HnMainActivity main = openMain("10001");
        // not certified: "去认证" checks the bound phone and opens the application with it
        tap(ready(main, "未认证").mTvAuthReadyBtn);
        AuthStateAct start = next(AuthStateAct.class);
        tap(start.mTvBtn);
        assertTrue(waitFor(() -> requested("/user/bind/checkBindPhone")));
        AuthApplyAct form = next(AuthApplyAct.class);
        assertEquals("13800000001", form.getIntent().getStringExtra("phone"));
        type(form, R.id.mEtAuthApplyName, "李小鹭");
        type(form, R.id.mEtAuthApplyIdCard, "11010119900307123");
        tap(form, R.id.mTvAuthApplySubmit);
        assertTrue(toastShown("请输入正确的身份证号"));
        assertEquals("N", state());

        type(form, R.id.mEtAuthApplyIdCard, "11010119900307123X");
        tap(form, R.id.mTvAuthApplySubmit);
        assertTrue(toastShown("提交成功，请等待审核"));
        assertEquals("C", state());

        // no result of the face check yet (Alipay can't be reached): the result screen closes
        AuthStateAct none = result(main, null);
        assertTrue(waitFor(none::isFinishing));
        assertEquals("C", state());

        // the review passed: the result screen says so and stays until 完成
        AuthStateAct passed = result(main, "Y");
        assertTrue(waitFor(() -> "恭喜您，实名认证已通过".contentEquals(passed.mTvHint.getText())));
        assertFalse(passed.isFinishing());
        assertEquals("完成", passed.mTvBtn.getText().toString());
        tap(passed.mTvBtn);
        assertTrue(passed.isFinishing());
    }

    @Test
    public void aRefusedApplicationShowsTheRefusalAndLeadsToANewOne() throws Exception {
        reviewed("N");
        LiveRoomTestBase.postAs("10001", "/user/certification/apply", "real_name", "李小鹭", "id_card", "11010119900307123X");
        HnMainActivity main = openMain("10001");
        AuthStateAct refused = result(main, "N");
        assertTrue(waitFor(() -> "很遗憾，实名认证未通过，请重新认证".contentEquals(refused.mTvHint.getText())));
        assertFalse(refused.isFinishing());
        assertEquals("重新认证", refused.mTvBtn.getText().toString());
        tap(refused.mTvBtn);
        AuthApplyAct form = next(AuthApplyAct.class);
        assertEquals("13800000001", form.getIntent().getStringExtra("phone"));
        assertTrue(refused.isFinishing());
        // the hub reads the refused application as refused, not as never sent
        tap(openMine(main).getView().findViewById(R.id.tvAll));
        MineAllActivity all = next(MineAllActivity.class);
        assertTrue(waitFor(() -> "认证不通过".contentEquals(all.<android.widget.TextView>findViewById(R.id.tvState).getText())));
        // going live stays refused with its certification code
        assertEquals(10011, LiveRoomTestBase.postAs("10001", "/live/anchor/getLiveInfo").getInt("c"));
    }

    /** Taps the photo slot and takes a photo (a camera app is installed and answers; there is no crop app). */
    private static void takePhoto(AuthAnchorApplyAct screen, int slot) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap(screen, slot);
        HnEditHeaderDialog pick = waitDialog(screen, HnEditHeaderDialog.class);
        tap(pick.getDialog().findViewById(R.id.tv_take_photo));
        RentTestBase.cameraAnswers(screen, pick.mTempPhotoUri);
    }

    @Test
    public void anAnchorApplicationSendsTheThreeIdPhotos() {
        tap(openAll("10001"), R.id.tvAnchorAuth);
        AuthAnchorApplyAct apply = next(AuthAnchorApplyAct.class);
        tap(apply, R.id.mTvBtn);
        assertTrue(toastShown("请选择身份证正面照"));
        takePhoto(apply, R.id.card_person);
        assertTrue(waitFor(() -> apply.onePath != null));
        tap(apply, R.id.mTvBtn);
        assertTrue(toastShown("请选择身份证反面照"));
        takePhoto(apply, R.id.card_country);
        assertTrue(waitFor(() -> apply.twoPath != null));
        takePhoto(apply, R.id.card_person_take);
        assertTrue(waitFor(() -> apply.threePath != null));
        assertNull(server.anchorApi.anchorApplication(server, "10001"));

        tap(apply, R.id.mTvBtn);
        assertTrue(toastShown("资料上传成功"));
        assertTrue(apply.isFinishing());
        JsonObject sent = server.anchorApi.anchorApplication(server, "10001");
        assertEquals(apply.onePath, sent.get("front_image").getAsString());
        assertEquals(apply.twoPath, sent.get("back_image").getAsString());
        assertEquals(apply.threePath, sent.get("hand_image").getAsString());
    }
}
