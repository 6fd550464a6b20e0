/*
 * Drives the market screens against the test server and then checks what the server stored.
 * openMarket walks from the mine hub to the market and waits until the mount tab holds three rows.
 * buy taps a row's buy button and confirms the wallet payment. Each test then checks the toast and
 * the stored garage, pretty numbers or coin balance. After a successful purchase the app starts
 * the backpack as its next screen, so startNext picks it up within the same test. Profile reads
 * are made while holding the lock on server.state.
 */
package com.lanlalor.xiubo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.MineAllActivity;
import com.lanlalor.xiubo.activity.market.BuyPrettyAccountActivity;
import com.lanlalor.xiubo.activity.market.CarDetailActivity;
import com.lanlalor.xiubo.activity.market.MarketActivity;
import com.lanlalor.xiubo.activity.market.MarketExpenseCalendarActivity;
import com.lanlalor.xiubo.activity.market.MarketPackageActivity;
import com.lanlalor.xiubo.dialog.SendCarDialog;
import com.lanlalor.xiubo.fragment.market.MarketFragment;
import com.lanlalor.xiubo.fragment.market.PrettyAccountFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The props market: from the "all" hub of the mine tab, a mount is bought from the coin
 * balance and the backpack that opens next wears it; a mount is sent to another user by id; a pretty number
 * is bought and used; the backpack opens the expense records; too few coins are refused.
 */
public class MarketTest extends ShopTestBase {

    /**
     * Every test starts here. The deadline text for a user without a mount shows that user's
     * market data has loaded. The fragment is returned only once its values hold three mounts, so
     * rows 0 and 1 are bound for the tests.
     */
    private MarketFragment openMarket(String userId) {
        MineAllActivity all = openAll(userId);
        tap(all, R.id.tvMarket);
        MarketActivity market = startNext(MarketActivity.class);
        assertTrue(waitFor(() -> "您还未购买座驾".contentEquals(market.tvDeadline.getText())));
        // Index 0 of mFragments is the mount tab; the pretty-number test takes index 1.
        MarketFragment cars = (MarketFragment) market.mFragments.get(0);
        assertTrue(waitFor(() -> cars.values.size() == 3));
        return cars;
    }

    /**
     * The confirmation is taken as the latest platform dialog, so this must run right after the
     * tap that opens it. mTvRight confirms. The caller checks the outcome by its toast, which is
     * either success or too low a balance.
     */
    private static void buy(MarketFragment cars, int position) {
        tap(item(cars.mRecyclerView, position).findViewById(R.id.tvBuy));
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(showsPart(sure.getWindow().getDecorView(), "确定使用钱包支付？"));
        tap(sure.findViewById(R.id.mTvRight));
    }

    @Test
    public void aMountIsBoughtAndWornFromTheBackpack() {
        MarketFragment cars = openMarket("10001");
        assertTrue(showsPart(item(cars.mRecyclerView, 1), "跑车"));
        buy(cars, 1);
        assertTrue(toastShown("购买成功"));
        // The profile is read while holding the server.state lock, so the read does not interleave
        // with the server's updates.
        synchronized (server.state) {
            assertEquals("200", server.user("10001").profile.get("user_coin").getAsString());
        }
        List<JsonObject> garage = shop().garage("10001");
        assertEquals(1, garage.size());
        // Row 1's mount has car_id 2. Row 0's mount has id 1, as the send test shows.
        assertEquals("2", garage.get(0).get("car_id").getAsString());

        MarketPackageActivity pack = startNext(MarketPackageActivity.class);
        RecyclerView rows = pack.mRecycler;
        // The backpack starts right after the purchase and lists only the mount just bought.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));
        assertTrue(showsPart(item(rows, 0), "跑车"));
        assertTrue(showsPart(item(rows, 0), "立即使用"));
        tap(item(rows, 0).findViewById(R.id.tvUse));
        // Tapping use first sets is_default to 1 on the server, then turns the row's label from
        // 立即使用 to 使用中. Both are awaited because the request completes asynchronously.
        assertTrue(waitFor(() -> "1".equals(shop().garage("10001").get(0).get("is_default").getAsString())));
        assertTrue(waitFor(() -> showsPart(item(rows, 0), "使用中")));
    }

    @Test
    public void aMountIsSentToAnotherUser() {
        MarketFragment cars = openMarket("10002");
        // Tapping the row itself, not its buy button, opens the mount's detail.
        tap(item(cars.mRecyclerView, 0));
        CarDetailActivity detail = startNext(CarDetailActivity.class);
        assertTrue(waitFor(() -> "白马".contentEquals(detail.tvCarName.getText())));
        assertEquals("30天", detail.tvTime.getText().toString());

        tap(detail, R.id.tvSend);
        // The first dialog is cancelled. isAdded turning false shows that 取消 removes the fragment
        // without sending.
        SendCarDialog cancelled = waitDialog(detail, SendCarDialog.class);
        assertTrue(shows(cancelled.mTvLeft, "取消"));
        tap(cancelled.mTvLeft);
        assertTrue(waitFor(() -> !cancelled.isAdded()));
        tap(detail, R.id.tvSend);
        SendCarDialog ask = waitDialog(detail, SendCarDialog.class);
        // An empty id is refused with a toast and the dialog stays open, so the same instance
        // takes the id next.
        tap(ask.mTvRight);
        assertTrue(toastShown("请输入被赠送人的ID"));
        ask.etSendId.setText("10003");
        tap(ask.mTvRight);
        // A one-slot array lets the lambda keep the dialog it found. The wait passes only when a
        // SendCarDialog other than ask is shown, namely the confirmation naming user 10003.
        SendCarDialog[] who = new SendCarDialog[1];
        assertTrue(waitFor(() -> (who[0] = waitDialog(detail, SendCarDialog.class)) != null && who[0] != ask));
        assertTrue(showsPart(who[0].getDialog().getWindow().getDecorView(), "用户ID：10003"));
        tap(who[0].mTvRight);
        assertTrue(toastShown("赠送成功"));
        List<JsonObject> garage = shop().garage("10003");
        assertEquals(1, garage.size());
        assertEquals("1", garage.get(0).get("car_id").getAsString());
        // The receiver's record names the sender by nickname.
        assertEquals("主播阿杰", garage.get(0).get("sender").getAsString());
        // The sender's own garage stays empty, so the mount goes only to the receiver.
        assertTrue(shop().garage("10002").isEmpty());
    }

    @Test
    public void aPrettyNumberIsBoughtAndUsed() {
        MarketFragment cars = openMarket("10005");
        synchronized (server.state) {
            // The balance is set to 1000 after the market opens. The later check of 200 shows the
            // number at row 1 cost 800 (1000 − 800 = 200).
            server.user("10005").profile.addProperty("user_coin", "1000");
        }
        // the pretty numbers are the market's second tab; the pager slides there
        tap(cars.getActivity(), R.id.rlPrettyAccountTab);
        slide(((MarketActivity) cars.getActivity()).mViewPager);
        // Index 1 of mFragments is the pretty-number tab that the pager has slid to.
        PrettyAccountFragment numbers = (PrettyAccountFragment) ((MarketActivity) cars.getActivity()).mFragments.get(1);
        assertTrue(waitFor(() -> numbers.values.size() == 3));
        assertTrue(showsPart(item(numbers.mRecyclerView, 1), "666666"));
        tap(item(numbers.mRecyclerView, 1));
        BuyPrettyAccountActivity buy = startNext(BuyPrettyAccountActivity.class);
        assertTrue(showsPart(buy.getWindow().getDecorView(), "靓 666666"));
        tap(buy, R.id.tvBuyPettyAccount);
        // The wallet confirmation is again the latest platform dialog, confirmed by its right
        // button as in buy.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvRight));
        assertTrue(toastShown("购买成功"));
        assertEquals("666666", shop().niceNumbers("10005").get(0).get("user_id").getAsString());
        synchronized (server.state) {
            assertEquals("200", server.user("10005").profile.get("user_coin").getAsString());
        }

        MarketPackageActivity pack = startNext(MarketPackageActivity.class);
        RecyclerView rows = pack.mRecycler;
        // A number purchase also opens the backpack. Its single row shows the number with the 靓
        // prefix.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1 && showsPart(item(rows, 0), "靓 666666")));
        tap(item(rows, 0).findViewById(R.id.tvUsePA));
        assertTrue(waitFor(() -> "1".equals(shop().niceNumbers("10005").get(0).get("is_default").getAsString())));
    }

    @Test
    public void theBackpackOpensTheExpenseRecords() {
        MarketFragment cars = openMarket("10007");
        buy(cars, 0);
        assertTrue(toastShown("购买成功"));
        MarketPackageActivity pack = startNext(MarketPackageActivity.class);
        // The backpack's right title button opens the expense records.
        tap(pack.tvImmersionRight);
        MarketExpenseCalendarActivity records = startNext(MarketExpenseCalendarActivity.class);
        assertTrue(waitFor(() -> records.mRecycler.getAdapter().getItemCount() == 1));
        assertTrue(showsPart(item(records.mRecycler, 0), "白马"));
        // The one record is the row-0 mount, charged 200.00.
        assertTrue(showsPart(item(records.mRecycler, 0), "-200.00鹭豆"));
    }

    @Test
    public void tooFewCoinsAreRefused() {
        MarketFragment cars = openMarket("10004");
        // User 10004 cannot pay for the row-0 mount, so the purchase is refused with 余额不足.
        buy(cars, 0);
        assertTrue(toastShown("余额不足"));
        // After the refusal, nothing is added to the garage.
        assertTrue(shop().garage("10004").isEmpty());
    }
}
