/*
 * Drives the invitation list and detail screens of the booked user through the UI, and checks both
 * the rows and the server's order records. openInvitations reaches the list from the rent-me page
 * and waits until the expected number of rows has loaded, so every later item index points at a
 * loaded row. Each test taps through the list, the detail and the dialogs in order, then reads
 * order status and coins back from the server, locking server.state around direct reads of its
 * records.
 */
package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.rentme.HnMyInvitationDetailAcitvity;
import com.lanlalor.xiubo.activity.rentme.HnMyInvitationOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Invitations received: the one booked confirms arriving from the list, accepts or refuses an
 * invitation from its detail (a refusal gives the booker the deposit back). The list opens from the rent-me
 * page's 我的邀约.
 */
public class RentInvitationTest extends RentTestBase {

    private HnMyInvitationOrderActivity openInvitations(String userId, int count) {
        HnMyInvitationOrderActivity list = fromRentPage(userId, R.id.tvMyInvitation, HnMyInvitationOrderActivity.class);
        // The count is per user: 10004 sees four invitations and 10006 three. Waiting on the exact
        // size keeps the fixed row indices below from landing on a list that is still loading.
        assertTrue(waitFor(() -> list.values.size() == count));
        return list;
    }

    @Test
    public void arrivingAndAcceptingMoveTheOrdersOn() {
        HnMyInvitationOrderActivity list = openInvitations("10004", 4);
        View paid = item(list.mRecycler, 0);
        assertTrue(showsPart(paid, "项目：逛街"));
        tap(paid.findViewById(R.id.tvSolid));
        // Polls a fresh item(...) for row 0 rather than the paid view held above, so it checks
        // whatever view the row now has.
        assertTrue(waitFor(() -> showsPart(item(list.mRecycler, 0), "被邀约方确认到达")));
        // Order 5 is the one in row 0, and its server status moves to 4.
        assertEquals("4", status("5"));

        tap(item(list.mRecycler, 1));
        HnMyInvitationDetailAcitvity detail = next(HnMyInvitationDetailAcitvity.class);
        assertTrue(waitFor(() -> detail.mOrder != null));
        assertEquals("土豪阿强", detail.mTvNick.getText().toString());
        tap(detail.mTvRight);
        assertTrue(toastShown("已接受邀约"));
        // Order 4, opened from row 1, moves to status 2 once it is accepted.
        assertEquals("2", status("4"));
    }

    @Test
    public void refusingGivesTheDepositBack() {
        HnMyInvitationOrderActivity list = openInvitations("10006", 3);
        tap(item(list.mRecycler, 0));
        HnMyInvitationDetailAcitvity detail = next(HnMyInvitationDetailAcitvity.class);
        assertTrue(waitFor(() -> detail.mOrder != null));
        tap(detail.mTvLeft);
        // The wait checks both the dialog's type and that it is showing, and the cast on the next
        // step relies on both.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog refuse = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(refuse.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(toastShown("已拒绝邀约"));
        // Order 7 moves to status 8, and the booker 10002 holds 520 coins once the deposit is
        // back.
        assertEquals("8", status("7"));
        synchronized (server.state) {
            assertEquals("520", server.user("10002").profile.get("user_coin").getAsString());
        }
    }
}
