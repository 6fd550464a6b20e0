/*
 * Checks the teen-mode start-up path: with a logged-in user whose teen state is "Y", the
 * launcher's next activity is the teen main screen, whose video grid loads three items from the
 * server's list request with location=1. Tapping a grid row then opens the video detail screen,
 * carrying the row position and a "child" source.
 */
package com.lanlalor.xiubo.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hn.library.user.UserManager;
import com.hn.library.utils.HnPrefUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.VideoDetailActivity;
import com.lanlalor.xiubo.activity.teenager.TeenagerMainActivity;
import com.lanlalor.xiubo.fragment.VideoSmallFragment;
import com.lanlalor.xiubo.video.VideoTestBase;

import org.junit.Test;

/** Teen mode: the app starts on the teen screen, whose one tab is the grid of short videos. */
public class TeenVideoListTest extends VideoTestBase {

    @Test
    public void teenModeStartsOnTheVideoGridWhichOpensAVideo() {
        login("10001");
        UserManager.getInstance().setTeenState("Y");
        // The teen state, the read flag and Wi-Fi are all set before launch(), so start-up already
        // sees them.
        HnPrefUtils.setBoolean(app().getString(R.string.isRead), true);
        onWifi();
        launch();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(TeenagerMainActivity.class.getName(), next.getComponent().getClassName());
        TeenagerMainActivity teen = start(next);

        VideoSmallFragment grid = waitShown(teen, VideoSmallFragment.class);
        assertNotNull(grid);
        // The server has three videos for this request, so the grid holds exactly three once
        // loading ends.
        assertTrue(waitFor(() -> grid.mData.size() == 3));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains(" /video/app/list ") && r.contains("location=1")));
        assertTrue(showsPart(item(grid.mRecycler, 1), "街头弹唱"));
        assertTrue(showsPart(item(grid.mRecycler, 1), server.user("10003").nickname()));

        tap(item(grid.mRecycler, 1));
        Intent open = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        // Row 1 was tapped, so the detail screen gets position 1; -1 would mean the extra was
        // missing.
        assertEquals(1, open.getIntExtra("pos", -1));
        assertEquals("child", open.getStringExtra("from"));
    }
}
