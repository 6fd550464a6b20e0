/*
 * Each case sets viewer 10001's balance, enters the room and uses openGiftsAndPick to select a
 * gift by name before pressing send. Balances are read through profile from the stub server's
 * state. The app's cached user and the dialog's text show what the app took from the answer. The
 * count case goes through the gift_num input dialog, whose field is capped by what the balance
 * buys. The low-balance case expects a plain prompt dialog whose right button starts the account
 * activity.
 */
package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.user.UserManager;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.gift.GiftDialog;
import com.peltabex.livelibrary.ui.gift.InputDialogFragment;

import org.junit.Test;

/**
 * Sending a gift from the room's gift dialog: the viewer's balance falls, the anchor's income and the
 * room's contribution list rise, the gift message reaches the room; a count entered sends that many at once;
 * too few coins (c 10024) offer to recharge (去充值 opens the account page).
 */
public class GiftTest extends AudienceTestBase {

    /**
     * Scans every gift and keeps the last index whose name matches.
     */
    private GiftDialog openGiftsAndPick(String name) {
        tap(topView(R.id.live_btn_gift));
        GiftDialog gifts = dialog("gift");
        assertTrue(waitFor(() -> gifts.mGifts.size() > 0));
        int pos = -1;
        for (int i = 0; i < gifts.mGifts.size(); i++) {
            if (gifts.mGifts.get(i).name.equals(name)) {
                pos = i;
            }
        }
        tap(item(gifts.mRvGift, pos));
        // The selection must follow the tapped row, so that the send below sends this gift.
        assertEquals(pos, gifts.mSelected);
        return gifts;
    }

    @Test
    public void aGiftMovesCoinsToTheAnchorAndReachesTheRoom() throws Exception {
        setProfile("10001", "user_coin", "1000");
        enterRoom("10001");
        // Read first, so the anchor's income is checked as a rise rather than an absolute value.
        String dotBefore = profile(ANCHOR, "user_dot");
        GiftDialog gifts = openGiftsAndPick("跑车");
        tap(gifts.getView().findViewById(R.id.live_btn_send_gift));
        assertTrue(toastShown(app().getString(R.string.live_gift_send_success)));
        // 跑车 costs 100 here: 1000 coins fall to 900, and the anchor's user_dot rises by the same
        // 100.
        assertEquals("900", profile("10001", "user_coin"));
        assertEquals(String.valueOf(Long.parseLong(dotBefore) + 100), profile(ANCHOR, "user_dot"));
        // The app's cached user must match the server right after the toast, with no wait.
        assertEquals("900", UserManager.getInstance().getUser().getUser_coin());
        assertTrue(waitFor(() -> showsPart(gifts.getView(), "900")));
        // the room hears send_gift
        assertTrue(waitFor(() -> top().mMessages.stream().anyMatch(m -> "send_gift".equals(m.getType()))));
        // the contribution list of the anchor now has the viewer
        org.json.JSONObject rank = postAs("10003", "/live/ranking/anchorFans", "anchor_user_id", ANCHOR, "type", "day", "page", "1");
        // The whole response is the failure message; the viewer's id is matched as a quoted JSON
        // string.
        assertTrue(rank.toString(), rank.getJSONObject("d").getJSONObject("rank").getJSONArray("items").toString().contains("\"10001\""));
    }

    @Test
    public void threeRosesAreSentAtOnceInTheCountTheUserEnters() {
        setProfile("10001", "user_coin", "1000");
        enterRoom("10001");
        String dotBefore = profile(ANCHOR, "user_dot");
        GiftDialog gifts = openGiftsAndPick("玫瑰");
        TextView count = gifts.getView().findViewById(R.id.live_tv_gift_num);
        // A fresh pick starts at one, and the input dialog opens on the same count.
        assertEquals("×1", count.getText().toString());
        tap(count);
        InputDialogFragment input = dialog("gift_num");
        EditText number = input.getView().findViewById(R.id.et_input);
        assertEquals("1", number.getText().toString());
        // more than the balance buys is cut to what it buys
        number.setText("2000");
        // Roses cost 1 coin each here, so a balance of 1000 buys at most 1000 and the entered 2000
        // is cut to that.
        assertEquals("1000", number.getText().toString());
        number.setText("3");
        assertTrue(showsPart(input.getView(), "本次赠送消耗3.0个鹭豆"));
        tap(input.getView().findViewById(R.id.tv_confirm));
        // Confirming writes the count back to the gift dialog's label.
        assertEquals("×3", count.getText().toString());

        tap(gifts.getView().findViewById(R.id.live_btn_send_gift));
        assertTrue(toastShown(app().getString(R.string.live_gift_send_success)));
        // Three roses at 1 coin each take 1000 to 997, and the anchor gains 3.
        assertEquals("997", profile("10001", "user_coin"));
        assertEquals(String.valueOf(Long.parseLong(dotBefore) + 3), profile(ANCHOR, "user_dot"));
    }

    @Test
    public void tooFewCoinsOfferToRecharge() {
        enterRoom("10001");
        // Lowered only after entering, so the room opens normally and just the send meets 50 coins
        // against the 100 the 跑车 costs.
        setProfile("10001", "user_coin", "50");
        GiftDialog gifts = openGiftsAndPick("跑车");
        tap(gifts.getView().findViewById(R.id.live_btn_send_gift));
        assertTrue(waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && showsPart(latestDialog().getWindow().getDecorView(), "余额不足，请充值")));
        // A refused send leaves the server balance as it was.
        assertEquals("50", profile("10001", "user_coin"));
        // 去充值 opens the account page by its route
        tap(latestDialog().findViewById(R.id.mTvRight));
        // Only the started intent's class is checked; the account activity is not built.
        assertEquals("com.lanlalor.xiubo.activity.account.HnMyAccountActivity", nextStarted().getComponent().getClassName());
    }
}
