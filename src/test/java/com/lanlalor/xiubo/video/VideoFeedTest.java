package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.dialog.HnInputTextMsgDialog;
import com.lanlalor.xiubo.dialog.HnVideoCommDialog;
import com.lanlalor.xiubo.fragment.HomeVideoFragment;
import com.lanlalor.xiubo.fragment.video.VideoDetailFragment;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The main screen's short-video tab: the feed from the server, a video's detail, liking it. */
public class VideoFeedTest extends HomeTestBase {

    /** The feed page of the tab ("0" = all, "1" = followed users') in the video tab. */
    private static VideoDetailFragment page(HomeVideoFragment tab, String isFollow) {
        List<VideoDetailFragment> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof VideoDetailFragment && f.getView() != null
                        && isFollow.equals(f.requireArguments().getString("isFollow"))) {
                    found.add((VideoDetailFragment) f);
                    return true;
                }
            }
            return false;
        });
        return found.isEmpty() ? null : found.get(0);
    }

    private RecyclerView openFeed(String isFollow) {
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_small_video);
        HomeVideoFragment tab = waitShown(main, HomeVideoFragment.class);
        assertNotNull(tab);
        VideoDetailFragment page = page(tab, isFollow);
        assertNotNull(page);
        RecyclerView list = page.requireView().findViewById(R.id.mRvLittleVideo);
        assertTrue("feed loaded", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        return list;
    }

    @Test
    public void theAllTabListsTheServersVideosAndShowsTheFirstOnesDetail() {
        RecyclerView list = openFeed("0");
        assertEquals(3, list.getAdapter().getItemCount());
        View first = item(list, 0);
        assertNotNull(first);
        assertTrue(showsPart(first, "今天的晚霞"));
        assertTrue(showsPart(first, "@"));
        // the page on screen asks for its video's detail; the follow button shows for another user's video
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /video/app/videoDetail")
                && r.contains("id=501"))));
        assertTrue(waitFor(() -> item(list, 0).findViewById(R.id.ivFouse).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theFollowTabListsOnlyFollowedUsersVideos() {
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_small_video);
        HomeVideoFragment tab = waitShown(main, HomeVideoFragment.class);
        // the user switches to the "关注" page
        ((ViewPager) tab.requireView().findViewById(R.id.viewPager)).setCurrentItem(0);
        VideoDetailFragment page = page(tab, "1");
        assertNotNull(page);
        // 10001 follows 10004 and 10005, who posted no video: the page shows its empty state
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /video/app/list")
                && r.contains("is_follow=1"))));
        settle(300);
        RecyclerView list = page.requireView().findViewById(R.id.mRvLittleVideo);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void likingAVideoCountsOnTheServerAndTappingAgainTakesItBack() {
        RecyclerView list = openFeed("0");
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /video/app/videoDetail"))));
        settle(300);
        TextView zan = item(list, 0).findViewById(R.id.mIvZan);
        assertEquals("1", zan.getText().toString());

        tap(zan);
        assertTrue(waitFor(() -> "2".contentEquals(((TextView) item(list, 0).findViewById(R.id.mIvZan)).getText())));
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

        tap(item(list, 0).findViewById(R.id.mIvComm));
        HnVideoCommDialog sheet = waitDialog(main, HnVideoCommDialog.class);
        assertNotNull(sheet);
        tap(sheet.getDialog().findViewById(R.id.mTvComm));
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof HnInputTextMsgDialog);
        ((TextView) input.findViewById(R.id.etInput)).setText("拍得真好");
        tap(input.findViewById(R.id.tvSend));

        assertTrue(waitFor(() -> server.videoApi.comments("501").contains("拍得真好")));
        assertTrue(waitFor(() -> "1".contentEquals(((TextView) item(list, 0).findViewById(R.id.mIvComm)).getText())));
        assertTrue(waitFor(() -> showsPart(sheet.getDialog().findViewById(R.id.mRecycler), "拍得真好")));
    }
}
