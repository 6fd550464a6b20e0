package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hn.library.utils.HnPrefUtils;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.Test;

import java.util.List;

import stubserver.WalletApi;

/**
 * Recharging coins (job 8.1): the recharge screen from the mine tab shows the balance, the combos and the
 * channels of the recharge account; a WeChat or Alipay payment makes an order that stays unpaid (no payment
 * service answers here), so nothing is credited.
 */
public class RechargeTest extends HomeTestBase {

    private HnMyAccountActivity openRecharge(String userId) {
        HnMainActivity main = openMain(userId);
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        tap(mine.getView().findViewById(R.id.tvRecharge));
        Intent next = nextStarted();
        assertEquals(HnMyAccountActivity.class.getName(), next.getComponent().getClassName());
        HnMyAccountActivity account = start(next);
        assertTrue(waitFor(() -> account.mineRechargeAdapter != null));
        return account;
    }

    private static String profile(String userId, String key) {
        synchronized (server.state) {
            com.google.gson.JsonElement e = server.user(userId).profile.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    private static List<WalletApi.Order> orders(String userId) {
        return WalletApi.of(server).orders(userId);
    }

    @Test
    public void rechargeShowsBalanceAndCombosAndAWeChatPaymentStaysUnpaid() {
        HnMyAccountActivity account = openRecharge("10001");
        assertTrue(waitFor(() -> "1000.00".equals(account.mTvCion.getText().toString())));
        assertEquals(4, account.mineRechargeAdapter.getData().size());
        View first = item(account.mRecyclerView, 0);
        assertTrue(showsPart(first, "60鹭豆"));
        assertTrue(showsPart(first, "￥6"));
        assertEquals("￥6去支付", account.btnPay.getText().toString());
        // Both channels of the account show; WeChat, the first, is chosen.
        assertEquals(View.VISIBLE, account.super_wx.getVisibility());
        assertEquals(View.VISIBLE, account.super_zfb.getVisibility());
        assertEquals(View.GONE, account.super_html.getVisibility());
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
        assertEquals("1000", profile("10001", "user_coin"));
        assertEquals("1000.00", account.mTvCion.getText().toString());
    }

    @Test
    public void alipayWithoutTheAlipayAppOrdersNothing() {
        HnMyAccountActivity account = openRecharge("10001");
        tap(account.super_zfb);
        assertEquals("alipay", account.payType);
        int before = orders("10001").size();
        tap(account.btnPay);
        assertTrue(toastShown("您的手机未安装支付宝"));
        assertEquals(before, orders("10001").size());
        assertEquals("1000", profile("10001", "user_coin"));
    }

    @Test
    public void aCustomAmountWithinTheRangeIsOrderedUnpaid() {
        HnMyAccountActivity account = openRecharge("10001");
        tap(account.findViewById(R.id.tvCustomRecharge));
        assertNotNull(account.rechargeDialog);
        android.app.Dialog dialog = account.rechargeDialog;
        int before = orders("10001").size();
        ((android.widget.EditText) dialog.findViewById(R.id.etCount)).setText("60000");
        tap(dialog.findViewById(R.id.mTvRecharge));
        assertTrue(toastShown("充值金额不得大于50000"));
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
