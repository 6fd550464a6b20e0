/*
 * Checks the anchor's gift dialog against gifts and rewards seeded straight into the test server.
 * The 礼物 tab counts only gifts sent to this anchor in the room, and the 打赏 tab holds rewards given
 * elsewhere. Each tab is an AuchorGiftFragment in the dialog's pager, reached through its child
 * fragment manager or getMFragments.
 */
package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorGiftFragment;
import com.peltabex.livelibrary.widget.dialog.HNgiftDialogNew;

import org.junit.Test;

/** The gifts the anchor received in the room (礼物) and the rewards elsewhere (打赏): who gave what, the total and the number of givers. */
public class GiftRecordTest extends AnchorTestBase {
    @Test
    public void receivedGiftsAreListedWithTheirTotal() {
        goLive("10002", "礼物场");
        // The last argument is the coin value that the totals add up, and the count only shows in
        // the row text: 30 + 500 = 530, not 3 × 30 + 500.
        server.anchorApi.gift(server, "10007", "10002", "玫瑰", 3, 30);
        server.anchorApi.gift(server, "10001", "10002", "跑车", 1, 500);
        server.anchorApi.gift(server, "10001", "10004", "游艇", 1, 900); // another anchor's
        server.anchorApi.reward(server, "10007", "10002", "棒棒糖", 2, 20); // on the anchor's short video

        tapRoom(R.id.live_btn_gift);
        HNgiftDialogNew dialog = waitDialog(room.getChildFragmentManager(), HNgiftDialogNew.class);
        assertNotNull(dialog);
        assertTrue(shows(dialog.getView(), "礼物"));
        assertTrue(shows(dialog.getView(), "打赏"));
        assertTrue(waitFor(() -> requested("/live/anchor/giftRecord")));
        AuchorGiftFragment gifts = find(dialog.getChildFragmentManager(), AuchorGiftFragment.class);
        assertNotNull(gifts);
        // 530 is the roses' 30 plus the car's 500; the yacht sent to 10004 and the 20-coin reward
        // stay out of it.
        assertTrue(waitFor(() -> "530".contentEquals(gifts.tv_left_coin.getText())));
        // Two givers, 10007 and 10001; 10001's gift to another anchor does not add a third.
        assertEquals("2", gifts.tv_right_reward.getText().toString());
        assertEquals(2, gifts.mHnGiftInAuchorFAdapter.getData().size());
        // The car is expected in the first row and 土豪阿强's roses in the second.
        assertTrue(showsPart(item(gifts.recyclerview, 0), "送来1个\"跑车\""));
        assertTrue(showsPart(item(gifts.recyclerview, 1), "土豪阿强"));
        assertTrue(showsPart(item(gifts.recyclerview, 1), "送来3个\"玫瑰\""));
        assertTrue(showsPart(dialog.getView(), "530"));

        // the other tab: the rewards given outside the room
        tap(dialog.getView().findViewById(R.id.tvGiftRight));
        slide(dialog.getView().findViewById(R.id.viewPager_gift));
        AuchorGiftFragment rewards = (AuchorGiftFragment) dialog.getMFragments().get(1);
        // The null check covers the second page before its adapter has been set up.
        assertTrue(waitFor(() -> rewards.mHnGiftInAuchorFAdapter != null && rewards.mHnGiftInAuchorFAdapter.getData().size() == 1));
        assertTrue(showsPart(item(rewards.recyclerview, 0), "棒棒糖"));
        // Only the reward's 20 coins count on this tab.
        assertEquals("20", rewards.tv_left_coin.getText().toString());
    }
}
