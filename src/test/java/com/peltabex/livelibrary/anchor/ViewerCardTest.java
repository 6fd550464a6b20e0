package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.widget.dialog.HnMoreNextDialog;
import com.peltabex.livelibrary.widget.dialog.HnOnlineUserDialog;
import com.peltabex.livelibrary.widget.dialog.HnUserDetailDialog;

import org.json.JSONObject;
import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The anchor taps a viewer in the room's online list: the viewer's card, whose 更多 sets him as room admin and
 * mutes him. Anchor 10002, viewer 10007 (土豪阿强) watching on his own device.
 */
public class ViewerCardTest extends AnchorTestBase {

    /** Opens the online list, taps the viewer's row (a finger tap), then the card's 更多. */
    private HnMoreNextDialog openMore() {
        tap(room.mTvOnline);
        HnOnlineUserDialog online = waitDialog(room.getChildFragmentManager(), HnOnlineUserDialog.class);
        int i = 0;
        while (!"10007".equals(online.mData.get(i).id)) {
            i++;
        }
        touch(item(online.recyclerView, i));
        HnUserDetailDialog card = waitDialog(room.getChildFragmentManager(), HnUserDetailDialog.class);
        assertTrue(waitFor(() -> showsPart(card.getView(), "土豪阿强")));
        tap(card.getView().findViewById(R.id.tvMore));
        return waitDialog(room.getChildFragmentManager(), HnMoreNextDialog.class);
    }

    @Test
    public void theAnchorMakesAViewerRoomAdminAndMutesHim() throws Exception {
        goLive("10002", "房管场");
        String token = new JSONObject(server.loginBean("10007")).getString("access_token");
        WebSocket viewer = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(server.liveSocket.url() + "?access_token=" + token).build(), new WebSocketListener() { });
        viewer.send("{\"type\":\"join_room\",\"room_id\":\"10002\"}");
        try {
            assertTrue(waitFor(() -> room.mOnlineUsers.stream().anyMatch(u -> "10007".equals(u.id))));
            tap(openMore().getView().findViewById(R.id.tvSetAdmin));
            assertTrue(waitFor(() -> server.audienceApi.isAdmin(server, "10002", "10007")));
            // the card closes once the app has the answer (a late close would shut the next card)
            assertTrue(waitFor(() -> find(room.getChildFragmentManager(), HnUserDetailDialog.class) == null));

            HnMoreNextDialog more = openMore();
            assertTrue(showsPart(more.getView(), "取消管理员"));
            tap(more.getView().findViewById(R.id.tvBannedPost));
            tap(waitPlainDialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(waitFor(() -> server.audienceApi.isMuted(server, "10002", "10007")));
        } finally {
            viewer.close(1000, null);
        }
    }
}
