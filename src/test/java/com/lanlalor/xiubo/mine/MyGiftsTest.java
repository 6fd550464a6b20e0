/*
 * Seeds gifts through the fake server's anchor API, then opens the gift record and gift value
 * screens from the all hub and checks what they render. The record pages are fragments filled from
 * server replies, so records polls the fragment manager until the wanted page has rows. The
 * received and sent pages are told apart by their type field.
 */
package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnMyGiftActivity;
import com.lanlalor.xiubo.activity.hnMyGiftValueActivity;
import com.lanlalor.xiubo.fragment.HnGiftFragment;

import org.junit.Test;

/**
 * Gift records and gift value, from the "all" hub: the gifts the user received in live rooms and
 * sent, and the value of those received toward the next gift level.
 */
public class MyGiftsTest extends MineTestBase {

    /** The records page of the type ("recevie_for_live", "send") once it has loaded. */
    private static HnGiftFragment records(HnMyGiftActivity page, String type) {
        // A one-element array lets the waitFor lambda hand back the fragment it found, since a
        // lambda captures only effectively final locals.
        HnGiftFragment[] found = new HnGiftFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                // A page counts only when its type matches and its values are non-empty, so a page
                // that has not loaded yet keeps the poll going.
                if (f instanceof HnGiftFragment && type.equals(((HnGiftFragment) f).type)
                        && !((HnGiftFragment) f).values.isEmpty()) {
                    found[0] = (HnGiftFragment) f;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    @Test
    public void receivedAndSentGiftsAreListed() {
        // Arguments run sender, receiver, gift name, count, value: 10007 gives 10003 three roses,
        // so 10003's received list names 10007's nickname.
        server.anchorApi.gift(server, "10007", "10003", "玫瑰", 3, 30);
        server.anchorApi.gift(server, "10003", "10002", "跑车", 1, 500);
        tap(openAll("10003"), R.id.tvGiftRecord);
        HnMyGiftActivity page = next(HnMyGiftActivity.class);

        HnGiftFragment received = records(page, "recevie_for_live");
        assertEquals(1, received.values.size());
        assertTrue(showsPart(item(received.mRecycler, 0), "玫瑰 x3"));
        assertTrue(showsPart(item(received.mRecycler, 0), "土豪阿强"));
        tap(page, R.id.tvMySendGift);
        // The tab tap is followed by a slide of the pager, so the send page is the one shown when
        // records polls for it.
        slide(page.vp);
        HnGiftFragment sent = records(page, "send");
        assertEquals(1, sent.values.size());
        assertTrue(showsPart(item(sent.mRecycler, 0), "跑车 x1"));
        assertTrue(showsPart(item(sent.mRecycler, 0), "主播阿杰"));
    }

    @Test
    public void giftValueCountsTowardTheNextLevel() {
        server.anchorApi.gift(server, "10007", "10008", "城堡", 1, 1200);
        tap(openAll("10008"), R.id.tvMyGiftNum);
        hnMyGiftValueActivity value = next(hnMyGiftValueActivity.class);
        // 1200 received against a 2000 target gives the text 1200/2000.00, level 2, and 2000 -
        // 1200 = 800 left to the next level.
        assertTrue(waitFor(() -> "1200/2000.00".contentEquals(value.tvGiftValue.getText())));
        assertEquals("Lv.2", value.tvNowLevel.getText().toString());
        assertEquals("距离升级：800", ((TextView) value.findViewById(R.id.tvGiftNextTop)).getText().toString());
    }
}
