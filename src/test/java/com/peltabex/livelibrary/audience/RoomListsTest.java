/*
 * These tests drive the audience room as viewer 10001 against a test server, and each one enters
 * the anchor's room first. They tap views, open dialogs by tag and wait for text, then check both
 * the app's state (the fields under top(), dialog data) and the server's records (follows, room
 * users, kicks). One test joins a second viewer over a raw OkHttp WebSocket so the online list
 * holds two users; that socket is closed in a finally block.
 */
package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.widget.dialog.HnContributionDialog;
import com.peltabex.livelibrary.widget.dialog.HnOnlineUserDialog;
import com.peltabex.livelibrary.widget.dialog.HnRechargeDialog;
import com.peltabex.livelibrary.widget.dialog.HnUserDetailDialog;

import org.junit.Test;

/**
 * The room's lists and small actions: following the anchor, the online list (a tap opens the user's
 * card), the contribution list, the recharge sheet, danmu, and being kicked out.
 */
public class RoomListsTest extends AudienceTestBase {

    @Test
    public void followingTheAnchorFromTheRoom() {
        enterRoom("10001");
        tap(top().mTvFollow);
        // The server's follow record is checked before the button, so a hidden button alone cannot
        // pass the test.
        assertTrue(waitFor(() -> server.homeApi.follows(server, "10001", ANCHOR)));
        assertTrue(waitFor(() -> top().mTvFollow.getVisibility() == View.GONE));
    }

    @Test
    public void theOnlineListOpensAViewersCard() {
        enterRoom("10001");
        // The room must list its single viewer before the online list is opened.
        assertTrue(waitFor(() -> top().mOnlineUsers.size() == 1));
        tap(top().mTvOnline);
        HnOnlineUserDialog online = dialog("online");
        assertTrue(waitFor(() -> showsPart(online.getView(), "小鹭")));
        // The only row is touched; the card must then show the same name as the list.
        touch(item(online.recyclerView, 0));
        HnUserDetailDialog card = dialog("user_card");
        assertTrue(waitFor(() -> showsPart(card.getView(), "小鹭")));
    }

    @Test
    public void theOnlineListShowsWhomTheViewerFollows() throws Exception {
        // 10004 (followed by 10001, a woman) watches on her own device
        String token = new org.json.JSONObject(server.loginBean("10004")).getString("access_token");
        // The token from loginBean's access_token rides as a query parameter; the listener does
        // nothing, since the socket only has to keep 10004 in the room.
        okhttp3.WebSocket other = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder()
                .url(server.liveSocket.url() + "?access_token=" + token).build(), new okhttp3.WebSocketListener() { });
        // The room id in join_room is the anchor's id.
        other.send("{\"type\":\"join_room\",\"room_id\":\"" + ANCHOR + "\"}");
        try {
            // 10004 must be in the room before 10001 enters, so the room holds two users by the
            // time the list is opened.
            assertTrue(waitFor(() -> server.liveSocket.roomUsers(ANCHOR).contains("10004")));
            enterRoom("10001");
            assertTrue(waitFor(() -> top().mOnlineUsers.size() == 2));
            tap(top().mTvOnline);
            HnOnlineUserDialog online = dialog("online");
            // 10004 is the first row and 10001 the second; the follow flags are as 10001 sees
            // them, so 10004 is "Y" and 10001 himself "N", and "2" is the sex value for a woman.
            assertEquals("10004", online.mData.get(0).getId());
            assertEquals("Y", online.mData.get(0).getUser_is_follow());
            assertEquals("2", online.mData.get(0).getIsSex());
            assertEquals("N", online.mData.get(1).getUser_is_follow());
            // a viewer's list has no follow buttons (the anchor's has): her card shows she is followed
            RecyclerView rv = online.recyclerView;
            // The viewer's list hides the follow button, so the follow state is checked on the
            // card instead.
            assertEquals(View.GONE, item(rv, 0).findViewById(R.id.img_follow).getVisibility());
            touch(item(rv, 0));
            HnUserDetailDialog card = dialog("user_card");
            assertTrue(waitFor(() -> card.getView().findViewById(R.id.toFocus).getVisibility() == View.GONE));
            assertEquals(View.VISIBLE, card.getView().findViewById(R.id.ivCancelFollow).getVisibility());
        } finally {
            // 1000 is the WebSocket code for a normal close.
            other.close(1000, null);
        }
    }

    @Test
    public void theContributionListShowsWhoGaveMost() {
        // The 500 gift from 10007 comes before entering, so the contribution list has a giver to
        // show.
        server.homeApi.gift(server, "10007", ANCHOR, 500);
        enterRoom("10001");
        tap(topView(R.id.live_btn_contribution));
        HnContributionDialog list = dialog("contribution");
        assertTrue(waitFor(() -> showsPart(list.getView(), "土豪阿强")));
    }

    @Test
    public void theRechargeSheetShowsTheCombos() {
        enterRoom("10001");
        tap(topView(R.id.live_btn_recharge));
        HnRechargeDialog recharge = dialog("recharge");
        assertTrue(waitFor(() -> showsPart(recharge.getView(), "立即支付: 6元")));
        // vDis dismisses the sheet; the test ends once the fragment is no longer added.
        tap(recharge.vDis);
        assertTrue(waitFor(() -> !recharge.isAdded()));
    }

    @Test
    public void danmuGoesToTheRoom() {
        enterRoom("10001");
        ((CheckBox) topView(R.id.live_cb_danmu)).setChecked(true);
        ((EditText) topView(R.id.live_et_message)).setText("弹幕来了");
        // The danmu box is checked before sending, so the room's messages must hold a send_barrage
        // message and the text must show on screen.
        tap(topView(R.id.live_btn_send));
        assertTrue(waitFor(() -> top().mMessages.stream().anyMatch(m -> "send_barrage".equals(m.getType()))));
        assertTrue(waitFor(() -> showsPart(root(), "弹幕来了")));
    }

    @Test
    public void aKickedViewerLeavesTheRoom() throws Exception {
        enterRoom("10001");
        // A "c" of 0 is taken as success; the kick is posted as the anchor and must finish the
        // viewer's activity.
        assertEquals(0, postAs(ANCHOR, "/live/roomadmin/kick", "user_id", "10001", "anchor_user_id", ANCHOR).getInt("c"));
        assertTrue(waitFor(() -> activity.isFinishing()));
    }
}
