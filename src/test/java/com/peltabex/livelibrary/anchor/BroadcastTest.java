/*
 * Walks an anchor's broadcast from start to end. goLive logs in and starts HnAnchorActivity, and
 * the home hot list, fetched as user 10001, shows whether the room is listed. Closing goes through
 * a CommDialog: its left button keeps the room on air and its right one finishes the activity. The
 * test then destroys the controller itself and clears the field, so the @After teardown skips it.
 * The second test does all its app work while holding server.state's lock, so server handling that
 * takes the lock waits until the anchor is gone.
 */
package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hn.library.view.CommDialog;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.anchor.activity.HnAnchorActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Starting a broadcast puts the room in the home list; ending it (confirmed) takes it out. */
public class BroadcastTest extends AnchorTestBase {
    /**
     * Substring checks on the serialized items array: the exact user_id field and the title must
     * both appear, though not necessarily in the same item.
     */
    private static boolean inHotList(String anchorId, String title) throws Exception {
        JSONObject r = postAs("10001", "/live/live/hot", "page", "1", "pagesize", "50");
        String items = r.getJSONObject("d").getJSONArray("items").toString();
        return items.contains("\"user_id\":\"" + anchorId + "\"") && items.contains(title);
    }

    @Test
    public void startedRoomIsListedUntilTheAnchorConfirmsTheEnd() throws Exception {
        goLive("10008", "小新的夜场");
        assertTrue(requested("/live/anchor/startLive"));
        assertTrue(inHotList("10008", "小新的夜场"));

        // closing asks first; "cancel" keeps the room on air
        tapRoom(R.id.live_btn_close);
        CommDialog ask = waitPlainDialog(CommDialog.class);
        assertNotNull(ask);
        assertNotNull(textView(ask.getWindow().getDecorView(), "确定结束直播吗？"));
        tap(ask.findViewById(R.id.mTvLeft));
        assertFalse(activity.isFinishing());
        assertTrue(inHotList("10008", "小新的夜场"));

        tapRoom(R.id.live_btn_close);
        tap(waitPlainDialog(CommDialog.class).findViewById(R.id.mTvRight));
        assertTrue(activity.isFinishing());
        // Destroying here and nulling the field stops closeRoom from tearing the same activity
        // down a second time.
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(waitFor(() -> requested("/live/anchor/endLive")));
        assertFalse(inHotList("10008", "小新的夜场"));
    }

    @Test
    public void leavingBeforeTheStartIsAnsweredStillTakesTheRoomOutOfTheList() throws Exception {
        login("10008");
        // Requests seen so far; the wait below skips them, so an endLive sent before this point
        // cannot satisfy it.
        int seen = server.requests().size();
        // the server answers the start only after the anchor has left
        synchronized (server.state) {
            controller = Robolectric.buildActivity(HnAnchorActivity.class,
                    new Intent(app(), HnAnchorActivity.class).putExtra("title", "小新的早场")).setup();
            activity = controller.get();
            activity.onBackPressed();
            tap(waitPlainDialog(CommDialog.class).findViewById(R.id.mTvRight));
            assertTrue(activity.isFinishing());
            controller.pause().stop().destroy();
            controller = null;
        }
        // The spaces around the path make it match only as a whole token, not as the start of a
        // longer path.
        assertTrue(waitFor(() -> server.requests().stream().skip(seen).anyMatch(r -> r.contains(" /live/anchor/endLive "))));
        assertFalse(inHotList("10008", "小新的早场"));
    }
}
