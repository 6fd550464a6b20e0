/*
 * Checks the booker's side of orders through the UI: the list reached from the rent-me page, and
 * an order's detail. openBookings waits for all three rows so the fixed indices hold. The first
 * test acts on rows 2, 1 and 0, each in a different state, and the same tvStorke button cancels
 * one order and rates another. Server status, score and coins are checked after each step, with
 * server.state locked for direct record reads.
 */
package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.rentme.HnMyScheduleOrderActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentOrderDetailAcitvity;

import org.junit.Test;

/**
 * My bookings: the list of the orders I booked, cancelling one that waits for payment (the
 * deposit comes back), confirming one finished, rating it; the detail pays the rest from the balance. The
 * list opens from the rent-me page's 我的档期.
 */
public class RentOrderTest extends RentTestBase {

    private HnMyScheduleOrderActivity openBookings(String userId) {
        HnMyScheduleOrderActivity list = fromRentPage(userId, R.id.tvMySchedule, HnMyScheduleOrderActivity.class);
        assertTrue(waitFor(() -> list.values.size() == 3));
        return list;
    }

    @Test
    public void bookingsAreCancelledConfirmedAndRated() {
        HnMyScheduleOrderActivity list = openBookings("10001");
        View waiting = item(list.mRecycler, 2);
        assertTrue(showsPart(waiting, "订单状态：待处理"));
        assertTrue(showsPart(waiting, "项目：K歌"));
        assertTrue(showsPart(waiting, "已预付￥6"));

        // In a waiting row, tvStorke cancels the order, and the reason typed into etRemark goes
        // with it.
        tap(waiting.findViewById(R.id.tvStorke));
        Dialog cancel = dialogWith("请填写取消原因");
        type(cancel, R.id.etRemark, "临时有事");
        tap(cancel.findViewById(com.imlibrary.R.id.tvConfirm));
        assertTrue(toastShown("订单已取消"));
        assertTrue(showsPart(item(list.mRecycler, 2), "已退回￥6"));
        // Order 1 is the one in row 2, and it moves to status 7.
        assertEquals("7", status("1"));
        // The ¥6 comes back as 60 coins, at ten coins a yuan, leaving 1060.
        assertEquals("1060", coins("10001"));

        tap(item(list.mRecycler, 1).findViewById(R.id.tvSolid));
        // Row 1's tvSolid confirms the order; the next step then expects order 2 to move to status
        // 5.
        tap(dialogWith("确认").findViewById(com.imlibrary.R.id.tvConfirm));
        assertTrue(waitFor(() -> showsPart(item(list.mRecycler, 1), "订单状态：待评价")));
        assertEquals("5", status("2"));

        tap(item(list.mRecycler, 0).findViewById(R.id.tvStorke));
        // The rating dialog is found by its rating bar's id rather than by text.
        Dialog rate = dialogWith(R.id.rbEv);
        ((RatingBar) rate.findViewById(R.id.rbEv)).setRating(4);
        tap(rate.findViewById(R.id.tvConfirm));
        assertTrue(toastShown("订单已评价"));
        synchronized (server.state) {
            // Order 3 is the one in row 0, and its four stars reach the server as score 4.
            assertEquals("6", rent().order("3").status);
            assertEquals("4", rent().order("3").score);
        }
    }

    @Test
    public void theDetailPaysTheRestFromTheBalance() {
        HnMyScheduleOrderActivity list = openBookings("10007");
        tap(item(list.mRecycler, 0));
        HnRentOrderDetailAcitvity detail = next(HnRentOrderDetailAcitvity.class);
        assertTrue(waitFor(() -> "订单状态：待处理".contentEquals(detail.tvOrderStatus.getText())));
        // ¥66.00 total with ¥63.00 still to pay means ¥3 was paid ahead.
        assertEquals("￥66.00", detail.tvTotalPrice.getText().toString());
        assertEquals("￥63.00", detail.tvNeedPay.getText().toString());

        tap(detail.tvConfirm);
        tap(dialogWith("钱包").findViewById(R.id.rlWallet));
        tap(dialogWith("确定使用钱包支付？").findViewById(R.id.mTvRight));
        assertTrue(waitFor(() -> "3".equals(status("6"))));
        // ¥63 at ten coins a yuan is 630 coins taken, leaving 99369; order 6 moves to status 3.
        assertEquals("99369", coins("10007"));
    }

    /**
     * Sets text on any TextView in the dialog by id; EditText is a TextView, so this fills the
     * reason field.
     */
    private static void type(Dialog d, int id, String text) {
        ((android.widget.TextView) d.findViewById(id)).setText(text);
    }
}
