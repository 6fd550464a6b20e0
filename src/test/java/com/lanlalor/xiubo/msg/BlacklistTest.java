/*
 * Blocks users through the block helper with the login token, then reaches the blacklist through
 * the mine tab and settings, checking each started class before starting the intent. Entries are
 * read from the activity's mData and rows from its recycler. Removal is checked on the fake server
 * and in the list together, and the second test starts the blacklist directly for a user who
 * blocked nobody.
 */
package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.HnLoginBean;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnMyBlackListActivity;
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;

import org.junit.Test;

/**
 * The blacklist: settings open it, it lists the users the user blocked, and removing one
 * unblocks them on the server.
 */
public class BlacklistTest extends MsgTestBase {

    /**
     * Reads the nickname from the loaded data, not from the rendered row.
     */
    private static String nick(HnMyBlackListActivity list, int i) {
        return list.mData.get(i).getUser_nickname();
    }

    @Test
    public void settingsOpenTheBlacklistWhichListsAndRemoves() throws Exception {
        HnLoginBean me = login("10001");
        block(me.getAccess_token(), "10006");
        block(me.getAccess_token(), "10007");

        HnMainActivity main = openMain("10001");
        HnHomeMineFrag mine = mineTab(main);
        tap(mine.getView().findViewById(R.id.mIvSet));
        Intent toSettings = nextStarted();
        assertEquals(HnSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        HnSettingActivity settings = start(toSettings);
        tap(settings, R.id.rlBlackList);
        Intent next = nextStarted();
        assertEquals(HnMyBlackListActivity.class.getName(), next.getComponent().getClassName());
        HnMyBlackListActivity list = start(next);
        assertTrue(waitFor(() -> list.mData.size() == 2));
        // 10006's entry comes first and 10007's second, so row 1 is the one removed below.
        assertEquals("主播安安", nick(list, 0));
        assertEquals("土豪阿强", nick(list, 1));
        View row = item(list.mRecyclerview, 1);
        assertTrue(showsPart(row, "土豪阿强"));

        tap(row.findViewById(R.id.btnRemoveBlacklist));
        // One poll covers both the server and the list, since either may update after the tap.
        assertTrue(waitFor(() -> !server.audienceApi.blocked(server, "10001", "10007")
                && list.mData.size() == 1 && "10006".equals(list.mData.get(0).getUser_id())));
        assertTrue(toastShown("移除成功"));
        // 10006 stays blocked, so only the tapped row was removed.
        assertTrue(server.audienceApi.blocked(server, "10001", "10006"));
    }

    @Test
    public void emptyBlacklistShowsTheEmptyView() {
        login("10003");
        HnMyBlackListActivity list = start(new Intent(app(), HnMyBlackListActivity.class));
        // With nothing blocked the loading layout switches to EMPTY rather than showing an empty
        // list.
        assertTrue(waitFor(() -> list.mLoading.getStatus() == HnLoadingLayout.EMPTY));
        assertTrue(list.mData.isEmpty());
    }
}
