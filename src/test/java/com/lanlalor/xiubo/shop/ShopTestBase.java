package com.lanlalor.xiubo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.OrderMjctivity;
import com.lanlalor.xiubo.activity.WuliuActivity;
import com.lanlalor.xiubo.fragment.ExitShopDialog;
import com.lanlalor.xiubo.fragment.MjOrderFragment;
import com.lanlalor.xiubo.mine.MineTestBase;

import stubserver.ShopApi;

/** Shop and market tests: the server stand-in's shop, and the screens the app opens next. */
public abstract class ShopTestBase extends MineTestBase {
    /** The seller's sold orders (OrderMjctivity, mine → 全部 → 卖出的订单). */
    public OrderMjctivity sold;

    /** Opens the seller's sold orders from the hub; answers the list of tab "全部" once it holds the rows. */
    public RecyclerView openSold(String seller, int rowsExpected) {
        tap(openAll(seller), R.id.tvSellOrder);
        sold = startNext(OrderMjctivity.class);
        MjOrderFragment all = (MjOrderFragment) sold.mFragments.get(0);
        RecyclerView rows = all.requireView().findViewById(R.id.mRvLittleVideo);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == rowsExpected));
        return rows;
    }

    /** Enters the tracking number on the screen and sends it, which the screen confirms with the toast and closes. */
    public static void sendNumber(WuliuActivity screen, String number, String toast) {
        ((EditText) screen.findViewById(R.id.edi_send_order)).setText(number);
        tap(screen, R.id.tv_up_exite);
        assertTrue(toastShown(toast));
        assertTrue(screen.isFinishing());
    }

    /** Taps the button of the sold order's row and confirms the question its dialog asks. */
    public void confirmOnSoldRow(RecyclerView rows, int row, int button, String question) {
        tap(item(rows, row).findViewById(button));
        ExitShopDialog sure = waitDialog(sold, ExitShopDialog.class);
        assertTrue(showsPart(sure.requireView(), question));
        tap(sure.requireView().findViewById(R.id.tvConfirm));
    }

    /** The next screen the app starts, which must be of the class, opened. */
    public <T extends Activity> T startNext(Class<T> cls) {
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(next);
    }

    public static ShopApi shop() {
        return ShopApi.of(server);
    }
}
