/*
 * Tests the invite page reached from the mine "all" hub. Before each test, user 10007 is given the
 * code K7Q2 on the server, making that user the promoter. One test binds that code as 10003 and
 * checks the inviter's side: one invited user and an income of 50. The other test checks the
 * refusals: an empty code sends no request, an unknown code is rejected, and a user cannot enter
 * their own code.
 */
package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnIncomeDetailsActivity;
import com.lanlalor.xiubo.activity.HnInviteCodeBindActivity;
import com.lanlalor.xiubo.activity.HnInviteMyFriendActivity;
import com.lanlalor.xiubo.activity.HnMyInviteUserActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * Invite friends: the invite page (mine → 全部 → 我的邀请), binding a promoter's invite code, and the inviter's invited users and income.
 */
public class InviteTest extends MineTestBase {

    @Before
    public void promoter() {
        // The server's user map is changed under its lock, before any screen asks for profiles.
        synchronized (server.state) {
            server.state.users.get("10007").profile.addProperty("user_invite_code", "K7Q2");
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The friend count is filled from the server, so a non-empty value shows the page has loaded
     * before callers read it.
     */
    private HnInviteMyFriendActivity invitePage(String userId) {
        tap(openAll(userId), R.id.tvMyInvite);
        HnInviteMyFriendActivity page = next(HnInviteMyFriendActivity.class);
        assertTrue(waitFor(() -> !text(page, R.id.tv_friend).isEmpty()));
        return page;
    }

    /** Types the code on the bind screen and saves it. */
    private static void bind(HnInviteCodeBindActivity screen, String code) {
        type(screen, R.id.et_code, code);
        tap(screen, R.id.mTvSave);
    }

    @Test
    public void bindingAPromotersCodeRewardsTheInviter() {
        HnInviteMyFriendActivity page = invitePage("10003");
        assertEquals("我要填写邀请码", text(page, R.id.tv_write_invite_code));
        tap(page, R.id.tv_write_invite_code);
        HnInviteCodeBindActivity screen = next(HnInviteCodeBindActivity.class);
        bind(screen, "K7Q2");
        assertTrue(toastShown("绑定成功"));
        // The server records 10007, the owner of K7Q2, as the inviter of 10003.
        assertEquals("10007", server.mineApi.inviterOf("10003"));
        assertEquals("K7Q2", text(page, R.id.tv_code));
        assertEquals("已绑定邀请码", text(page, R.id.tv_write_invite_code));

        HnInviteMyFriendActivity inviter = invitePage("10007");
        // One invited user and a reward of 50, as shown on the inviter's own page.
        assertEquals("1人", text(inviter, R.id.tv_friend));
        assertEquals("50鹭豆", text(inviter, R.id.tv_income));
        tap(inviter, R.id.ll_friend);
        HnMyInviteUserActivity friends = next(HnMyInviteUserActivity.class);
        assertTrue(waitFor(() -> showsPart(friends.getWindow().getDecorView(), "共有1个下级代理")));
        assertTrue(showsPart(friends.getWindow().getDecorView(), "小鹭的小号"));
        tap(inviter, R.id.ll_income);
        HnIncomeDetailsActivity income = next(HnIncomeDetailsActivity.class);
        assertTrue(waitFor(() -> showsPart(income.getWindow().getDecorView(), "合计收益：50鹭豆")));
    }

    @Test
    public void inviteCodeRules() {
        HnInviteMyFriendActivity page = invitePage("10008");
        tap(page, R.id.tv_write_invite_code);
        HnInviteCodeBindActivity screen = next(HnInviteCodeBindActivity.class);
        // The request count is taken first, so the empty-code check can prove nothing was sent.
        int asked = server.requests().size();
        bind(screen, "");
        assertTrue(toastShown("请输入你的邀请码"));
        // Waits before comparing, so a late request would still be counted.
        settle(300);
        assertEquals(asked, server.requests().size());
        bind(screen, "NOPE");
        assertTrue(toastShown("邀请码不存在"));
        assertNull(server.mineApi.inviterOf("10008"));
        assertFalse(screen.isFinishing());

        // 10007 owns K7Q2, so binding it is refused and no inviter is stored.
        HnInviteMyFriendActivity own = invitePage("10007");
        tap(own, R.id.tv_write_invite_code);
        bind(next(HnInviteCodeBindActivity.class), "K7Q2");
        assertTrue(toastShown("不能填写自己的邀请码"));
        assertNull(server.mineApi.inviterOf("10007"));
    }
}
