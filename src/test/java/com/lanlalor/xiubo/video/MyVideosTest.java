/*
 * Drives user 10001's own video from the mine tab's grid into VideoDetailActivity's pager, then
 * deletes it there. The grid holds one video, and the pager page requests the detail of video 503.
 * The more button deletes the video after a CommDialog confirmation. The deletion is checked in
 * the server's list of the user's titles, by a toast, and by the detail screen finishing.
 */
package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.view.CommDialog;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.VideoDetailActivity;
import com.lanlalor.xiubo.activity.VideoMySmallActivity;
import com.lanlalor.xiubo.fragment.video.SmallVideoDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's "my videos" grid, a video of it opened in the detail pager, deleting it there. */
public class MyVideosTest extends VideoTestBase {

    @Test
    public void myVideoOpensInTheDetailPagerAndIsDeletedThere() {
        // openFromMine opens the main screen as 10001, taps the rl_my_video row on the mine tab
        // and starts the activity that tap asked for.
        VideoMySmallActivity grid = openFromMine("10001", R.id.rl_my_video);
        // The grid fills asynchronously, so the test polls until mData holds exactly one video.
        assertTrue(waitFor(() -> grid.mData.size() == 1));
        View cell = item(grid.mRecycler, 0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.mTvSee).getVisibility());

        tap(cell);
        // nextStarted returns the intent the tap asked to start; the test then starts it itself.
        Intent next = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        VideoDetailActivity detail = start(next);
        SmallVideoDetailFragment pager = waitShown(detail, SmallVideoDetailFragment.class);
        RecyclerView pages = pager.requireView().findViewById(R.id.mRvLittleVideo);
        // The detail arrives only after this request, so the title is read after it shows in the
        // request log.
        assertTrue(waitFor(() -> server.requests().stream()
                .anyMatch(r -> r.startsWith("POST /video/app/videoDetail") && r.contains("id=503"))));
        settle(300);
        assertTrue(showsPart(item(pages, 0), "我的第一个视频"));

        // in "mine" the more button deletes, after the user confirms
        View more = item(pages, 0).findViewById(R.id.mIvMore);
        assertEquals(View.VISIBLE, more.getVisibility());
        tap(more);
        // The newest dialog is the confirmation, and its mTvRight button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommDialog);
        tap(confirm.findViewById(R.id.mTvRight));
        assertTrue(waitFor(() -> server.videoApi.videoTitles("10001").isEmpty()));
        assertTrue(toastShown("删除成功"));
        assertTrue(waitFor(detail::isFinishing));
    }
}
