package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnCreateUnionActivity;
import com.lanlalor.xiubo.activity.HnEditUnionActivity;
import com.lanlalor.xiubo.activity.HnLaborUnionActivity;
import com.lanlalor.xiubo.activity.HnUnionDetailsActivity;

import org.junit.Test;

/**
 * Unions (jobs 15.1, 15.3, 15.4): the list and applying to join, the detail with its members and quitting,
 * the owner's edit, the first step of creating one (its cover cannot be picked here). The mine tab opens the list on its union-status answer, which nothing requests, so the
 * list is started as that answer does (with the user's anchor flag). The tests share one server.
 */
public class UnionTest extends RentTestBase {

    private HnLaborUnionActivity openUnions(String userId, String anchor) {
        login(userId);
        Intent intent = new Intent(app(), HnLaborUnionActivity.class).putExtra("user_is_anchor", anchor);
        HnLaborUnionActivity list = start(intent);
        assertTrue(waitFor(() -> list.mAdapter.getData().size() == 2));
        return list;
    }

    private HnUnionDetailsActivity openDetail(HnLaborUnionActivity list, int position) {
        tap(item(list.mRecyclerView, position));
        HnUnionDetailsActivity detail = next(HnUnionDetailsActivity.class);
        assertTrue(waitFor(() -> detail.tvName.getText().length() > 0));
        return detail;
    }

    @Test
    public void anAnchorAppliesToJoinAUnion() {
        HnLaborUnionActivity list = openUnions("10008", "Y");
        View star = item(list.mRecyclerView, 0);
        assertTrue(showsPart(star, "星光公会"));
        int members;
        synchronized (server.state) {
            members = rent().union("1").members.size();
        }
        assertTrue(showsPart(star, "成员人数:" + members + "人"));
        assertTrue(showsPart(star, "公会等级:3级"));

        tap(star.findViewById(R.id.tv_status));
        assertTrue(toastShown("申请成功，请等待审核"));
        assertTrue(showsPart(item(list.mRecyclerView, 0), "已申请"));
        synchronized (server.state) {
            assertTrue(rent().union("1").applicants.contains("10008"));
        }
    }

    @Test
    public void aMemberSeesTheMembersAndQuits() {
        HnUnionDetailsActivity detail = openDetail(openUnions("10004", "Y"), 0);
        assertEquals("星光公会", detail.tvName.getText().toString());
        assertEquals("公会等级:3", detail.tvLevel.getText().toString());
        assertEquals(View.GONE, detail.ivEdit.getVisibility());
        assertTrue(waitFor(() -> detail.chatFragment.mAdapter.getData().size() == 2));

        tap(detail.tvImmersionRight);
        tap(dialogWith(R.id.tvExit).findViewById(R.id.tvExit));
        tap(dialogWith("退出公会需要会长同意").findViewById(R.id.mTvRight));
        assertTrue(waitFor(detail::isFinishing));
        synchronized (server.state) {
            assertFalse(rent().union("1").members.contains("10004"));
        }
    }

    @Test
    public void theOwnerRenamesTheUnion() {
        HnUnionDetailsActivity detail = openDetail(openUnions("10005", "Y"), 1);
        assertEquals(View.VISIBLE, detail.ivEdit.getVisibility());
        tap(detail.ivEdit);
        HnEditUnionActivity edit = next(HnEditUnionActivity.class);
        assertEquals("月亮公会", edit.etName.getText().toString());
        edit.etName.setText("太阳公会");
        tap(edit.mTvSave);
        assertTrue(waitFor(() -> "太阳公会".contentEquals(detail.tvName.getText())));
        synchronized (server.state) {
            assertEquals("太阳公会", rent().union("2").name);
            assertEquals("健身达人聚集地", rent().union("2").intro);
        }
    }

    @Test
    public void unionRules() {
        // not an anchor: no union can be created
        HnLaborUnionActivity list = openUnions("10001", "N");
        tap(list.tvImmersionRight);
        assertTrue(toastShown("您还不是主播!"));

        // a member cannot apply to another union
        HnLaborUnionActivity member = openUnions("10006", "Y");
        tap(item(member.mRecyclerView, 0).findViewById(R.id.tv_status));
        assertTrue(toastShown("您已加入公会"));
        synchronized (server.state) {
            assertFalse(rent().union("1").applicants.contains("10006"));
        }

        // the owner cannot quit, and the name cannot be emptied
        HnUnionDetailsActivity own = openDetail(openUnions("10002", "Y"), 0);
        tap(own.tvImmersionRight);
        assertTrue(dialogWith(R.id.tvShare).findViewById(R.id.tvExit).getVisibility() != View.VISIBLE);
        tap(own.ivEdit);
        HnEditUnionActivity edit = next(HnEditUnionActivity.class);
        edit.etName.setText("");
        tap(edit.mTvSave);
        assertTrue(toastShown("公会名称不能为空"));
        synchronized (server.state) {
            assertEquals("星光公会", rent().union("1").name);
        }
    }

    @Test
    public void creatingAUnionSendsTheCodeAndChecksTheForm() {
        HnLaborUnionActivity list = openUnions("10006", "Y");
        tap(list.tvImmersionRight);
        HnCreateUnionActivity create = next(HnCreateUnionActivity.class);
        type(create, R.id.et_phone, "13800000006");
        tap(create, R.id.mTvGetCode);
        assertTrue(toastShown("发送成功"));
        assertNotNull(server.lastSmsCode("13800000006"));

        tap(create, R.id.mTvSave);
        assertTrue(toastShown("请输入公会名称"));
        type(create, R.id.et_name, "新星公会");
        tap(create, R.id.mTvSave);
        assertTrue(toastShown("请输入公会简介"));
        synchronized (server.state) {
            assertTrue(rent().union("3") == null);
        }
    }
}
