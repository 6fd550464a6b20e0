package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.hn.library.HnBaseApplication;
import com.hn.library.R;
import com.hn.library.dialog.FirstRechargeDialog;
import com.hn.library.dialog.HnRechargeMethodDialog;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnPrefUtils;
import com.lanlalor.xiubo.utils.HnAppConfigUtil;
import com.peltabex.livelibrary.widget.dialog.HnRechargeDialog;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.WalletApi;

/**
 * The first-recharge offer in the room: a viewer who never recharged is offered the 1 yuan combo (no payment
 * can be made here, so nothing is given); one who recharged takes the bag, once; the room's recharge sheet orders
 * the chosen combo, which stays unpaid. (The server lives for the class, so each case is another viewer.)
 */
public class FirstRechargeTest extends AudienceTestBase {

    /** A new run of the app on a new day (the offer shows once a run, a few times a day). */
    @Before
    public void newRunOfTheAppOnANewDay() {
        HnBaseApplication.setHasShowRechargeDialog(false);
        HnBaseApplication.setShowGetGiftDialog(false);
        HnPrefUtils.setString("Recharge_show_Date", "");
    }

    /** The bag taken elsewhere in the app (the recharge page does so after a payment) with the user's session. */
    private static JSONObject takeBagElsewhere() throws Exception {
        FormBody form = new FormBody.Builder().add("access_token", UserManager.getInstance().getToken()).build();
        Request request = new Request.Builder().url(server.baseUrl() + "/activity/firstrecharge/getbag").post(form).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(new String(r.body().bytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aViewerWhoNeverRechargedIsOfferedTheOneYuanCombo() {
        enterRoom("10001");
        FirstRechargeDialog offer = shown(FirstRechargeDialog.class);
        assertTrue(showsPart(offer.getView(), "首充1元送玫瑰×10"));
        tap(offer.getView().findViewById(R.id.tvGet));
        HnRechargeMethodDialog pay = shown(HnRechargeMethodDialog.class);
        tap(pay.getDialog().findViewById(R.id.rlAlipay));
        assertTrue(toastShown("您的手机未安装支付宝"));
        assertEquals(0, server.audienceApi.inPack(server, "10001", "1"));
        assertEquals("1000", profile("10001", "user_coin"));
    }

    @Test
    public void aViewerWhoRechargedTakesTheBag() {
        setProfile("10003", "first_recharge", "Y");
        enterRoom("10003");
        FirstRechargeDialog offer = shown(FirstRechargeDialog.class);
        assertTrue(showsPart(offer.getView(), "首充礼包已到账，立即领取"));
        tap(offer.getView().findViewById(R.id.tvGet));
        assertTrue(toastShown("领取成功"));
        assertEquals(10, server.audienceApi.inPack(server, "10003", "1"));
    }

    @Test
    public void aBagTakenMeanwhileIsNotGivenTwice() throws Exception {
        setProfile("10007", "first_recharge", "Y");
        enterRoom("10007");
        FirstRechargeDialog offer = shown(FirstRechargeDialog.class);
        assertEquals(0, takeBagElsewhere().getInt("c"));
        tap(offer.getView().findViewById(R.id.tvGet));
        assertTrue(toastShown("已经领取过了"));
        assertEquals(10, server.audienceApi.inPack(server, "10007", "1"));
    }

    @Test
    public void theRoomsRechargeSheetOrdersTheChosenCombo() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        setProfile("10006", "user_coin", "200");
        HnAppConfigUtil.getConfig(); // as the app's start does
        assertTrue(waitFor(() -> HnBaseApplication.getmConfig() != null));
        enterRoom("10006");
        tap(topView(com.peltabex.livelibrary.R.id.live_btn_recharge));
        HnRechargeDialog sheet = dialog("recharge");
        assertTrue(waitFor(() -> sheet.mHnRechargeListAdapter != null));
        tap(item(sheet.mRecycler, 1));
        assertEquals("立即支付: 30元", sheet.tvRecharge.getText().toString());
        assertTrue(item(sheet.mRecycler, 1).isSelected());
        assertFalse(item(sheet.mRecycler, 0).isSelected());

        tap(sheet.tvRecharge);
        HnRechargeMethodDialog pay = shown(HnRechargeMethodDialog.class);
        tap(pay.getDialog().findViewById(R.id.rlWXPay));
        assertTrue(waitFor(() -> WalletApi.of(server).orders("10006").size() == 1));
        WalletApi.Order order = WalletApi.of(server).orders("10006").get(0);
        assertEquals("wx", order.channel);
        assertEquals("2", order.combo);
        assertEquals("30", order.fee);
        assertFalse(order.paid);
        assertEquals("200", profile("10006", "user_coin"));
    }
}
