package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.dialog.LuckBagResultDialogFragment;

import org.junit.Test;

/**
 * The anchor's lucky bag: when its count down ends the points are shared out among the viewers in the
 * room, and each viewer sees what he got (and the anchor who gave it).
 */
public class LuckBagTest extends AudienceTestBase {

    @Test
    public void aViewerSeesHisShareOfTheAnchorsLuckyBag() throws Exception {
        setProfile(ANCHOR, "user_dot", "800");
        enterRoom("10001");
        String dot = profile("10001", "user_dot");
        assertEquals(0, postAs(ANCHOR, "/live/luckybag/release", "amount", "300").getInt("c"));
        server.anchorApi.endBagCountDown(server, ANCHOR);

        LuckBagResultDialogFragment result = dialog("luck_bag");
        // the viewer alone shares the bag: all 300 points are his
        assertEquals(300, server.anchorApi.bagShare(server, ANCHOR, "10001"));
        assertTrue(waitFor(() -> shows(result.getView().findViewById(R.id.tv_random), "300")));
        assertTrue(showsPart(result.getView().findViewById(R.id.tv_nick), "小鹭"));
        assertEquals(String.valueOf(Long.parseLong(dot.isEmpty() ? "0" : dot) + 300), profile("10001", "user_dot"));
        assertEquals("500", profile(ANCHOR, "user_dot"));

        // going home with the result up: Android parcels the room's saved state
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved);
        saved.writeToParcel(Parcel.obtain(), 0);
    }
}
