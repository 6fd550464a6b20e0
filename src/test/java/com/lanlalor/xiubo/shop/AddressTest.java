/*
 * Tests the shipping-address screens, with the list started straight from an intent after login.
 * An address is added through the form and its region picker. A row is edited, then deleted, after
 * its hidden buttons are swiped into view. Choosing a row finishes the list with that address as
 * its result. A second test walks the save button's checks in order and ends with a number that
 * the server refuses. Saved addresses are read from the server through shop().addresses, not from
 * the list.
 */
package com.lanlalor.xiubo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.AddressAddActivity;
import com.peltabex.livelibrary.ui.ReceivingAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


/**
 * Shipping addresses: the address list that the room's order sheet opens, a new address
 * with the region picker, editing and deleting one, and choosing one for the order.
 */
public class AddressTest extends ShopTestBase {

    private ReceivingAddressActivity openList(String userId) {
        login(userId);
        // The login comes first, so the list loads this user's addresses.
        return start(new Intent(app(), ReceivingAddressActivity.class));
    }

    private AddressAddActivity openAdd(ReceivingAddressActivity list, int button) {
        tap(list, button);
        return startNext(AddressAddActivity.class);
    }

    /** Swipes the address row to the left, as a finger would, which slides its edit and delete buttons in. */
    private static void swipeOpen(View row) {
        long t = SystemClock.uptimeMillis();
        // The drag runs from 20 px inside the right edge to a quarter of the width, with events 20
        // ms apart. For a row 400 px wide, the x values are 380, 360 and 100, a 280 px move to the
        // left.
        int y = row.getHeight() / 2;
        float[] xs = {row.getWidth() - 20, row.getWidth() - 40, row.getWidth() / 4f};
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, xs[1], y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, xs[2], y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, xs[2], y, 0));
        // Lets the slide finish so the edit and delete buttons sit where taps reach them.
        settle(300);
    }

    @Test
    public void addEditDeleteAndChooseAnAddress() {
        ReceivingAddressActivity list = openList("10003");
        RecyclerView rows = list.findViewById(R.id.mRecycler);
        AddressAddActivity add = openAdd(list, R.id.newAddress);
        assertEquals("新增收货地址", add.tv_title_address.getText().toString());
        add.edi_name.setText("小鹭");
        add.edi_phone.setText("13912345678");
        tap(add, R.id.lin_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.options1)).setValue(0);
        tap(picker.findViewById(R.id.options_submit));
        assertTrue(add.tv_address.getText().toString().length() > 2);
        add.edi_address.setText("学府路8号");
        tap(add, R.id.tv_save);
        assertTrue(waitFor(add::isFinishing));
        List<JsonObject> saved = shop().addresses("10003");
        assertEquals(1, saved.size());
        assertEquals("小鹭", saved.get(0).get("receiver").getAsString());
        assertEquals("学府路8号", saved.get(0).get("address").getAsString());
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1 && showsPart(item(rows, 0), "小鹭")));

        // edit: the row's menu opens the same screen filled in
        swipeOpen(item(rows, 0));
        // Edit opens the same add screen, titled for editing and filled with the saved phone.
        tap(item(rows, 0).findViewById(R.id.mEdit));
        AddressAddActivity edit = startNext(AddressAddActivity.class);
        assertEquals("编辑地址", edit.tv_title_address.getText().toString());
        assertEquals("13912345678", edit.edi_phone.getText().toString());
        edit.edi_name.setText("小鹭鸶");
        // Ticking the checkbox makes this address the default. The server stores it as isDefault
        // and the row shows 默认.
        edit.checkbox.setChecked(true);
        tap(edit, R.id.tv_save);
        assertTrue(waitFor(edit::isFinishing));
        saved = shop().addresses("10003");
        assertEquals(1, saved.size());
        assertEquals("小鹭鸶", saved.get(0).get("receiver").getAsString());
        assertTrue(saved.get(0).get("isDefault").getAsBoolean());
        assertTrue(waitFor(() -> showsPart(item(rows, 0), "小鹭鸶") && showsPart(item(rows, 0), "默认")));

        // a second address, then the first is deleted
        server.audienceApi.addAddress(server, "10003", "99", "老周");
        EventBus.getDefault().post("saveAddress");
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));
        // Row 0 is still the first address, so deleting it leaves only the one with id 99.
        swipeOpen(item(rows, 0));
        tap(item(rows, 0).findViewById(R.id.mDelete));
        assertTrue(waitFor(() -> shop().addresses("10003").size() == 1));
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1 && showsPart(item(rows, 0), "老周")));

        // choose: a tap hands the address back to the order sheet
        tap(item(rows, 0).findViewById(R.id.itemView));
        assertTrue(list.isFinishing());
        // Choosing a row finishes the list with RESULT_OK. The extras carry id 99 as an int, the
        // receiver, and the full address built from the stored record.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals(99, chosen.getIntExtra("id", -1));
        assertEquals("老周", chosen.getStringExtra("receiver"));
        assertEquals("广东省深圳市南山区测试路1号", chosen.getStringExtra("address"));
    }

    @Test
    public void theFormIsCheckedBeforeSaving() {
        ReceivingAddressActivity list = openList("10004");
        AddressAddActivity add = openAdd(list, R.id.newAddress);
        // Each tap of save reports the first field still wrong, in order: name, phone present,
        // phone format, region, detail address.
        tap(add, R.id.tv_save);
        assertTrue(toastShown("请输入收货人名字"));
        add.edi_name.setText("小鹭");
        tap(add, R.id.tv_save);
        assertTrue(toastShown("请输入手机号码"));
        add.edi_phone.setText("1391234");
        tap(add, R.id.tv_save);
        assertTrue(toastShown("请输入正确的手机号码"));
        add.edi_phone.setText("13912345678");
        tap(add, R.id.tv_save);
        assertTrue(toastShown("请选择省市区"));
        tap(add, R.id.lin_address);
        // Submitting the picker without moving it still fills a region, since the next refusal is
        // about the detail address.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.options_submit));
        tap(add, R.id.tv_save);
        assertTrue(toastShown("请输入详细地址"));
        assertTrue(shop().addresses("10004").isEmpty());

        // the server refuses a number that is not a mobile number: its message shows, the screen stays
        add.edi_phone.setText("23912345678");
        add.edi_address.setText("学府路8号");
        // Every field is now filled, so this refusal comes back from the server with the same text
        // as the local phone check. The list stays empty and the form stays open.
        tap(add, R.id.tv_save);
        assertTrue(toastShown("请输入正确的手机号码"));
        assertTrue(shop().addresses("10004").isEmpty());
        assertFalse(add.isFinishing());
    }
}
