package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hn.library.utils.HnPrefUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnWebApliPayActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import java.util.List;

import stubserver.WalletApi;

/**
 * Recharging coins: the recharge screen from the mine tab shows the balance, the combos and the
 * channels of the recharge account; a WeChat or Alipay payment makes an order that stays unpaid (no payment
 * service answers here), so nothing is credited. Only when a test has the payment service confirm the order
 * (to the server, and through WeChat's answer to the app) does the balance rise.
 */
public class RechargeTest extends WalletTestBase {

    private static List<WalletApi.Order> orders(String userId) {
        return WalletApi.of(server).orders(userId);
    }

    /** WeChat opens the app's pay result screen with its answer, as after a payment. */
    private WXPayEntryActivity weChatAnswers(int errCode) {
        WXPayEntryActivity result = start(new Intent(app(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        result.onResp(resp);
        assertTrue(result.isFinishing());
        return result;
    }

    @Test
    public void aWeChatPaymentThePaymentServiceConfirmsRaisesTheBalance() {
        HnMyAccountActivity account = openAccount("10007");
        tap(account.btnPay);
        assertTrue(waitFor(() -> account.order_id != null));
        WalletApi.of(server).pay(account.order_id);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(toastShown("充值成功"));
        assertTrue(waitFor(() -> "100059.00".equals(account.mTvCion.getText().toString())));
        assertEquals("100059", profile("10007", "user_coin"));
    }

    @Test
    public void rechargeShowsBalanceAndCombosAndAWeChatPaymentStaysUnpaid() {
        HnMyAccountActivity account = openAccount("10001");
        assertTrue(waitFor(() -> "1000.00".equals(account.mTvCion.getText().toString())));
        assertEquals(4, account.mineRechargeAdapter.getData().size());
        View first = item(account.mRecyclerView, 0);
        assertTrue(showsPart(first, "60鹭豆"));
        assertTrue(showsPart(first, "￥6"));
        assertEquals("￥6去支付", account.btnPay.getText().toString());
        // The channels of the account show; WeChat, the first, is chosen.
        assertEquals(View.VISIBLE, account.super_wx.getVisibility());
        assertEquals(View.VISIBLE, account.super_zfb.getVisibility());
        assertEquals(View.VISIBLE, account.super_html.getVisibility());
        assertEquals("wx", account.payType);

        tap(item(account.mRecyclerView, 1));
        assertEquals("￥30去支付", account.btnPay.getText().toString());
        int before = orders("10001").size();
        tap(account.btnPay);
        assertTrue(waitFor(() -> account.order_id != null));
        List<WalletApi.Order> orders = orders("10001");
        assertEquals(before + 1, orders.size());
        WalletApi.Order o = orders.get(before);
        assertEquals(o.id, account.order_id);
        assertEquals("wx", o.channel);
        assertEquals("2", o.combo);
        assertEquals("30", o.fee);
        assertFalse(o.paid);
        // The WeChat request was handed to the WeChat SDK; no answer comes, nothing is credited.
        assertEquals("wxstub0000000000", HnPrefUtils.getString("WEIXINPAY_APPID", ""));
        // The user cancels in WeChat: nothing is credited.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        settle(300);
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("充值成功"));
        assertEquals("1000", profile("10001", "user_coin"));
        assertEquals("1000.00", account.mTvCion.getText().toString());
    }

    @Test
    public void alipayWithoutTheAlipayAppOrdersNothing() {
        HnMyAccountActivity account = openAccount("10001");
        tap(account.super_zfb);
        assertEquals("alipay", account.payType);
        int before = orders("10001").size();
        tap(account.btnPay);
        assertTrue(toastShown("您的手机未安装支付宝"));
        assertEquals(before, orders("10001").size());
        assertEquals("1000", profile("10001", "user_coin"));
    }

    @Test
    public void anH5PaymentOpensThePaymentPageForTheAmountAndUser() {
        HnMyAccountActivity account = openAccount("10001");
        tap(item(account.mRecyclerView, 1));
        tap(account.super_html);
        assertEquals("h5", account.payType);
        int before = orders("10001").size();
        tap(account.btnPay);
        HnWebApliPayActivity page = startNext(HnWebApliPayActivity.class);
        assertEquals("支付宝支付", page.mTvTitle.getText().toString());
        String url = org.robolectric.Shadows.shadowOf(page.webView).getLastLoadedUrl();
        // The account's H5 page (h5_url) with the user, the phone and the amount chosen.
        assertTrue(url, url.startsWith("http://127.0.0.1/h5/recharge?phoneNo=13800000001&payType=1&userid=10001&moneyNum=30"
                + "&returnUrl=https://www.payreturn.example&access_token="));
        // The page pays by itself: no order of the app's, nothing credited.
        assertEquals(before, orders("10001").size());
        assertEquals("1000", profile("10001", "user_coin"));
    }

    @Test
    public void aCustomAmountWithinTheRangeIsOrderedUnpaid() {
        HnMyAccountActivity account = openAccount("10001");
        tap(account.findViewById(R.id.tvCustomRecharge));
        assertNotNull(account.rechargeDialog);
        android.app.Dialog dialog = account.rechargeDialog;
        int before = orders("10001").size();
        ((android.widget.EditText) dialog.findViewById(R.id.etCount)).setText("60000");
        tap(dialog.findViewById(R.id.mTvRecharge));
        assertTrue(toastShown("充值金额不得大于50000"));
        assertEquals(before, orders("10001").size());
        ((android.widget.EditText) dialog.findViewById(R.id.etCount)).setText("50");
        ((android.widget.EditText) dialog.findViewById(R.id.etCount)).setText("");
        tap(dialog.findViewById(R.id.mTvRecharge));
        assertTrue(toastShown("充值金额需大于1"));
        assertEquals(before, orders("10001").size());

        ((android.widget.EditText) dialog.findViewById(R.id.etCount)).setText("50");
        tap(dialog.findViewById(R.id.mTvRecharge));
        assertTrue(waitFor(() -> orders("10001").size() == before + 1));
        WalletApi.Order o = orders("10001").get(before);
        assertEquals("", o.combo);
        assertEquals("50", o.fee);
        assertEquals(500, o.coins);
        assertFalse(o.paid);
        assertEquals("1000", profile("10001", "user_coin"));
    }
}
