package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.activity.account.HnUserBillEarningActivity;
import com.lanlalor.xiubo.activity.account.HnUserBillExpenseActivity;
import com.lanlalor.xiubo.activity.account.HnUserBillRechargeAndWithdrawActivity;
import com.lanlalor.xiubo.fragment.billRecord.HnBillLiveBackEarnFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillStartLiveFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillVideoShowExpFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillRechargeFragment;

import org.junit.Test;

import stubserver.WalletApi;

/**
 * Bill records (job 8.4): the recharge kind lists each order with its coins, amount, channel and state (an
 * order stays unpaid until the payment service answers; here only a test marks it paid); the earnings
 * records list each kind (live gifts, playback ...) for the period chosen (today, this month, all); the
 * expense records list what the user paid for short videos.
 */
public class BillTest extends WalletTestBase {

    private HnBillRechargeFragment openRecords(HnMyAccountActivity account) {
        tap(account.findViewById(R.id.mTvRecharge));
        HnUserBillRechargeAndWithdrawActivity records = startNext(HnUserBillRechargeAndWithdrawActivity.class);
        return waitShown(records, HnBillRechargeFragment.class);
    }

    @Test
    public void rechargeRecordsShowEachOrderAndItsState() {
        HnMyAccountActivity account = openAccount("10001");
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
        assertEquals("1060", profile("10001", "user_coin"));
    }

    @Test
    public void earningRecordsOfEachKindForThePeriodChosen() {
        server.homeApi.gift(server, "10001", "10002", 300);
        HnMyAccountActivity account = openAccount("10002");
        tap(account.findViewById(R.id.mTvEarnings));
        HnUserBillEarningActivity earnings = startNext(HnUserBillEarningActivity.class);

        // Live earnings today: the gift just received (not the one of a month ago).
        HnBillStartLiveFragment live = waitShown(earnings, HnBillStartLiveFragment.class);
        assertTrue(waitFor(() -> live.mData.size() == 1));
        View gift = item(live.recyclerview, 0);
        assertTrue(showsPart(gift, "小鹭"));
        assertTrue(showsPart(gift, "+300鹭票"));

        // Playback earnings: today one, this month the same, all also last year's.
        earnings.mViewPager.setCurrentItem(4);
        HnBillLiveBackEarnFragment back = waitShown(earnings, HnBillLiveBackEarnFragment.class);
        assertTrue(waitFor(() -> back.mData.size() == 1));
        assertEquals("80.00鹭票", back.mTvTotal.getText().toString());
        assertTrue(showsPart(item(back.recyclerview, 1), "小鹭 观看了你的直播回放"));
        choosePeriod(back, R.id.tvAll);
        assertTrue(waitFor(() -> back.mData.size() == 2));
        assertEquals("全部", back.mTvType.getText().toString());
        assertEquals("200.00鹭票", back.mTvTotal.getText().toString());
        choosePeriod(back, R.id.tvMonth);
        assertTrue(waitFor(() -> back.mData.size() == 1));
        assertEquals("本月", back.mTvType.getText().toString());
        assertEquals("80.00鹭票", back.mTvTotal.getText().toString());
    }

    @Test
    public void expenseRecordsListTheShortVideosPaidFor() {
        HnMyAccountActivity account = openAccount("10001");
        tap(account.findViewById(R.id.mTvExpense));
        HnUserBillExpenseActivity expense = startNext(HnUserBillExpenseActivity.class);
        expense.mViewPager.setCurrentItem(1);
        HnBillVideoShowExpFragment videos = waitShown(expense, HnBillVideoShowExpFragment.class);
        assertTrue(waitFor(() -> videos.mData.size() == 1));
        View row = item(videos.mRecycler, 0);
        assertTrue(showsPart(row, "观看主播小美视频"));
        assertTrue(showsPart(row, "30鹭豆"));
    }

    private static void choosePeriod(HnBillLiveBackEarnFragment records, int id) {
        tap(records.mTvType);
        assertTrue(records.mPopWindow.isShowing());
        tap(records.mPopWindow.parentView.findViewById(id));
    }
}
