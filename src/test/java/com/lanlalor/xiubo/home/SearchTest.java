package com.lanlalor.xiubo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnHomeSearchActivity;
import com.lanlalor.xiubo.activity.HnSearchUserOrLiveActivity;
import com.lanlalor.xiubo.fragment.HnHomeLiveFragment;
import com.lanlalor.xiubo.fragment.HomeVideoFragment;
import com.lanlalor.xiubo.fragment.search.HnSearchUserFragment;
import com.lanlalor.xiubo.fragment.search.SearchLiveFragment;

import com.peltabex.livelibrary.dialog.InputPwdFragment;

import org.junit.Test;

/**
 * Search: from the home tab's search bar to the search screen (hot rooms, local history) and
 * its results: users and live rooms matching the keyword.
 */
public class SearchTest extends HomeTestBase {

    private HnHomeSearchActivity openSearch() {
        HnMainActivity main = openMain("10001");
        HnHomeLiveFragment home = waitShown(main, HnHomeLiveFragment.class);
        tap(home.getView().findViewById(R.id.rl_rearch));
        Intent next = nextStarted();
        assertEquals(HnHomeSearchActivity.class.getName(), next.getComponent().getClassName());
        HnHomeSearchActivity search = start(next);
        assertTrue(waitFor(() -> search.mHotItems.size() == 3));
        return search;
    }

    @Test
    public void searchFindsUsersAndLiveRoomsAndIsKeptInTheHistory() {
        HnHomeSearchActivity search = openSearch();
        assertEquals(View.GONE, search.mRlDelete.getVisibility());
        type(search, R.id.search_et, "小美");
        tap(search, R.id.search_tv);
        assertTrue(showsPart(search.flsearchCustomTag, "小美"));
        assertEquals(View.VISIBLE, search.mRlDelete.getVisibility());

        Intent next = nextStarted();
        assertEquals(HnSearchUserOrLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小美", next.getStringExtra("keyWord"));
        HnSearchUserOrLiveActivity results = start(next);

        results.mViewPager.setCurrentItem(1, false);
        HnSearchUserFragment users = waitShown(results, HnSearchUserFragment.class);
        assertTrue(waitFor(() -> users.mData.size() == 1 && "10004".equals(users.mData.get(0).getUser_id())));
        assertTrue(waitFor(() -> showsPart(item(users.mRecyclerView, 0), "主播小美")));

        results.mViewPager.setCurrentItem(2, false);
        SearchLiveFragment rooms = waitShown(results, SearchLiveFragment.class);
        assertTrue(waitFor(() -> requested("/live/live/hot") && rooms.getView() != null
                && showsPart(rooms.getView(), "今晚唱到十二点")));
        assertTrue(!showsPart(rooms.getView(), "主播大壮"));

        // the room found is a password room: it asks for the password, then joins with it
        tap(item(rooms.getView().findViewById(R.id.recyclerview), 0).findViewById(R.id.fiv_live_logo));
        InputPwdFragment pwd = waitDialog(results, InputPwdFragment.class);
        ((EditText) pwd.getView().findViewById(R.id.et_pwd)).setText("8888");
        tap(pwd.getView().findViewById(R.id.tv_confirm));
        Intent room = nextStarted();
        assertEquals("com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity", room.getComponent().getClassName());
        assertEquals("8888", room.getStringExtra("roomPwd"));
    }

    @Test
    public void historyStaysOnTheDeviceUntilCleared() {
        HnHomeSearchActivity search = openSearch();
        type(search, R.id.search_et, "阿强");
        tap(search, R.id.search_tv);
        type(search, R.id.search_et, "安安");
        tap(search, R.id.search_tv);
        assertEquals(java.util.List.of("安安", "阿强"), search.mHistory);
        closeScreens();

        HnHomeSearchActivity again = start(new Intent(app(), HnHomeSearchActivity.class));
        assertEquals(java.util.List.of("安安", "阿强"), again.mHistory);
        // a history tag searches again, and moves to the front
        again.search(again.mHistory.get(1));
        assertEquals(java.util.List.of("阿强", "安安"), again.mHistory);

        tap(again, R.id.tv_delete);
        assertTrue(again.mHistory.isEmpty());
        assertEquals(View.GONE, again.mRlDelete.getVisibility());
        assertTrue(again.loadHistory().isEmpty());
    }

    @Test
    public void emptySearchIsRefusedAndUnknownNamesFindNothing() {
        HnHomeSearchActivity search = openSearch();
        tap(search, R.id.search_tv);
        assertTrue(toastShown("请输入搜索内容"));
        assertTrue(search.mHistory.isEmpty());

        type(search, R.id.search_et, "不存在的人");
        tap(search, R.id.search_tv);
        HnSearchUserOrLiveActivity results = start(nextStarted());
        results.mViewPager.setCurrentItem(1, false);
        HnSearchUserFragment users = waitShown(results, HnSearchUserFragment.class);
        assertTrue(waitFor(() -> showsPart(users.getView(), "没有找到相关用户")));
        assertTrue(users.mData.isEmpty());
    }

    @Test
    public void anAccountMadeByTheRegisterScreenIsFoundByItsId() {
        String id;
        synchronized (server.state) {
            id = server.state.newUser("13900000077", "abc123", "注册的新朋友", true).id;
        }
        HnHomeSearchActivity search = openSearch();
        type(search, R.id.search_et, id);
        tap(search, R.id.search_tv);
        HnSearchUserOrLiveActivity results = start(nextStarted());
        results.mViewPager.setCurrentItem(1, false);
        HnSearchUserFragment users = waitShown(results, HnSearchUserFragment.class);
        assertTrue(waitFor(() -> users.mData.size() == 1 && showsPart(item(users.mRecyclerView, 0), "注册的新朋友")));
    }

    @Test
    public void theShortVideoTabSearchesToo() {
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_small_video);
        tap(waitShown(main, HomeVideoFragment.class).getView().findViewById(R.id.tv_search));
        assertEquals(HnHomeSearchActivity.class.getName(), nextScreen());
    }
}
