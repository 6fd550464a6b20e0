/*
 * Drives the home live tab against the stub server, with user 10001 logged in. The hotList helper
 * waits for the hot page and for 10004's card before any test reads mDatas, whose entries mix room
 * cards (item type 0) with other rows such as the carousel (type 1). Tests tap a card's cover and
 * read the next started intent, whose extras carry the room password and the pay flag; starting
 * that intent then runs the audience room against the server. Other tests swipe the pager, whose
 * tab strip is hidden, to each navbar page, and drive the banner's inner ViewPager directly to tap
 * a given slide.
 */
package com.lanlalor.xiubo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.fragment.HnHomeLiveFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeCateLiveFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeDiscoverStoreFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeLiveHotFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeNearAppointFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeRentMeFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnNewNearAppointFragment;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.lanlalor.xiubo.model.bean.HomeNewListBean;
import com.peltabex.livelibrary.dialog.InputPwdFragment;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The home live tab: a page per navbar category, the hot list with its recommended rooms and carousel, the banner,
 * recharge strip and headline of the tab, and joining a room from a card: a password room asks for the
 * password (the server checks it), a paid room and a free room go straight in.
 */
public class HomeLiveListTest extends HomeTestBase {

    private HnHomeLiveHotFragment hotList(HnMainActivity main) {
        // Returns only once 10004's room card is in the hot list data, which every caller relies
        // on before looking up cards.
        HnHomeLiveHotFragment hot = waitShown(main, HnHomeLiveHotFragment.class);
        assertNotNull("hot list", hot);
        assertTrue(waitFor(() -> cardAt(hot, "10004") >= 0));
        return hot;
    }

    /**
     * Index of the first room card (type 0) for the anchor, or -1 when there is none; rows of
     * other types are skipped.
     */
    private static int cardAt(HnHomeLiveHotFragment hot, String anchorId) {
        for (int i = 0; i < hot.mDatas.size(); i++) {
            HomeNewListBean b = hot.mDatas.get(i);
            if (b.getItemType() == 0 && anchorId.equals(b.getUser_id())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the cover of the anchor's card (the last one, in the list below the recommended rooms). */
    private void tapCard(HnHomeLiveHotFragment hot, String anchorId) {
        // Unlike cardAt this keeps the last matching index, so when the anchor also appears among
        // the recommended rooms higher up, the tap goes to its card in the main list.
        int position = -1;
        for (int i = 0; i < hot.mDatas.size(); i++) {
            if (hot.mDatas.get(i).getItemType() == 0 && anchorId.equals(hot.mDatas.get(i).getUser_id())) {
                position = i;
            }
        }
        View card = item(hot.mRecyclerView, position);
        assertNotNull("card of " + anchorId, card);
        // The cover, fiv_live_logo, is the view the tests tap to join, as on the follow list's
        // cards.
        tap(card.findViewById(R.id.fiv_live_logo));
    }

    @Test
    public void homeTabShowsLiveRoomsBannerRechargeAndHeadline() {
        HnMainActivity main = openMain("10001");
        HnHomeLiveFragment home = waitShown(main, HnHomeLiveFragment.class);
        HnHomeLiveHotFragment hot = hotList(main);

        // hottest first, the recommended room above them, the carousel between
        assertTrue(cardAt(hot, "10004") < cardAt(hot, "10005"));
        assertTrue(cardAt(hot, "10005") < hot.mDatas.size());
        long cards = hot.mDatas.stream().filter(b -> b.getItemType() == 0).count();
        // Four type-0 rows, which include the recommended room above the list as well as the
        // list's own cards.
        assertEquals(4, cards);
        // At least one type-1 row, the carousel between the recommended room and the list.
        assertTrue(hot.mDatas.stream().anyMatch(b -> b.getItemType() == 1));
        View first = item(hot.mRecyclerView, cardAt(hot, "10004"));
        // The card shows the anchor's nickname and the room title from the stub's data.
        assertTrue(showsPart(first, "主播小美"));
        assertTrue(showsPart(first, "今晚唱到十二点"));

        // mCarousel is null until the banner request answers, and the stub sends two slides.
        assertTrue(waitFor(() -> home.mCarousel != null && home.mCarousel.size() == 2));
        assertEquals(View.VISIBLE, home.mBanner.getVisibility());
        // Four recharge combos, the first offering 60 coins.
        assertTrue(waitFor(() -> home.rechargeAdapter.getData().size() == 4));
        assertEquals("60", home.rechargeAdapter.getData().get(0).getRecharge_combo_coin());
        // The headline holds two entries, and the first entry's first message segment is a user's
        // name.
        assertTrue(waitFor(() -> home.TvList.size() == 2));
        assertEquals("土豪阿强", home.TvList.get(0).getMsg().get(0).getStr());
    }

    @Test
    public void eachNavbarCategoryIsAPageShowingWhatItsTitleNames() {
        HnMainActivity main = openMain("10001");
        // swipeTo answers the fragment at the pager's current item, so instanceof checks which
        // page class sits under that title.
        assertTrue(swipeTo(main, "热门") instanceof HnHomeLiveHotFragment);

        // a live category lists its own rooms only, hottest first
        HnHomeCateLiveFragment looks = swipeTo(main, "颜值");
        // Only the anchors in this category, hottest first; 10005 belongs to the other category
        // below.
        assertTrue(waitFor(() -> anchors(looks).equals(List.of("10004", "10006"))));
        assertTrue(showsPart(item(looks.mRecyclerView, 1), "主播安安"));
        HnHomeCateLiveFragment talent = swipeTo(main, "才艺");
        assertTrue(waitFor(() -> anchors(talent).equals(List.of("10005"))));
        // 10005's room title names a paid class, matching the paid room of the card tests.
        assertTrue(showsPart(item(talent.mRecyclerView, 0), "付费健身课"));

        HnHomeRentMeFragment rent = swipeTo(main, "租我");
        // The rent page loads three nearby filter values and five categories before the wait
        // passes.
        assertTrue(waitFor(() -> rent.nearValues.size() == 3 && rent.categories.size() == 5));
        HnNewNearAppointFragment dating = swipeTo(main, "交友");
        // The dating page holds its card list as a child fragment, which find() reaches by
        // searching child fragment managers.
        HnHomeNearAppointFragment cards = waitShown(main, HnHomeNearAppointFragment.class);
        assertTrue(cards.getParentFragment() == dating);
        assertTrue(waitFor(() -> !cards.nearValues.isEmpty()));
        // The discover-store page is checked only by its class.
        assertTrue(swipeTo(main, "探店") instanceof HnHomeDiscoverStoreFragment);
    }

    private static List<String> anchors(HnHomeCateLiveFragment page) {
        // Ids of the category page's items in list order, for comparing against List.of.
        return page.mData.stream().map(HnHomeHotBean.ItemsBean::getUser_id).collect(Collectors.toList());
    }

    @Test
    public void passwordRoomAsksForThePasswordAndEntersWithIt() {
        HnMainActivity main = openMain("10001");
        HnHomeLiveHotFragment hot = hotList(main);
        tapCard(hot, "10004");
        // A password room opens the dialog instead of starting a screen, so nothing is queued as a
        // started activity yet.
        InputPwdFragment pwd = waitDialog(main, InputPwdFragment.class);
        assertNotNull("password dialog", pwd);
        assertNull(shadowNext());

        ((EditText) pwd.getView().findViewById(R.id.et_pwd)).setText("8888");
        tap(pwd.getView().findViewById(R.id.tv_confirm));
        Intent room = nextStarted();
        assertEquals("com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity", room.getComponent().getClassName());
        assertEquals("8888", room.getStringExtra("roomPwd"));
        // 10004's room carries pay flag "2", the password kind, unlike "1" for paid and "0" for
        // free.
        assertEquals("2", room.getStringExtra("anchor_live_pay"));

        Activity audience = start(room);
        // Starting the audience screen sends joinRoom; the anchor's nickname shows only after the
        // server accepts the password.
        assertTrue(waitFor(() -> requested("/live/room/joinRoom")));
        assertTrue(waitFor(() -> showsPart(audience.getWindow().getDecorView(), "主播小美")));
    }

    @Test
    public void wrongRoomPasswordIsRefusedByTheServer() {
        HnMainActivity main = openMain("10001");
        HnHomeLiveHotFragment hot = hotList(main);
        tapCard(hot, "10004");
        InputPwdFragment pwd = waitDialog(main, InputPwdFragment.class);

        // Confirming with an empty field stops in the dialog with a prompt toast, before any
        // screen starts.
        tap(pwd.getView().findViewById(R.id.tv_confirm));
        assertTrue(toastShown("请输入密码"));
        ((EditText) pwd.getView().findViewById(R.id.et_pwd)).setText("1234");
        tap(pwd.getView().findViewById(R.id.tv_confirm));
        // With a wrong password the dialog still starts the room; the refusal comes from the
        // server's join answer once the audience screen is built.
        start(nextStarted());
        assertTrue(toastShown("房间密码错误"));
    }

    @Test
    public void paidAndFreeRoomsOpenWithoutAPassword() {
        HnMainActivity main = openMain("10001");
        HnHomeLiveHotFragment hot = hotList(main);

        tapCard(hot, "10005");
        Intent paid = nextStarted();
        assertNotNull(paid);
        assertEquals("1", paid.getStringExtra("anchor_live_pay"));
        // A room without a password gets an empty string, not null, as roomPwd.
        assertEquals("", paid.getStringExtra("roomPwd"));
        assertNull(shown(main, InputPwdFragment.class));

        // nextStarted above already took the paid room's intent, so the next one taken is the free
        // room's.
        tapCard(hot, "10006");
        Intent free = nextStarted();
        assertEquals("0", free.getStringExtra("anchor_live_pay"));
        Activity room = start(free);
        assertTrue(waitFor(() -> showsPart(room.getWindow().getDecorView(), "主播安安")));
    }

    @Test
    public void roomsOfAnAnchorWhoGoesLiveJoinTheListAndEndedOnesLeaveIt() {
        // 10008 goes live before the main screen opens, so the first hot list already includes it.
        server.liveApi.startLive(server, "10008");
        HnMainActivity main = openMain("10001");
        HnHomeLiveHotFragment hot = hotList(main);
        assertTrue(waitFor(() -> cardAt(hot, "10008") >= 0));
        server.homeApi.endLive(server, "10008");
        // mPage is set back to 1 and page 1 of the same category requested again; the wait then
        // expects the new answer to have replaced the list, with 10008 gone and 10004 still there.
        hot.mPage = 1;
        hot.mHnHomeBiz.getRecommendAnchorList(1, hot.mCateId);
        assertTrue(waitFor(() -> cardAt(hot, "10008") < 0 && cardAt(hot, "10004") >= 0));
    }

    private static Object shadowNext() {
        // Takes the next started activity off the queue without waiting, so null means nothing had
        // been started by then.
        return org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void balanceStripShowsTheCoinsAndOpensTheAccountWithTheOffers() {
        HnMainActivity main = openMain("10001");
        HnHomeLiveFragment home = waitShown(main, HnHomeLiveFragment.class);
        assertTrue(waitFor(() -> home.rechargeAdapter.getData().size() == 4));
        // The balance text begins with 10001's coin count; startsWith allows text after the
        // number.
        assertTrue(home.mTvBalance.getText().toString().startsWith("1000"));

        tap(home.getView().findViewById(R.id.cl_remain));
        Intent account = nextStarted();
        assertEquals(HnMyAccountActivity.class.getName(), account.getComponent().getClassName());
        // The account screen gets the balance under the extra key "cion" and the four combos as a
        // serializable list.
        assertEquals("1000", account.getStringExtra("cion"));
        assertEquals(4, ((java.util.List<?>) account.getSerializableExtra("comboBeans")).size());
    }

    @Test
    public void bannerWithALinkOpensItsPageAndOneWithoutSaysSo() {
        HnMainActivity main = openMain("10001");
        HnHomeLiveFragment home = waitShown(main, HnHomeLiveFragment.class);
        assertTrue(waitFor(() -> home.mCarousel != null && home.mCarousel.size() == 2));

        // Pager position 1 is the first slide, since position 0 holds the copy of the last one;
        // this slide has a link and a title.
        tap(bannerPage(home.mBanner, 1));
        Intent page = nextStarted();
        assertEquals(HnWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/activity/1", page.getStringExtra("url"));
        assertEquals("新人主播扶持计划", page.getStringExtra("title"));

        // Position 2 is the second slide, which has no link: a toast and no started screen.
        tap(bannerPage(home.mBanner, 2));
        assertTrue(toastShown("暂无内容"));
        assertNull(shadowNext());
    }

    /** The banner's page at the pager position (the pager keeps a copy of the last image before the first). */
    private static View bannerPage(Banner banner, int position) {
        ViewPager pager = null;
        // The Banner wraps its ViewPager as a direct child, found by type instead of by id.
        for (int i = 0; i < banner.getChildCount() && pager == null; i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) banner.getChildAt(i);
            }
        }
        assertNotNull("banner pager", pager);
        // Jumps without animation, then idles the main looper so the pager lays out and scrolls to
        // the new page.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the one whose left edge equals the scroll offset: with
            // full-width pages 720 pixels wide at position 2, scrollX is 1440 and the child laid
            // out at left 1440 is returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page at " + position);
    }
}
