/*
 * Exercises the main screen's short-video tab as user 10001 against the test server. It covers the
 * "0" (all) feed and the "1" (followed) feed, and liking and unliking video 501. It also covers
 * commenting through the comment sheet and its input dialog, and voting for 501 and reporting its
 * author. Each test opens the tab through VideoTestBase helpers and waits for the page's
 * videoDetail request. It then settles the main looper so the answer is bound before views are
 * read. Results are checked both on the views and in the server's records (videoApi, audienceApi).
 */
package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.dialog.HnInputTextMsgDialog;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.dialog.HnVideoCommDialog;
import com.lanlalor.xiubo.fragment.HomeVideoFragment;
import com.lanlalor.xiubo.fragment.video.VideoDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** The main screen's short-video tab: the feed from the server, a video's detail, liking it. */
public class VideoFeedTest extends VideoTestBase {

    /**
     * Opens the main screen as 10001, then the feed page whose isFollow argument matches: "0" for
     * all videos, "1" for followed users' videos.
     */
    private RecyclerView openFeed(String isFollow) {
        return openFeed(openMain("10001"), isFollow);
    }

    @Test
    public void theAllTabListsTheServersVideosAndShowsTheFirstOnesDetail() {
        RecyclerView list = openFeed("0");
        // The all feed holds three videos, and row 0 is the first of them.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = item(list, 0);
        assertNotNull(first);
        assertTrue(showsPart(first, "今天的晚霞"));
        assertTrue(showsPart(first, "@"));
        // the page on screen asks for its video's detail; the follow button shows for another user's video
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /video/app/videoDetail")
                && r.contains("id=501"))));
        // ivFouse is polled rather than read once, because it changes only after the detail answer
        // arrives.
        assertTrue(waitFor(() -> item(list, 0).findViewById(R.id.ivFouse).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theFollowTabListsOnlyFollowedUsersVideos() {
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_small_video);
        HomeVideoFragment tab = waitShown(main, HomeVideoFragment.class);
        // the user switches to the "关注" page
        ((ViewPager) tab.requireView().findViewById(R.id.viewPager)).setCurrentItem(0);
        // page returns the tab's child VideoDetailFragment whose isFollow argument is "1", waiting
        // until that fragment has a view.
        VideoDetailFragment page = page(tab, "1");
        assertNotNull(page);
        // 10001 follows 10004 and 10005, who posted no video: the page shows its empty state
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /video/app/list")
                && r.contains("is_follow=1"))));
        // Without settling, the count could be read before the empty answer reaches the adapter.
        settle(300);
        RecyclerView list = page.requireView().findViewById(R.id.mRvLittleVideo);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void likingAVideoCountsOnTheServerAndTappingAgainTakesItBack() {
        RecyclerView list = openFeed("0");
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /video/app/videoDetail"))));
        settle(300);
        // mIvZan's text is the like count: 1 before the tap, 2 after 10001 likes it, 1 again after
        // the second tap.
        TextView zan = item(list, 0).findViewById(R.id.mIvZan);
        assertEquals("1", zan.getText().toString());

        tap(zan);
        assertTrue(waitFor(() -> "2".contentEquals(((TextView) item(list, 0).findViewById(R.id.mIvZan)).getText())));
        // The server both counts the like and records 10001 among the likers; the second tap
        // removes 10001 from them.
        assertEquals(2, server.videoApi.likes("501"));
        assertTrue(server.videoApi.likes("501", "10001"));

        tap(item(list, 0).findViewById(R.id.mIvZan));
        assertTrue(waitFor(() -> "1".contentEquals(((TextView) item(list, 0).findViewById(R.id.mIvZan)).getText())));
        assertFalse(server.videoApi.likes("501", "10001"));
    }

    @Test
    public void aCommentWrittenInTheCommentSheetIsStoredAndListed() {
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_small_video);
        VideoDetailFragment page = page(waitShown(main, HomeVideoFragment.class), "0");
        RecyclerView list = page.requireView().findViewById(R.id.mRvLittleVideo);
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /video/app/videoDetail"))));
        settle(300);

        // mIvComm opens the comment sheet; its mTvComm button then opens an HnInputTextMsgDialog,
        // which is the latest dialog.
        tap(item(list, 0).findViewById(R.id.mIvComm));
        HnVideoCommDialog sheet = waitDialog(main, HnVideoCommDialog.class);
        assertNotNull(sheet);
        tap(sheet.getDialog().findViewById(R.id.mTvComm));
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof HnInputTextMsgDialog);
        ((TextView) input.findViewById(R.id.etInput)).setText("拍得真好");
        tap(input.findViewById(R.id.tvSend));

        assertTrue(waitFor(() -> server.videoApi.comments("501").contains("拍得真好")));
        // Once the comment is stored, the row's comment count reads 1 and the sheet's own list
        // shows the comment.
        assertTrue(waitFor(() -> "1".contentEquals(((TextView) item(list, 0).findViewById(R.id.mIvComm)).getText())));
        assertTrue(waitFor(() -> showsPart(sheet.getDialog().findViewById(R.id.mRecycler), "拍得真好")));
    }

    @Test
    public void aVideoIsVotedForAndItsAuthorReportedAndTheRowOffersNoShare() {
        HnMainActivity main = openMain("10001");
        // openFeedWithDetail has already waited for the detail and settled, so the vote label is
        // bound.
        RecyclerView list = openFeedWithDetail(main);
        // 501 takes part in the vote with one vote
        TextView vote = item(list, 0).findViewById(R.id.mTvVote);
        // The label is the vote count followed by "票". 501 starts at one vote, and 10001's vote
        // makes it "2票".
        assertEquals("1票", vote.getText().toString());
        tap(vote);
        assertTrue(waitFor(() -> server.videoApi.voters("501").contains("10001")));
        assertTrue(toastShown("投票成功+1"));
        assertTrue(waitFor(() -> "2票".contentEquals(((TextView) item(list, 0).findViewById(R.id.mTvVote)).getText())));

        // the feed's row keeps its share button hidden (the adapter hides it on every row): no share is offered
        assertFalse(item(list, 0).findViewById(R.id.mIvShare).isShown());
        // requested searches the server's request log, so this proves no share-success call was
        // sent.
        assertFalse(requested("/video/app/shareVideoSuccess"));

        // the tab's more button reports the author of the video on screen
        HomeVideoFragment tab = waitShown(main, HomeVideoFragment.class);
        // This is the tab's mIvMore, not the row's; it reports the author of the video on screen,
        // 10002.
        tap(tab.requireView().findViewById(R.id.mIvMore));
        HnReportUserDialog report = waitDialog(main, HnReportUserDialog.class);
        assertNotNull(report);
        RadioButton reason = report.getDialog().findViewById(R.id.rbReason2);
        reason.setChecked(true);
        tap(report.getDialog().findViewById(R.id.tvConfirm));
        // Each report is an array of reporter, reported user and reason text; the reason must
        // match the checked radio button's label.
        assertTrue(waitFor(() -> server.audienceApi.reports(server).stream()
                .anyMatch(r -> r[0].equals("10001") && r[1].equals("10002") && r[2].equals(reason.getText().toString()))));
        assertTrue(toastShown("举报成功"));
    }
}
