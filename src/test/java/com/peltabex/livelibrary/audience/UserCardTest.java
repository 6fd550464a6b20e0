/*
 * Tests the room's user card as a viewer: the anchor's card, opened by tapping the anchor's name,
 * reports and blocks through its more sheet and starts the home page from its avatar. A room
 * admin's case first makes 10003 an admin and has 10001 give a gift, so 10001 heads the
 * contribution list whose first avatar opens his card, and the mute made there is checked on the
 * server.
 */
package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.widget.dialog.HnCommonDialog;
import com.peltabex.livelibrary.widget.dialog.HnContributionDialog;
import com.peltabex.livelibrary.widget.dialog.HnMoreNextDialog;
import com.peltabex.livelibrary.widget.dialog.HnMoreSelectDialog;
import com.peltabex.livelibrary.widget.dialog.HnUserDetailDialog;

import org.junit.Test;

/**
 * The user card in the room: the anchor's card from the anchor name, its avatar opens the home page, report
 * and block from its more sheet; a room admin mutes a user from the user's card (opened from the contribution list).
 */
public class UserCardTest extends AudienceTestBase {

    /**
     * Opens the anchor's card from the top bar's name and waits until the card shows the anchor's
     * name before handing it back.
     */
    private HnUserDetailDialog anchorCard() {
        tap(top().mTvName);
        HnUserDetailDialog card = dialog("user_card");
        assertTrue(waitFor(() -> showsPart(card.getView(), "主播阿杰")));
        return card;
    }

    @Test
    public void theAnchorsCardReportsTheAnchor() {
        enterRoom("10001");
        HnUserDetailDialog card = anchorCard();
        tap(card.getView().findViewById(R.id.tvMore));
        HnMoreNextDialog more = shown(HnMoreNextDialog.class);
        tap(more.getView().findViewById(R.id.tvJubao));
        HnMoreSelectDialog reasons = shown(HnMoreSelectDialog.class);
        tap(reasons.getView().findViewById(R.id.tvAboutBet));
        // A report is kept as a pair: r[0] is the reporter (10001) and r[1] the reported anchor.
        assertTrue(waitFor(() -> server.audienceApi.reports(server).size() == 1));
        String[] r = server.audienceApi.reports(server).get(0);
        assertEquals("10001", r[0]);
        assertEquals(ANCHOR, r[1]);
    }

    @Test
    public void theCardsAvatarOpensTheUsersHomePage() {
        enterRoom("10001");
        HnUserDetailDialog card = anchorCard();
        tap(card.getView().findViewById(R.id.iv_avatar));
        // The avatar starts the home activity by class name, with the anchor's id in the "uid"
        // extra.
        Intent home = nextStarted();
        assertEquals("com.lanlalor.xiubo.activity.HnUserHomeActivity", home.getComponent().getClassName());
        assertEquals(ANCHOR, home.getStringExtra("uid"));
    }

    @Test
    public void theAnchorsCardBlocksTheAnchor() {
        enterRoom("10001");
        HnUserDetailDialog card = anchorCard();
        tap(card.getView().findViewById(R.id.tvMore));
        HnMoreNextDialog more = shown(HnMoreNextDialog.class);
        tap(more.getView().findViewById(R.id.tvDefriend));
        HnCommonDialog confirm = shown(HnCommonDialog.class);
        // HnCommonDialog wraps an AlertDialog; its positive button confirms the block.
        tap(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> server.audienceApi.blocked(server, "10001", ANCHOR)));
    }

    @Test
    public void aRoomAdminMutesAUser() throws Exception {
        // 10003 becomes an admin before entering, and the 500 gift puts 10001 in the list's first
        // place, the one read through tvNameOne and mIvAvatarOne.
        assertEquals(0, postAs(ANCHOR, "/live/roomadmin/add", "user_id", "10003").getInt("c"));
        server.homeApi.gift(server, "10001", ANCHOR, 500);
        enterRoom("10003");
        // The room must mark 10003 as admin before the card is opened; the more sheet then offers
        // 禁言.
        assertTrue(waitFor(() -> top().mIsAdmin));
        // the user's card from the room's contribution list
        tap(topView(R.id.live_btn_contribution));
        HnContributionDialog list = dialog("contribution");
        assertTrue(waitFor(() -> showsPart(list.getView().findViewById(R.id.tvNameOne), "小鹭")));
        tap(list.getView().findViewById(R.id.mIvAvatarOne));
        HnUserDetailDialog card = dialog("user_card");
        assertTrue(waitFor(() -> showsPart(card.getView(), "小鹭")));
        tap(card.getView().findViewById(R.id.tvMore));
        HnMoreNextDialog more = shown(HnMoreNextDialog.class);
        assertTrue(showsPart(more.getView(), "禁言"));
        tap(more.getView().findViewById(R.id.tvBannedPost));
        HnCommonDialog confirm = shown(HnCommonDialog.class);
        tap(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The mute is kept per anchor room and user.
        assertTrue(waitFor(() -> server.audienceApi.isMuted(server, ANCHOR, "10001")));
    }
}
