/*
 * Releases lucky bags from the anchor's points, which each test seeds to 2000 in the server
 * profile before going live. A release types the amount into et_num and taps confirm, and toasts
 * report the result of the dialog's checks or the server's answer. points() reads the balance back
 * from the server profile under the same lock. The server keeps one bag pending at a time, until
 * the test ends its countdown.
 */
package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.dialog.PublishBagFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Releasing a lucky bag from the anchor's points (user_dot): the dialog's limits and the server's. */
public class LuckyBagTest extends AnchorTestBase {
    /**
     * Set by onAirWithPoints and read by points(), so points() works only after a test has gone on
     * air.
     */
    String anchor;

    private void onAirWithPoints(String anchorId) {
        anchor = anchorId;
        synchronized (server.state) {
            server.user(anchorId).profile.addProperty("user_dot", "2000");
        }
        goLive(anchorId, "红包场");
    }

    private PublishBagFragment openBag() {
        tapRoom(R.id.live_btn_bag);
        PublishBagFragment bag = waitDialog(room.getChildFragmentManager(), PublishBagFragment.class);
        assertNotNull(bag);
        return bag;
    }

    private void release(PublishBagFragment bag, String amount) {
        ((EditText) bag.getView().findViewById(R.id.et_num)).setText(amount);
        tap(bag.getView().findViewById(R.id.btn_confirm));
    }

    private String points() {
        synchronized (server.state) {
            return server.user(anchor).profile.get("user_dot").getAsString();
        }
    }

    @Test
    public void releasedBagTakesThePoints() {
        onAirWithPoints("10002");
        PublishBagFragment bag = openBag();
        assertTrue(showsPart(bag.getView(), "剩余积分：2000"));
        release(bag, "500");
        assertTrue(toastShown("发布成功"));
        assertEquals("1500", points());
        assertNotNull(room.mLuckBag);
        // The bag reports 1500, the balance left after 2000 − 500, and a 60-second countdown.
        assertEquals(1500, room.mLuckBag.getD().getPoint());
        assertEquals(60, room.mLuckBag.getD().getCount_down_time());
    }

    @Test
    public void limitsOfTheDialogAndOfTheServer() {
        onAirWithPoints("10008");
        PublishBagFragment bag = openBag();
        release(bag, "3500");
        assertTrue(toastShown("输入积分不能超过3000"));
        // Reset so that the next check for the same text can only pass on a toast from the next
        // release.
        ShadowToast.reset();
        // An amount too large for an int still gets the over-3000 message rather than the
        // invalid-number one.
        release(bag, "99999999999");
        assertTrue(toastShown("输入积分不能超过3000"));
        // 2500 is under the 3000 cap but over the 2000 balance.
        release(bag, "2500");
        assertTrue(toastShown("积分不足"));
        release(bag, "abc");
        assertTrue(toastShown("请输入正确的数值"));
        // None of the four refused releases cost any points.
        assertEquals("2000", points());

        // one bag at a time: a second one before the first opens is refused by the server
        release(bag, "100");
        assertTrue(toastShown("发布成功"));
        release(openBag(), "100");
        assertTrue(toastShown("上一个红包还未开启"));
        // 2000 − 100 = 1900: the refused second bag took nothing.
        assertEquals("1900", points());
        // once it is drawn, the next one may go
        server.anchorApi.endBagCountDown(server, "10008");
        // Reset again because the same success text is expected once more.
        ShadowToast.reset();
        release(openBag(), "100");
        assertTrue(toastShown("发布成功"));
        // 1900 − 100 = 1800 once the first bag's countdown has ended.
        assertEquals("1800", points());
    }
}
