/*
 * Drives the VIP screen reached from the mine tab and checks purchases against the stub server.
 * openVip logs in, opens the tab, taps the VIP entry and waits for the combos. Each test then
 * reads the shown price, taps open, and compares the server's coin balance and recorded VIP months
 * with what the screen reported.
 */
package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnMyVipMemberActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WalletApi;

/**
 * VIP membership: from the mine tab, a combo is bought from the coin balance; too few coins
 * (c 10024) offer to recharge instead.
 */
public class VipTest extends WalletTestBase {

    private HnMyVipMemberActivity openVip(String userId) {
        HnMainActivity main = openMain(userId);
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        tap(mine.mRlVip);
        HnMyVipMemberActivity vip = startNext(HnMyVipMemberActivity.class);
        // Waiting for all three combos matters because the tests then read or pick rows 1 and 2 of
        // the list.
        assertTrue(waitFor(() -> vip.mCombos.size() == 3));
        return vip;
    }

    @Test
    public void aComboIsBoughtFromTheBalance() {
        HnMyVipMemberActivity vip = openVip("10001");
        assertEquals("会员特权（4项）", vip.tv_show.getText().toString());
        assertEquals("￥30", vip.mTvPrice.getText().toString());
        assertTrue(showsPart(item(vip.mRecycler, 1), "季度会员"));

        tap(vip.mTvOpen);
        assertTrue(toastShown("开通成功"));
        assertEquals("已开通月度会员", vip.mTvLong.getText().toString());
        assertEquals("700", profile("10001", "user_coin"));
        assertEquals(1, WalletApi.of(server).vipMonths("10001"));
    }

    @Test
    public void tooFewCoinsOfferToRecharge() {
        HnMyVipMemberActivity vip = openVip("10002");
        // Picking the third combo moves the price to ￥298, which user 10002 cannot pay for in this
        // case.
        tap(item(vip.mRecycler, 2));
        assertEquals("￥298", vip.mTvPrice.getText().toString());

        tap(vip.mTvOpen);
        // The prompt only appears after the server answers, so the latest dialog is polled until
        // one is showing the recharge text.
        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && showsPart(d.getWindow().getDecorView(), "余额不足支付失败，请充值");
        }));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Nothing is charged: the balance reads 500 and no VIP month is recorded.
        assertEquals("500", profile("10002", "user_coin"));
        assertEquals(0, WalletApi.of(server).vipMonths("10002"));

        android.widget.TextView recharge = textView(prompt.getWindow().getDecorView(), "去充值");
        assertNotNull(recharge);
        tap(recharge);
        assertEquals(HnMyAccountActivity.class.getName(), nextScreen());
    }
}
