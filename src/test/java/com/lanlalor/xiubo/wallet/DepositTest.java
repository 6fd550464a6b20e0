package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.dialog.HnRechargeMethodDialog;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnMyRechargeActivity;
import com.lanlalor.xiubo.activity.VirtualRechargeActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;

import org.junit.Test;

import stubserver.WalletApi;

/**
 * The wallet (crypto) deposit: from the combo page's payment choice, the deposit screen shows the
 * user's own deposit address as text and QR code with the coins one USDT buys, and copies the address.
 */
public class DepositTest extends WalletTestBase {

    @Test
    public void theDepositScreenShowsAndCopiesTheUsersAddress() throws ReflectiveOperationException {
        // ARouter is started once per process and keeps its first application: point it at this one.
        java.lang.reflect.Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        router.set(null, app());
        HnMyAccountActivity account = openAccount("10001");
        tap(account.findViewById(R.id.tv_combo));
        HnMyRechargeActivity combos = startNext(HnMyRechargeActivity.class);
        assertTrue(waitFor(() -> combos.mCombos.size() == 4));
        tap(item(combos.mRecyclerView, 0));
        HnRechargeMethodDialog pay = waitDialog(combos, HnRechargeMethodDialog.class);
        assertNotNull(pay);
        tap(pay.getDialog().findViewById(R.id.rlVirtual));

        VirtualRechargeActivity deposit = startNext(VirtualRechargeActivity.class);
        TextView address = deposit.findViewById(R.id.tvQrCode);
        assertTrue(waitFor(() -> address.getText().length() > 0));
        assertEquals(WalletApi.of(server).depositAddress("10001"), address.getText().toString());
        assertEquals("1U = 70(鹭豆)", ((TextView) deposit.findViewById(R.id.tvZuanShi)).getText().toString());
        assertNotNull(((ImageView) deposit.findViewById(R.id.imgQrCode)).getDrawable());

        tap(deposit.findViewById(R.id.tv_copy));
        assertTrue(toastShown("复制成功"));
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
