/*
 * Fetches user 10008's live info from the stub server and turns its d object into the bean that
 * starts the pre-live settings activity, after logging in and connecting the socket. The start
 * button is pressed twice: first with the password room on, expecting a password prompt, then with
 * it off and a title set, expecting an intent to the anchor activity that carries the title. That
 * intent builds the anchor room, and once it reports started, another user asks for the hot list
 * of the bean's category to find the room.
 */
package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hn.library.utils.HnUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnBeforeLiveSettingActivity;
import com.lanlalor.xiubo.model.HnCanLiveModel;
import com.peltabex.livelibrary.ui.anchor.activity.HnAnchorActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The pre-live settings (title, password room) start the anchor room; the room is listed in its category. */
public class PreLiveStartTest extends AnchorTestBase {
    @Test
    public void settingsStartTheRoomInItsCategory() throws Exception {
        // The bean comes from the server's answer, so the category queried at the end is the one
        // the server gave this anchor.
        JSONObject info = postAs("10008", "/live/anchor/getLiveInfo");
        assertEquals(0, info.getInt("c"));
        HnCanLiveModel.DBean bean = HnUtils.gson.fromJson(info.getJSONObject("d").toString(), HnCanLiveModel.DBean.class);
        login("10008");
        connectSocket();
        HnBeforeLiveSettingActivity before = Robolectric.buildActivity(HnBeforeLiveSettingActivity.class,
                new Intent(app(), HnBeforeLiveSettingActivity.class).putExtra("bean", bean)).setup().get();

        // a password room needs its password
        tap(before, R.id.img_hidden);
        tap(before, R.id.tv_start);
        assertTrue(toastShown("请输入房间密码"));
        // A second tap on the same toggle turns the password room off again, so the next start
        // asks for no password.
        tap(before, R.id.img_hidden);

        before.tvTitle.setText("新主播首播");
        tap(before, R.id.tv_start);
        // Robolectric records started activities instead of launching them, so the room is built
        // from this intent by hand.
        Intent start = nextStarted();
        assertNotNull(start);
        assertEquals(HnAnchorActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("新主播首播", start.getStringExtra("title"));

        // Assigned to the base class's fields, so its helpers work on this room.
        controller = Robolectric.buildActivity(HnAnchorActivity.class, start).setup();
        activity = controller.get();
        assertTrue(waitFor(() -> activity.mStarted));
        // Asked as user 10001, one page of up to 50 rooms.
        JSONObject hot = postAs("10001", "/live/live/hot", "page", "1", "pagesize", "50",
                "anchor_category_id", bean.getAnchor_category_id());
        String items = hot.getJSONObject("d").getJSONArray("items").toString();
        // Matched on the JSON text, so the id must appear as a quoted string.
        assertTrue(items.contains("\"user_id\":\"10008\""));
        assertTrue(items.contains("新主播首播"));
    }
}
