package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hn.library.user.UserManager;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.activity.account.OtherAccountActivity;
import com.lanlalor.xiubo.msg.MsgTestBase;

import org.junit.Test;

/**
 * Other reward records: the recharge screen's "other" entry lists the rewards received, newest first;
 * a day's sign-in credits its coins and is listed.
 */
public class RewardTest extends WalletTestBase {

    @Test
    public void otherRewardsAreListedNewestFirst() throws Exception {
        HnMyAccountActivity account = openAccount("10001");
        // today's sign-in, as the main screen asks for it (unless it already did)
        if (!server.homeApi.signedToday(server, "10001")) {
            MsgTestBase.postOk("/user/signin/index", "access_token=" + UserManager.getInstance().getUser().getAccess_token());
        }
        assertEquals("1050", profile("10001", "user_coin"));
        tap(account.findViewById(R.id.mTvOther));
        OtherAccountActivity other = startNext(OtherAccountActivity.class);
        assertTrue(waitFor(() -> other.mAdapter.getData().size() == 4));
        View first = item(other.mLvBillRec, 0);
        assertTrue(shows(first, "鹭豆"));
        assertTrue(shows(first, "50"));
        assertTrue(shows(first, "来自 每日签到"));
        View second = item(other.mLvBillRec, 1);
        assertTrue(shows(second, "200"));
        assertTrue(shows(second, "来自 邀请好友"));
        View last = item(other.mLvBillRec, 3);
        assertTrue(shows(last, "50"));
        assertTrue(shows(last, "来自 每日签到"));
    }
}
