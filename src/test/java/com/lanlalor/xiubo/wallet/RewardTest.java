package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.activity.account.OtherAccountActivity;

import org.junit.Test;

/** Other reward records (job 8.6): the recharge screen's "other" entry lists the rewards received, newest first. */
public class RewardTest extends WalletTestBase {

    @Test
    public void otherRewardsAreListedNewestFirst() {
        HnMyAccountActivity account = openAccount("10001");
        tap(account.findViewById(R.id.mTvOther));
        OtherAccountActivity other = startNext(OtherAccountActivity.class);
        assertTrue(waitFor(() -> other.mAdapter.getData().size() == 3));
        View first = item(other.mLvBillRec, 0);
        assertTrue(shows(first, "鹭豆"));
        assertTrue(shows(first, "200"));
        assertTrue(shows(first, "来自 邀请好友"));
        View last = item(other.mLvBillRec, 2);
        assertTrue(shows(last, "50"));
        assertTrue(shows(last, "来自 每日签到"));
    }
}
