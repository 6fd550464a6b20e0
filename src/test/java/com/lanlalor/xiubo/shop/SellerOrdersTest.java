/*
 * Seeds paid orders on the test server through shop(). Then it opens the seller's sold-order list
 * with openSold and drives shipping and refund handling from the list rows and the order detail.
 * Each test ends by reading the order back from the server. The tear-down pauses 800 ms so that
 * the tab reloads triggered by each change can finish before the screens close.
 */
package com.lanlalor.xiubo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.MjOrderDetailActivity;
import com.lanlalor.xiubo.activity.RefusedMoneyActivity;
import com.lanlalor.xiubo.activity.WuliuActivity;
import com.lanlalor.xiubo.fragment.ExitShopDialog;

import org.junit.After;
import org.junit.Test;

/**
 * The seller's sold orders: the list, shipping with a tracking number, agreeing to a
 * refund from the list, refusing one from the detail.
 */
public class SellerOrdersTest extends ShopTestBase {

    /** The four order tabs reload after each change; their answers are let in before the screens close. */
    @After
    public void letTheReloadsIn() {
        settle(800);
    }

    @Test
    public void anOrderIsShippedWithItsTrackingNumber() {
        // The second id is the seller whose sold list openSold opens. The returned order number is
        // what the server checks look up.
        String no = shop().paidOrder("10008", "10007", "4", "15", "", 1);
        RecyclerView rows = openSold("10007", 1);
        assertTrue(showsPart(item(rows, 0), "待发货"));
        assertEquals("发货", ((TextView) item(rows, 0).findViewById(R.id.tv_fh_shop)).getText().toString());
        tap(item(rows, 0).findViewById(R.id.tv_fh_shop));
        WuliuActivity ship = startNext(WuliuActivity.class);
        // Sending with no tracking number is refused with a toast, and the screen stays open for
        // the real number.
        tap(ship, R.id.tv_up_exite);
        assertTrue(toastShown("请输入物流单号"));
        sendNumber(ship, "SF1234567890", "发货成功");
        JsonObject o = shop().order(no);
        // Shipping sets state 2 and stores the tracking number. The row turns to 待收货 once the list
        // reloads, and the null check covers the row being rebound during that reload.
        assertEquals(2, o.get("state").getAsInt());
        assertEquals("SF1234567890", o.get("expressNo").getAsString());
        assertTrue(waitFor(() -> item(rows, 0) != null && showsPart(item(rows, 0), "待收货")));
    }

    @Test
    public void aRefundIsAgreedFromTheListAndAnotherRefusedFromItsDetail() {
        String agreed = shop().paidOrder("10008", "10006", "4", "14", "", 1);
        shop().askRefund(agreed, 2, "9.90", "不喜欢，不想要了");
        String refused = shop().paidOrder("10008", "10006", "5", "21", "", 1);
        shop().askRefund(refused, 2, "39.00", "多拍了，拍错了");
        // Both orders are listed. The one seeded last, for 39.00, is at row 0.
        RecyclerView rows = openSold("10006", 2);
        // newest first: the 39.00 order, then the 9.90 one
        assertTrue(showsPart(item(rows, 1), "退款待确认"));
        // Row 1 is the 9.90 order, so agreeing acts on agreed. The server then marks it with
        // returnState 9.
        confirmOnSoldRow(rows, 1, R.id.tv_exit_shop, "是否同意申请退款？");
        assertTrue(waitFor(() -> shop().order(agreed).get("returnState").getAsInt() == 9));
        assertTrue(waitFor(() -> item(rows, 1) != null && showsPart(item(rows, 1), "已同意仅退款")));

        // Row 0, the 39.00 order, is the one whose refund is refused from its detail.
        tap(item(rows, 0));
        MjOrderDetailActivity detail = startNext(MjOrderDetailActivity.class);
        assertTrue(waitFor(() -> showsPart(detail.getWindow().getDecorView(), "待退款确认")));
        assertTrue(showsPart(detail.getWindow().getDecorView(), "多拍了，拍错了"));
        tap(detail, R.id.tv_no_shop);
        RefusedMoneyActivity refuse = startNext(RefusedMoneyActivity.class);
        tap(refuse, R.id.tv_up_exite);
        // An empty reason is refused with a toast, and the screen stays open.
        assertTrue(toastShown("请输入拒绝理由"));
        ((EditText) refuse.findViewById(R.id.edi_remark)).setText("商品已发出");
        tap(refuse, R.id.tv_up_exite);
        ExitShopDialog sure = waitDialog(refuse, ExitShopDialog.class);
        assertTrue(showsPart(sure.requireView(), "是否拒绝退款？"));
        tap(sure.requireView().findViewById(R.id.tvConfirm));
        // The screen is waited on to finish before the order is read. Refusing sets returnState 3
        // and stores the reason under returnGoods.comments.
        assertTrue(waitFor(refuse::isFinishing));
        JsonObject o = shop().order(refused);
        assertEquals(3, o.get("returnState").getAsInt());
        assertEquals("商品已发出", o.getAsJsonObject("returnGoods").get("comments").getAsString());
    }
}
