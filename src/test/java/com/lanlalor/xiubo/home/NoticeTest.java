package com.lanlalor.xiubo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.hn.library.HnBaseApplication;
import com.hn.library.model.HnConfigModel;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.dialog.NoticeDialog;
import com.lanlalor.xiubo.dialog.NoticeImageDialog;
import com.peltabex.livelibrary.model.HnLiveListModel;

import org.junit.After;
import org.junit.Test;

/**
 * The notices of the config: once the main screen hears that the user has signed in today, it
 * shows the activity image notice (when on) and then the system notice, the latter once a day per user
 * and again when the server puts up another notice.
 *
 * The main screen decides on the notices once, at the first sign-in answer, from the config it holds
 * then; HnBaseApplication.getmConfig() answers an empty config (never null) until the config answer has
 * landed, so each test waits for the config the server holds before it opens the main screen.
 */
public class NoticeTest extends HomeTestBase {

    private static JsonObject config(String key) {
        return server.state.config.getAsJsonObject(key);
    }

    /** The server's system notice: on or off, and its id. */
    private static void systemNotice(String status, String id) {
        synchronized (server.state) {
            config("system_notice").addProperty("status", status);
            config("system_notice").addProperty("id", id);
        }
    }

    @After
    public void noticesOff() {
        systemNotice("N", "1");
        synchronized (server.state) {
            config("activity_notice").addProperty("status", "N");
        }
    }

    /** Logs the user in, waits for the server's current config, opens the main screen and waits for its sign-in answer. */
    private HnMainActivity openMainWithConfig(String userId) {
        login(userId);
        String status;
        String id;
        String activity;
        synchronized (server.state) {
            status = config("system_notice").get("status").getAsString();
            id = config("system_notice").get("id").getAsString();
            activity = config("activity_notice").get("status").getAsString();
        }
        assertTrue("config", waitFor(() -> {
            HnConfigModel.DBean c = HnBaseApplication.mConfig;
            return c != null && c.getSystem_notice() != null && c.getActivity_notice() != null
                    && status.equals(c.getSystem_notice().getStatus()) && id.equals(c.getSystem_notice().getId())
                    && activity.equals(c.getActivity_notice().getStatus());
        }));
        HnMainActivity main = start(new Intent(app(), HnMainActivity.class));
        drainStarted();
        assertTrue("sign-in state", waitFor(() -> !main.isZhiboCheck));
        return main;
    }

    /** Whether the main screen shows the system notice; closes it if so. */
    private boolean noticeShownAndClosed(HnMainActivity main) {
        NoticeDialog notice = waitDialog(main, NoticeDialog.class);
        if (notice == null) {
            return false;
        }
        assertTrue(showsPart(notice.getDialog().getWindow().getDecorView(), "欢迎来到秀播"));
        tap(notice.getDialog().findViewById(R.id.notice_iv_close));
        assertTrue(waitFor(() -> shown(main, NoticeDialog.class) == null));
        return true;
    }

    private void noNotice(HnMainActivity main) {
        settle(500);
        assertNull(shown(main, NoticeDialog.class));
    }

    @Test
    public void systemNoticeShowsOnceADayForTheUser() {
        systemNotice("Y", "1");
        assertTrue(noticeShownAndClosed(openMainWithConfig("10002")));
        closeScreens();

        noNotice(openMainWithConfig("10002"));
    }

    @Test
    public void noticeShowsOnceForEachUserAndAgainWhenTheServerChangesIt() {
        systemNotice("Y", "1");
        assertTrue(noticeShownAndClosed(openMainWithConfig("10002")));
        closeScreens();

        // another user on the same device, the same day
        server.homeApi.signIn(server, "10004");
        assertTrue(noticeShownAndClosed(openMainWithConfig("10004")));
        closeScreens();

        // a new notice
        systemNotice("Y", "2");
        assertTrue(noticeShownAndClosed(openMainWithConfig("10002")));
        closeScreens();

        // notices switched off
        systemNotice("N", "3");
        noNotice(openMainWithConfig("10004"));
    }

    @Test
    public void activityNoticeLeadsToItsLiveRoomAndTheSystemNoticeFollows() {
        systemNotice("Y", "1");
        synchronized (server.state) {
            JsonObject a = config("activity_notice");
            a.addProperty("status", "Y");
            a.addProperty("link_type", "2");
            a.addProperty("page_index", "1");
            a.addProperty("page_params",
                    "{\"anchor_user_id\":\"10006\",\"anchor_category_id\":\"10\",\"anchor_live_pay\":\"0\"}");
        }
        HnMainActivity main = openMainWithConfig("10002");
        NoticeImageDialog image = waitDialog(main, NoticeImageDialog.class);
        assertNotNull("activity notice", image);
        assertNull(shown(main, NoticeDialog.class));

        tap(image.getDialog().findViewById(R.id.imageView));
        Intent room = nextStarted();
        assertEquals("com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity", room.getComponent().getClassName());
        HnLiveListModel rooms = room.getParcelableExtra("data");
        assertEquals("10006", rooms.getList().get(0).getUid());
        assertEquals("0", room.getStringExtra("anchor_live_pay"));
        assertTrue(noticeShownAndClosed(main));
    }
}
