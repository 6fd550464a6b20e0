package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hn.library.view.CommDialog;
import com.peltabex.livelibrary.R;

import org.json.JSONObject;
import org.junit.Test;

/** Starting a broadcast puts the room in the home list; ending it (confirmed) takes it out. */
public class BroadcastTest extends AnchorTestBase {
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
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(waitFor(() -> requested("/live/anchor/endLive")));
        assertFalse(inHotList("10008", "小新的夜场"));
    }
}
