/*
 * Tests the buyer's order list and the screens behind it, with orders made directly on the shop's
 * server. One paid order is confirmed received and then reviewed. One not yet shipped gets a
 * refund request. One order's detail shows its total and refuses a bare dot as the refund amount.
 * An agreed return is sent back by the buyer and then refunded by the seller. openOrders opens the
 * list and keeps its screen in orders for later dialog lookups, and every server check goes by the
 * order number paidOrder returned.
 */
package com.lanlalor.xiubo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnMyOrderActivity;
import com.lanlalor.xiubo.activity.OrderDetailActivity;
import com.lanlalor.xiubo.activity.OrderPinLunActivity;
import com.lanlalor.xiubo.activity.RefundActivity;
import com.lanlalor.xiubo.activity.RefundTypeActivity;
import com.lanlalor.xiubo.activity.WuliuActivity;
import com.lanlalor.xiubo.dialog.RefundReasonDialog;
import com.lanlalor.xiubo.fragment.OkShopDialog;
import com.lanlalor.xiubo.fragment.OkTuikuanShopDialog;
import com.lanlalor.xiubo.fragment.OrderFragment;

import org.junit.After;
import org.junit.Test;

/**
 * The buyer's orders: the order list (HnMyOrderActivity, mine → 全部 → 我的订单), confirming
 * receipt, reviewing the order, asking for a refund, sending back a return.
 */
public class BuyerOrdersTest extends ShopTestBase {

    /**
     * Set by openOrders. waitDialog needs this activity to find the dialogs that the list's rows
     * open.
     */
    private HnMyOrderActivity orders;

    /** The buyer's list (tab "全部") once it shows the order's row. */
    private RecyclerView openOrders(String buyer) {
        tap(openAll(buyer), R.id.tvMyOrder);
        orders = startNext(HnMyOrderActivity.class);
        // The 全部 tab is fragment 0. Its rows load asynchronously, so indexed item lookups must
        // wait for a non-empty adapter.
        OrderFragment all = (OrderFragment) orders.mFragments.get(0);
        RecyclerView rows = all.requireView().findViewById(R.id.mRvLittleVideo);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0));
        return rows;
    }

    /** The five order tabs reload after each change; their answers are let in before the screens close. */
    @After
    public void letTheReloadsIn() {
        // 800 ms of settling lets those reloads answer. The last test also calls this directly
        // before it closes the buyer's screens.
        settle(800);
    }

    private static String state(String orderNo) {
        return shop().order(orderNo).get("state").getAsString();
    }

    @Test
    public void receiptIsConfirmedAndTheOrderReviewed() {
        server.audienceApi.addAddress(server, "10005", "51", "小王");
        // The order ships to the address just added with id "51". Its number is the key for every
        // later state check.
        String no = shop().paidOrder("10005", "10002", "4", "14", "51", 2);
        RecyclerView rows = openOrders("10005");
        assertTrue(showsPart(item(rows, 0), "待收货"));
        assertTrue(showsPart(item(rows, 0), "无尘黏除尘纸"));

        assertEquals("确认收货", ((TextView) item(rows, 0).findViewById(R.id.tv_ok_shop)).getText().toString());
        tap(item(rows, 0).findViewById(R.id.tv_ok_shop));
        OkShopDialog confirm = waitDialog(orders, OkShopDialog.class);
        assertNotNull(confirm);
        assertTrue(showsPart(confirm.requireView(), "是否确认收货"));
        tap(confirm.requireView().findViewById(R.id.tvConfirm));
        assertTrue(toastShown("确认收货成功"));
        // The state is read right after the toast, without waiting, so the server has already
        // applied the change by the time the toast shows.
        assertEquals("3", state(no));
        assertTrue(waitFor(() -> item(rows, 0) != null && showsPart(item(rows, 0), "待评价")));

        tap(item(rows, 0).findViewById(R.id.tv_pj_shop));
        OrderPinLunActivity review = startNext(OrderPinLunActivity.class);
        assertTrue(showsPart(review.getWindow().getDecorView(), "无尘黏除尘纸"));
        ((RatingBar) review.findViewById(R.id.rbEv)).setRating(5f);
        ((EditText) review.findViewById(R.id.edi_pj)).setText("很好用");
        // Five stars and the text are set directly on the widgets. The saved review carries goods
        // id "4", the same "4" passed to paidOrder.
        tap(review, R.id.tv_submit);
        assertTrue(waitFor(review::isFinishing));
        assertEquals("9", state(no));
        JsonObject saved = shop().reviews().get(0);
        assertEquals("很好用", saved.get("reviews").getAsString());
        assertEquals(5, saved.get("starLvl").getAsInt());
        assertEquals("4", saved.get("goodsId").getAsString());
    }

    @Test
    public void aRefundIsAskedForBeforeShipping() {
        String no = shop().paidOrder("10006", "10002", "5", "21", "", 1);
        RecyclerView rows = openOrders("10006");
        assertTrue(showsPart(item(rows, 0), "待发货"));
        tap(item(rows, 0).findViewById(R.id.tv_exit_shop));
        RefundTypeActivity type = startNext(RefundTypeActivity.class);
        // not shipped yet: a refund only, no return of goods
        assertEquals(View.GONE, type.findViewById(R.id.clReturnGoods).getVisibility());
        tap(type, R.id.clRefund);
        RefundActivity refund = startNext(RefundActivity.class);
        // The cap shown is the order's amount, ￥39.00.
        assertTrue(showsPart(refund.getWindow().getDecorView(), "（最大不超过￥39.00)"));

        tap(refund, R.id.tv_up_exite);
        assertTrue(toastShown("请输入金额"));
        ((EditText) refund.findViewById(R.id.edi_money)).setText("50");
        // The field clamps 50 down to the cap, 39.00, so the amount check passes and the next
        // refusal is the missing reason.
        assertEquals("39.00", ((EditText) refund.findViewById(R.id.edi_money)).getText().toString());
        tap(refund, R.id.tv_up_exite);
        assertTrue(toastShown("请选择退款理由"));

        tap(refund, R.id.tvRefundReason);
        RefundReasonDialog reasons = waitDialog(refund, RefundReasonDialog.class);
        RecyclerView list = reasons.requireView().findViewById(R.id.mRecycler);
        // Picks reason row 2. Its text must then appear on the refund screen.
        tap(item(list, 2).findViewById(R.id.tv_name));
        assertTrue(showsPart(refund.getWindow().getDecorView(), "多拍了，拍错了"));
        tap(refund, R.id.tv_up_exite);
        OkTuikuanShopDialog sure = waitDialog(refund, OkTuikuanShopDialog.class);
        assertTrue(showsPart(sure.requireView(), "是否确认申请退款"));
        tap(sure.requireView().findViewById(R.id.tvConfirm));
        assertTrue(waitFor(refund::isFinishing));
        // The request sets state, returnState and returnType on the order. It also records the
        // reason and the clamped amount under returnGoods.
        JsonObject o = shop().order(no);
        assertEquals(4, o.get("state").getAsInt());
        assertEquals(1, o.get("returnState").getAsInt());
        assertEquals(2, o.get("returnType").getAsInt());
        assertEquals("多拍了，拍错了", o.getAsJsonObject("returnGoods").get("reason").getAsString());
        assertEquals("39.00", o.getAsJsonObject("returnGoods").get("returnMoney").getAsString());
        assertTrue(waitFor(() -> item(rows, 0) != null && showsPart(item(rows, 0), "待退款确认")));
    }

    @Test
    public void theDetailShowsTheTotalInCentsAndTheRefundRefusesABareDot() {
        String no = shop().paidOrder("10006", "10002", "4", "14", "", 1);
        RecyclerView rows = openOrders("10006");
        tap(item(rows, 0));
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        TextView total = detail.findViewById(R.id.tv_all_money);
        // Waiting for the 总价 prefix lets the detail finish loading before the exact text is
        // compared.
        assertTrue(waitFor(() -> total.getText().toString().startsWith("总价")));
        assertEquals("总价：￥9.90", total.getText().toString());

        tap(detail, R.id.tv_th);
        tap(startNext(RefundTypeActivity.class), R.id.clRefund);
        RefundActivity refund = startNext(RefundActivity.class);
        assertTrue(showsPart(refund.getWindow().getDecorView(), "（最大不超过￥9.90)"));
        ((EditText) refund.findViewById(R.id.edi_money)).setText(".");
        // A lone dot counts as no amount, giving the same toast as an empty field, and the order
        // keeps state "1".
        tap(refund, R.id.tv_up_exite);
        assertTrue(toastShown("请输入金额"));
        assertEquals("1", state(no));
    }

    @Test
    public void anAgreedReturnIsSentBackAndTheSellerRefundsIt() {
        String no = shop().paidOrder("10004", "10007", "4", "14", "", 3);
        // The return is set up on the server alone, with a refund of type 1 for 9.90 asked and
        // then agreed before the buyer's list opens, so the first row reads 待退货.
        shop().askRefund(no, 1, "9.90", "不喜欢，不想要了");
        shop().agreeRefund(no);
        RecyclerView rows = openOrders("10004");
        assertEquals("待退货", ((TextView) item(rows, 0).findViewById(R.id.tv_state)).getText().toString());
        tap(item(rows, 0).findViewById(R.id.tv_txwl));
        WuliuActivity send = startNext(WuliuActivity.class);
        assertTrue(showsPart(send.getWindow().getDecorView(), "发起退货"));
        // Sends the return's tracking number and expects the success toast. The server then
        // records the number under returnGoods and moves returnState to 4.
        sendNumber(send, "YT9876543210", "退货单号填写成功");
        JsonObject o = shop().order(no);
        assertEquals(4, o.get("returnState").getAsInt());
        assertEquals("YT9876543210", o.getAsJsonObject("returnGoods").get("expressNo").getAsString());
        assertTrue(waitFor(() -> item(rows, 0) != null && showsPart(item(rows, 0), "待退货确认")));
        tap(item(rows, 0));
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        assertTrue(waitFor(() -> showsPart(detail.getWindow().getDecorView(), "退单已发货")));
        // sent back: the return can no longer be taken back
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel_shop).getVisibility());

        // the seller, once the buyer's screens are closed, sees the goods on their way back and refunds them
        letTheReloadsIn();
        // Closing the buyer's screens leaves the seller's sold list as the only one reloading.
        closeScreens();
        RecyclerView back = openSold("10007", 1);
        assertTrue(showsPart(item(back, 0), "买家已发货"));
        // The seller agrees on row 0. The server then finishes the refund, with state 8 and
        // returnState 9, and the row comes to read 退单已完成.
        confirmOnSoldRow(back, 0, R.id.tv_ok_money, "是否确认同意退款");
        assertTrue(waitFor(() -> shop().order(no).get("state").getAsInt() == 8));
        assertEquals(9, shop().order(no).get("returnState").getAsInt());
        assertTrue(waitFor(() -> item(back, 0) != null && showsPart(item(back, 0), "退单已完成")));
    }
}
