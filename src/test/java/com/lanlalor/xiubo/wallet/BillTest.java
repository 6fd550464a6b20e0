package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.activity.account.HnUserBillRechargeAndWithdrawActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.fragment.billRecord.HnBillRechargeFragment;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.Test;

import stubserver.WalletApi;

/**
 * Bill records (job 8.4), the recharge kind: the recharge screen's record list shows each order with its
 * coins, amount, channel and state; an order stays unpaid until the payment service answers (here only a
 * test marks it paid).
 */
public class BillTest extends HomeTestBase {

    private HnBillRechargeFragment openRecords(HnMyAccountActivity account) {
        tap(account.findViewById(R.id.mTvRecharge));
        Intent next = nextStarted();
        assertEquals(HnUserBillRechargeAndWithdrawActivity.class.getName(), next.getComponent().getClassName());
        HnUserBillRechargeAndWithdrawActivity records = start(next);
        return waitShown(records, HnBillRechargeFragment.class);
    }

    @Test
    public void rechargeRecordsShowEachOrderAndItsState() {
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        tap(mine.getView().findViewById(R.id.tvRecharge));
        HnMyAccountActivity account = start(nextStarted());
        assertTrue(waitFor(() -> account.mineRechargeAdapter != null));
        tap(account.btnPay);
        assertTrue(waitFor(() -> account.order_id != null));

        HnBillRechargeFragment list = openRecords(account);
        assertTrue(waitFor(() -> list.mData.size() == 1));
        View row = item(list.mLvBillRec, 0);
        assertTrue(showsPart(row, "充值60鹭豆（微信）"));
        assertTrue(showsPart(row, "￥6"));
        assertTrue(showsPart(row, "未支付"));

        WalletApi.of(server).pay(account.order_id);
        HnBillRechargeFragment again = openRecords(account);
        assertTrue(waitFor(() -> again.mData.size() == 1 && "Y".equals(again.mData.get(0).getStatus())));
        assertTrue(showsPart(item(again.mLvBillRec, 0), "已到账"));
        synchronized (server.state) {
            assertEquals("1060", server.user("10001").profile.get("user_coin").getAsString());
        }
    }
}
