/*
 * Each test changes server state first through the server's APIs (a payment, gifts) so that the
 * record screens read it when they open. Tests reach the record screens from HnMyAccountActivity
 * through openAccount and startNext. They wait until the fragment's mData holds the expected count
 * before reading rows. In the playback and union lists, rows are read at index 1 while mData holds
 * a single entry, so position 0 there is not a data row.
 */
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
import com.lanlalor.xiubo.fragment.billRecord.HnUnionReceiveFragment;

import org.junit.Test;

import stubserver.WalletApi;

/**
 * Bill records: the recharge kind lists each order with its coins, amount, channel and state (an
 * order stays unpaid until the payment service answers; here only a test marks it paid); the earnings
 * records list each kind (live gifts, playback ...) for the period chosen (today, this month, all); the
 * expense records list what the user paid for short videos; the union's records list the gifts the members of
 * the caller's union received.
 */
public class BillTest extends WalletTestBase {

    /**
     * Called again after the payment so that a fresh records screen reloads the list from the
     * server.
     */
    private HnBillRechargeFragment openRecords(HnMyAccountActivity account) {
        tap(account.findViewById(R.id.mTvRecharge));
        HnUserBillRechargeAndWithdrawActivity records = startNext(HnUserBillRechargeAndWithdrawActivity.class);
        return waitShown(records, HnBillRechargeFragment.class);
    }

    /**
     * Opens the account screen as userId and starts the earnings activity its mTvEarnings row asks
     * for.
     */
    private HnUserBillEarningActivity openEarnings(String userId) {
        HnMyAccountActivity account = openAccount(userId);
        tap(account.findViewById(R.id.mTvEarnings));
        return startNext(HnUserBillEarningActivity.class);
    }

    @Test
    public void rechargeRecordsShowEachOrderAndItsState() {
        HnMyAccountActivity account = openAccount("10001");
        // btnPay orders the default first combo on the default channel; order_id is set once the
        // server answers.
        tap(account.btnPay);
        assertTrue(waitFor(() -> account.order_id != null));

        HnBillRechargeFragment list = openRecords(account);
        assertTrue(waitFor(() -> list.mData.size() == 1));
        View row = item(list.mLvBillRec, 0);
        // Default order: 60 coins for ￥6 through WeChat, still unpaid.
        assertTrue(showsPart(row, "充值60鹭豆（微信）"));
        assertTrue(showsPart(row, "￥6"));
        assertTrue(showsPart(row, "未支付"));

        // After the payment the status is "Y", shown as 已到账, and the balance is 1000 + 60 = 1060.
        WalletApi.of(server).pay(account.order_id);
        HnBillRechargeFragment again = openRecords(account);
        assertTrue(waitFor(() -> again.mData.size() == 1 && "Y".equals(again.mData.get(0).getStatus())));
        assertTrue(showsPart(item(again.mLvBillRec, 0), "已到账"));
        assertEquals("1060", profile("10001", "user_coin"));
    }

    @Test
    public void earningRecordsOfEachKindForThePeriodChosen() {
        // A gift of 300 from 10001 to 10002 now, so today's live earnings hold only this gift.
        server.homeApi.gift(server, "10001", "10002", 300);
        HnUserBillEarningActivity earnings = openEarnings("10002");

        // Live earnings today: the gift just received (not the one of a month ago).
        HnBillStartLiveFragment live = waitShown(earnings, HnBillStartLiveFragment.class);
        assertTrue(waitFor(() -> live.mData.size() == 1));
        View gift = item(live.recyclerview, 0);
        assertTrue(showsPart(gift, "小鹭"));
        assertTrue(showsPart(gift, "+300鹭票"));

        // Playback earnings: today one, this month the same, all also last year's.
        earnings.mViewPager.setCurrentItem(4, false);
        // Pager page 4 holds the playback earnings; passing false to setCurrentItem skips the
        // scroll animation.
        HnBillLiveBackEarnFragment back = waitShown(earnings, HnBillLiveBackEarnFragment.class);
        assertTrue(waitFor(() -> back.mData.size() == 1));
        // Today and this month each hold one record totalling 80.00; all adds an older one, two
        // records totalling 200.00.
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
    public void unionRecordsListTheGiftsItsMembersReceived() {
        // Only 10006 belongs to 10005's union, so one record totalling 300.00 is listed and
        // 10004's 520 is left out.
        server.homeApi.gift(server, "10001", "10006", 300);
        server.homeApi.gift(server, "10001", "10004", 520);
        HnUserBillEarningActivity earnings = openEarnings("10005");

        // 10005 owns 月亮公会 (member 10006); 10004 is in another union.
        earnings.mViewPager.setCurrentItem(5, false);
        // Pager page 5 holds the union records.
        HnUnionReceiveFragment union = waitShown(earnings, HnUnionReceiveFragment.class);
        assertTrue(waitFor(() -> union.mData.size() == 1));
        assertEquals("300.00鹭票", union.mTvTotal.getText().toString());
        View row = item(union.mLvBillRec, 1);
        assertTrue(showsPart(row, "收到主播安安的礼物X1"));
        assertTrue(showsPart(row, "300鹭票"));
    }

    @Test
    public void expenseRecordsListTheShortVideosPaidFor() {
        HnMyAccountActivity account = openAccount("10001");
        tap(account.findViewById(R.id.mTvExpense));
        HnUserBillExpenseActivity expense = startNext(HnUserBillExpenseActivity.class);
        // Page 1 of the expense pager holds the short-video expenses.
        expense.mViewPager.setCurrentItem(1, false);
        HnBillVideoShowExpFragment videos = waitShown(expense, HnBillVideoShowExpFragment.class);
        assertTrue(waitFor(() -> videos.mData.size() == 1));
        View row = item(videos.mRecycler, 0);
        assertTrue(showsPart(row, "观看主播小美视频"));
        assertTrue(showsPart(row, "30鹭豆"));
    }

    /**
     * Opens the period popup by tapping mTvType, then taps the option with the given id inside the
     * popup's parentView. Callers wait on mData for the reload.
     */
    private static void choosePeriod(HnBillLiveBackEarnFragment records, int id) {
        tap(records.mTvType);
        assertTrue(records.mPopWindow.isShowing());
        tap(records.mPopWindow.parentView.findViewById(id));
    }
}
