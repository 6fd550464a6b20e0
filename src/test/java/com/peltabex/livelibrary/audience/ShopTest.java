/*
 * Drives a purchase from the room's shop: the anchor first prices a goods model and the viewer
 * gets an address, then the test picks the model and amount, confirms the pay sheet and checks the
 * order the server keeps.
 */
package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.fragment.ChoseGoodsDialog;
import com.peltabex.livelibrary.ui.fragment.CommnewDialog;
import com.peltabex.livelibrary.ui.fragment.GoodsPayDialog;

import org.junit.Test;

import java.util.List;

/**
 * Buying the anchor's goods from the room: the goods list, a model, the order with the viewer's
 * address; the order is kept and stays unpaid (no payment can be made here).
 */
public class ShopTest extends AudienceTestBase {

    @Test
    public void orderingTheAnchorsGoods() throws Exception {
        // Goods 4, model 14 at 9.9; ordering 2 of them gives 2 × 9.9 = 19.8, the sum the pay sheet
        // must show.
        assertEquals(0, postAs(ANCHOR, "/commodity/saveGoodsModelAnchor", "goodsId", "4", "modelId", "14", "modelPrice", "9.9").getInt("c"));
        // Address 7 for 10001; its name must appear on the pay sheet and its id on the order.
        server.audienceApi.addAddress(server, "10001", "7", "小鹭");
        enterRoom("10001");
        tap(topView(R.id.live_btn_shop));
        CommnewDialog shop = dialog("shop");
        assertTrue(waitFor(() -> showsPart(shop.getView(), "无尘黏除尘纸")));
        tap(item(shop.getView().findViewById(R.id.mRecycler), 0).findViewById(R.id.tvBuy));
        ChoseGoodsDialog chose = shown(ChoseGoodsDialog.class);
        ViewGroup tags = chose.getView().findViewById(R.id.flTagLayout);
        assertTrue(waitFor(() -> tags.getChildCount() > 0));
        // The amount field is the second child of amountView; it is emptied before the model tag
        // is tapped and set to 2 after.
        EditText count = (EditText) ((ViewGroup) chose.getView().findViewById(R.id.amountView)).getChildAt(1);
        count.setText("");
        tap(tags.getChildAt(0));
        count.setText("2");
        tap(chose.getView().findViewById(R.id.toPay));
        GoodsPayDialog pay = shown(GoodsPayDialog.class);
        assertTrue(showsPart(pay.getView(), "付款：￥19.8"));
        assertTrue(waitFor(() -> showsPart(pay.getView(), "小鹭")));
        // Tapping pay only creates the order: exactly one is kept, tying goods 4, model 14 and
        // address 7, with status "unpaid".
        tap(pay.getView().findViewById(R.id.tv_pay));
        assertTrue(waitFor(() -> server.audienceApi.orders(server).size() == 1));
        List<JsonObject> orders = server.audienceApi.orders(server);
        assertEquals("4", orders.get(0).get("goodsId").getAsString());
        assertEquals("14", orders.get(0).get("goodsModelId").getAsString());
        assertEquals("7", orders.get(0).get("addressId").getAsString());
        assertEquals("unpaid", orders.get(0).get("status").getAsString());
    }
}
