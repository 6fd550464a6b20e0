/*
 * Drives user 10001's booking list on the rent-me page through three refusals: cancelling row 2
 * with an empty reason, confirming row 0's rating dialog with no stars, and paying row 2's order
 * from the wallet through its detail screen. Each refusal must show its toast. Afterwards orders
 * "1" and "3" keep statuses "2" and "5" and the user keeps 1000 coins.
 */
package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.rentme.HnMyScheduleOrderActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentOrderDetailAcitvity;

import org.junit.Test;

/**
 * The rules of my bookings: a cancel needs a reason, a rating needs stars, and the rest cannot be paid
 * from too small a balance (c 10024); nothing changes on the server then.
 */
public class RentRulesTest extends RentTestBase {

    @Test
    public void reasonsStarsAndTheBalanceAreChecked() {
        HnMyScheduleOrderActivity list = fromRentPage("10001", R.id.tvMySchedule, HnMyScheduleOrderActivity.class);
        // The list must hold its three bookings before any row is picked by position.
        assertTrue(waitFor(() -> list.values.size() == 3));

        tap(item(list.mRecycler, 2).findViewById(R.id.tvStorke));
        Dialog cancel = dialogWith("请填写取消原因");
        tap(cancel.findViewById(com.imlibrary.R.id.tvConfirm));
        assertTrue(toastShown("请输入理由"));

        tap(item(list.mRecycler, 0).findViewById(R.id.tvStorke));
        tap(dialogWith(R.id.rbEv).findViewById(R.id.tvConfirm));
        assertTrue(toastShown("请先评分"));

        tap(item(list.mRecycler, 2));
        HnRentOrderDetailAcitvity detail = next(HnRentOrderDetailAcitvity.class);
        assertTrue(waitFor(() -> detail.order != null));
        tap(detail.tvConfirm);
        tap(dialogWith("钱包").findViewById(R.id.rlWallet));
        tap(dialogWith("确定使用钱包支付？").findViewById(R.id.mTvRight));
        assertTrue(toastShown("余额不足，请先充值"));

        // Reads under the same server.state lock that the base class's coins and status helpers
        // take.
        synchronized (server.state) {
            assertEquals("2", rent().order("1").status);
            assertEquals("5", rent().order("3").status);
            assertEquals("1000", server.user("10001").profile.get("user_coin").getAsString());
        }
    }
}
