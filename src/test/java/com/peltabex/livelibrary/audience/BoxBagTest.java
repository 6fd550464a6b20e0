package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.dialog.BoxQiangDialogFragment;
import com.peltabex.livelibrary.ui.fragment.GameSelectDialogFragment;

import org.junit.Test;

/**
 * Treasure boxes (a box gift opens one in the room; a viewer follows the anchor and grabs a share of
 * its coins) and the backpack of the games sheet.
 */
public class BoxBagTest extends AudienceTestBase {

    @Test
    public void grabbingATreasureBox() throws Exception {
        setProfile("10001", "user_coin", "1000");
        setProfile("10007", "user_coin", "99999");
        assertEquals(0, postAs("10007", "/live/gift/send", "to_user_id", ANCHOR, "gift_id", "4", "num", "1", "type", "0").getInt("c"));
        enterRoom("10001");
        tap(topView(R.id.live_btn_box));
        BoxQiangDialogFragment box = dialog("box");
        TextView button = box.getView().findViewById(R.id.tv_djs_time);
        assertTrue(waitFor(() -> "关注Ta抢宝箱".contentEquals(button.getText()) || "抢宝箱".contentEquals(button.getText())));
        tap(button);
        assertTrue(waitFor(() -> "1100".equals(profile("10001", "user_coin"))));
        assertTrue(waitFor(() -> showsPart(box.getView(), "100")));
        assertTrue(waitFor(() -> server.homeApi.follows(server, "10001", ANCHOR)));
        // the share is one of the viewer's reward records (the recharge screen's 其他 list), the newest
        org.json.JSONObject reward = postAs("10001", "/user/amountrecord/rewardLog").getJSONObject("d")
                .getJSONObject("reward_list").getJSONArray("items").getJSONObject(0);
        assertEquals("幸运宝箱", reward.getString("source"));
        assertEquals("100", reward.getString("num"));
    }

    @Test
    public void theBackpackListsTheViewersGifts() {
        server.audienceApi.giveToPack(server, "10001", "1", 5);
        enterRoom("10001");
        tap(topView(R.id.live_btn_game));
        GameSelectDialogFragment games = dialog("game");
        tap(games.getView().findViewById(R.id.tvBag));
        assertTrue(waitFor(() -> showsPart(games.getView(), "玫瑰")));
    }
}
