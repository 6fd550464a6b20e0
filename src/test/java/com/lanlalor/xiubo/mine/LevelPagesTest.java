/*
 * Checks that the level page opens on the user tab, with each tab's web page loading its level URL
 * plus the session token as access_token. Tapping a tab moves the pager and swaps the underline.
 * Page URLs are read from the WebView of the pager fragment whose tag matches the position.
 */
package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hn.library.global.HnUrl;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.LevelWebAct;
import com.lanlalor.xiubo.activity.MineAllActivity;
import com.lanlalor.xiubo.fragment.HnWebFragment;

import org.junit.Test;

/**
 * The level pages (mine → 全部 → 我的等级): the user and anchor level H5 pages, switched by the tabs.
 */
public class LevelPagesTest extends MineTestBase {

    /** The URL the page at the pager position has loaded. */
    private static String loaded(LevelWebAct levels, int position) {
        // A one-element array lets the lambda set the result.
        String[] url = new String[1];
        waitFor(() -> {
            for (Fragment f : levels.getSupportFragmentManager().getFragments()) {
                // FragmentPagerAdapter tags its pages as "android:switcher:", the pager id and the
                // position, so this picks the page at that position, once its view exists.
                if (f instanceof HnWebFragment && f.getView() != null
                        && ("android:switcher:" + R.id.mViewPager + ":" + position).equals(f.getTag())) {
                    url[0] = shadowOf(((HnWebFragment) f).mWebView).getLastLoadedUrl();
                }
            }
            // If the wait times out, loaded returns null and the caller's equality check fails.
            return url[0] != null;
        });
        return url[0];
    }

    @Test
    public void tabsSwitchBetweenTheUserAndAnchorLevelPages() {
        MineAllActivity all = openAll("10001");
        // The token is read after login, so it matches the one appended to both URLs.
        String token = com.hn.library.user.UserManager.getInstance().getToken();
        tap(all, R.id.tvLevel);
        LevelWebAct levels = next(LevelWebAct.class);
        assertEquals(0, levels.mViewPager.getCurrentItem());
        assertEquals(HnUrl.USER_LEVEL_USER + "?access_token=" + token, loaded(levels, 0));
        assertEquals(View.VISIBLE, levels.line1.getVisibility());

        tap(levels.mTVAchor);
        assertEquals(1, levels.mViewPager.getCurrentItem());
        assertEquals(HnUrl.USER_LEVEL_ANCHOR + "?access_token=" + token, loaded(levels, 1));
        assertEquals(View.VISIBLE, levels.line2.getVisibility());
        assertEquals(View.GONE, levels.line1.getVisibility());
        tap(levels.mTVUser);
        // Switching back is waited for rather than asserted at once.
        assertTrue(waitFor(() -> levels.mViewPager.getCurrentItem() == 0));
    }
}
