package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.fragment.HomeVideoFragment;
import com.lanlalor.xiubo.fragment.userhome.HnUserPublishFragment;
import com.lanlalor.xiubo.fragment.video.VideoDetailFragment;
import com.lanlalor.xiubo.home.HomeTestBase;

import java.util.ArrayList;
import java.util.List;

/** Short-video tests: the main screen's video tab and its feed pages. */
public abstract class VideoTestBase extends HomeTestBase {

    /** The feed page of the tab ("0" = all, "1" = followed users') in the video tab. */
    public static VideoDetailFragment page(HomeVideoFragment tab, String isFollow) {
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

    /** Opens the video tab of the main screen and answers the feed page's list once it has loaded. */
    public static RecyclerView openFeed(HnMainActivity main, String isFollow) {
        tap(main, R.id.ib_small_video);
        HomeVideoFragment tab = waitShown(main, HomeVideoFragment.class);
        assertNotNull(tab);
        VideoDetailFragment page = page(tab, isFollow);
        assertNotNull(page);
        RecyclerView list = page.requireView().findViewById(R.id.mRvLittleVideo);
        assertTrue("feed loaded", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        return list;
    }

    /** The home page's dynamics tab (动态, tapped), once its list has loaded n rows. */
    public static HnUserPublishFragment dynamics(HnUserHomeActivity home, int n) {
        tap(home.findViewById(R.id.ll_state));
        slide(home.findViewById(R.id.view_pager));
        HnUserPublishFragment tab = (HnUserPublishFragment) home.mFragments.get(1);
        assertTrue(waitFor(() -> tab.mData.size() == n));
        return tab;
    }

    /** As openFeed, once the page on screen has its video's detail. */
    public static RecyclerView openFeedWithDetail(HnMainActivity main) {
        RecyclerView list = openFeed(main, "0");
        assertTrue(waitFor(() -> requested("/video/app/videoDetail")));
        settle(300);
        return list;
    }

    /** Opens the user's main screen on the mine tab, taps the row and answers the screen it opens. */
    public <T extends Activity> T openFromMine(String userId, int rowId) {
        HnMainActivity main = openMain(userId);
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        assertTrue(waitFor(() -> mine.mUserInfo != null));
        tap(mine.requireView().findViewById(rowId));
        return start(nextStarted());
    }
}
