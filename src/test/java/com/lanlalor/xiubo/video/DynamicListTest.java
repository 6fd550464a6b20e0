/*
 * Drives a user's home page on its dynamics tab, an HnUserPublishFragment reached through
 * dynamics(home, n). The three tests like another user's dynamic and report that user, delete an
 * own dynamic, and publish from an empty own page. Each step first waits for the server's record
 * to change and then for the fragment's list or row to follow, since neither changes at the moment
 * of the tap.
 */
package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.dialog.HnReportDialog;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.dialog.SingleDialog;
import com.lanlalor.xiubo.fragment.userhome.HnUserPublishFragment;

import org.junit.Test;

import java.util.Arrays;

/** A user's dynamics on the user's home page: liking and reporting another's, deleting one's own. */
public class DynamicListTest extends VideoTestBase {

    @Test
    public void anotherUsersDynamicIsLikedAndTheUserReported() {
        RecyclerView feed = openFeedWithDetail(openMain("10001"));
        // the first video is 10002's: its avatar opens 10002's home page
        tap(item(feed, 0).findViewById(R.id.mIvImg));
        Intent next = nextStarted();
        assertEquals(HnUserHomeActivity.class.getName(), next.getComponent().getClassName());
        HnUserHomeActivity home = start(next);
        HnUserPublishFragment tab = dynamics(home, 1);
        // The id is read before any tap, so the server checks below look up this same dynamic.
        String id = tab.mData.get(0).getId();
        View row = item(tab.mRecycler, 0);
        assertTrue(showsPart(row, "海边散步，风很舒服"));
        // The dynamic starts with one like, so 10001's like must raise the count to 2.
        assertEquals("1", ((TextView) row.findViewById(R.id.tvLikeNum)).getText().toString());

        tap(row.findViewById(R.id.ivLikeNum));
        assertTrue(waitFor(() -> server.videoApi.dynamicLikers(id).contains("10001")));
        // Row 0 is looked up again rather than reusing row, so the check reads whichever view
        // shows that position after the list updates.
        assertTrue(waitFor(() -> "2".contentEquals(((TextView) item(tab.mRecycler, 0).findViewById(R.id.tvLikeNum)).getText())));

        // on another user's page the more button offers a report of that user
        tap(item(tab.mRecycler, 0).findViewById(R.id.ivMore));
        HnReportDialog menu = waitDialog(home, HnReportDialog.class);
        assertNotNull(menu);
        tap(menu.getDialog().findViewById(R.id.tvReport));
        HnReportUserDialog report = waitDialog(home, HnReportUserDialog.class);
        assertNotNull(report);
        // The reason's label is read from the view, so the expected report follows whatever text
        // the first option shows.
        String reason = ((RadioButton) report.getDialog().findViewById(R.id.rbReason1)).getText().toString();
        ((RadioButton) report.getDialog().findViewById(R.id.rbReason1)).setChecked(true);
        tap(report.getDialog().findViewById(R.id.tvConfirm));
        // A report is matched as its whole array in order: reporter, reported user, reason.
        assertTrue(waitFor(() -> server.audienceApi.reports(server).stream()
                .anyMatch(r -> Arrays.asList("10001", "10002", reason).equals(Arrays.asList(r)))));
    }

    @Test
    public void anOwnDynamicIsDeletedFromTheOwnHomePage() {
        HnUserHomeActivity home = openFromMine("10006", R.id.tv_home);
        HnUserPublishFragment tab = dynamics(home, 1);
        String id = tab.mData.get(0).getId();

        // on the own page the more button offers to delete
        tap(item(tab.mRecycler, 0).findViewById(R.id.ivMore));
        SingleDialog menu = waitDialog(home, SingleDialog.class);
        assertNotNull(menu);
        assertEquals("删除", ((TextView) menu.getDialog().findViewById(R.id.tvItem)).getText().toString());
        tap(menu.getDialog().findViewById(R.id.tvItem));
        assertTrue(waitFor(() -> !server.videoApi.dynamicIds("10006").contains(id)));
        // Both the fragment's own list and the adapter's data must become empty, showing the row
        // was dropped from each.
        assertTrue(waitFor(() -> tab.mData.isEmpty() && tab.mAdapter.getData().isEmpty()));
    }

    @Test
    public void aDynamicPublishedFromTheEmptyOwnHomePageShowsThereOnRefresh() {
        grantMedia();
        HnUserHomeActivity home = openFromMine("10003", R.id.tv_home);
        HnUserPublishFragment tab = dynamics(home, 0);
        // User 10003 has no dynamics, so the tab settles in the EMPTY state with its message
        // before anything is published.
        assertTrue(waitFor(() -> tab.mLoading.getStatus() == HnLoadingLayout.EMPTY));
        assertTrue(showsPart(tab.mLoading, "没有动态信息"));

        // on the dynamics tab the own page's button publishes a dynamic
        tap(home.findViewById(R.id.rlMineDeal));
        Activity publish = start(nextStarted());
        ((EditText) publish.findViewById(R.id.etPublish)).setText("第一条动态");
        tap(publish.findViewById(R.id.tvImmersionRight));
        assertTrue(waitFor(() -> server.videoApi.dynamicTexts("10003").contains("第一条动态")));
        assertTrue(waitFor(publish::isFinishing));
        drainStarted();

        // The page is reloaded with autoRefresh; the tab must then hold exactly one item and move
        // from EMPTY to SUCCESS.
        home.mRefresh.autoRefresh();
        assertTrue(waitFor(() -> tab.mData.size() == 1 && tab.mLoading.getStatus() == HnLoadingLayout.SUCCESS));
        assertTrue(showsPart(item(tab.mRecycler, 0), "第一条动态"));
    }
}
