/*
 * Walks the rent-me screens through the UI as one user and checks what they show and which
 * requests reach the server. The first test goes from the home page to the city list, the hot tab
 * and back, then to a category list, a detail and its report menu. The booking tests go from the
 * detail to the theme list, the booking form, the duration and place pickers, and wallet payment.
 * openRentHome and openCertified choose the start: a user without the real-name check is stopped
 * at a prompt, while a certified user reaches the form. Requests are matched by substring in
 * server.requests(), and server records are read under server.state's lock.
 */
package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.amap.HnPublishLocationActivity;
import com.lanlalor.xiubo.activity.HnClassifyItemActivity;
import com.lanlalor.xiubo.activity.HnLocationActivity;
import com.lanlalor.xiubo.activity.auth.AuthReadyAct;
import com.lanlalor.xiubo.activity.rentme.HnMyScheduleOrderActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentAppointmentActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentMeDetailActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentSLThemeActivity;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeLiveHotFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeRentMeFragment;
import com.peltabex.livelibrary.model.HnLocationEntity;

import org.junit.Test;

import stubserver.RentApi;

/**
 * Rent-me: the home page's categories and nearby list, a category's users, a user's
 * detail, and booking: the theme, the duration, the price and the meeting place, the deposit paid; the rules
 * that guard the booking.
 */
public class RentMeTest extends RentTestBase {

    @Test
    public void aCategoryListsItsUsersAndOneOpensTheirDetail() {
        HnHomeRentMeFragment home = openRentHome("10001");
        // Row 0 of the nearby list is expected to be 主播小美 at 1.2km, and category slot 4 holds
        // 全部分类.
        assertEquals("主播小美", home.nearValues.get(0).getNickname());
        assertTrue(showsPart(item(home.mRecyclerView, 0), "1.2km"));
        assertTrue(showsPart(item(home.mRecyclerRMCategory, 4), "全部分类"));

        // a city picked in the city list stays on the label and in the list's requests when the hot list refreshes
        tap(home.tvCity);
        HnLocationActivity cities = next(HnLocationActivity.class);
        assertTrue(waitFor(() -> !cities.values.isEmpty()));
        String city = cities.values.get(0).getCnName();
        // getChildAt takes an index among the visible children, so adapter position 1 is shifted
        // by the first visible position: with position 0 on top, it is child 1. The label check
        // below expects position 1 to carry the first city in values.
        View row = cities.sortlist.getChildAt(1 - cities.sortlist.getFirstVisiblePosition());
        assertTappable(row);
        // The click is fired on the list with the same position, after assertTappable has checked
        // that the row could be tapped.
        cities.sortlist.performItemClick(row, 1, 0);
        assertTrue(waitFor(() -> city.contentEquals(home.tvCity.getText())));
        HnHomeLiveHotFragment hot = swipeTo((HnMainActivity) home.getActivity(), "热门");
        // Requests are counted first, so that only those sent after the refresh are searched for
        // the hot-list call.
        int before = server.requests().size();
        hot.mPtr.autoRefresh();
        assertTrue(waitFor(() -> server.requests().subList(before, server.requests().size()).stream()
                .anyMatch(r -> r.contains("/live/live/hot"))));
        // The pause lets the refresh finish before the label is checked again, so a reset of the
        // city would show.
        settle(300);
        assertEquals(city, home.tvCity.getText().toString());
        // back on the rent-me page, its nearby tab asks for the picked city
        swipeTo((HnMainActivity) home.getActivity(), "租我");
        tap(home.getView().findViewById(R.id.cvNear));
        // Only the last request is checked, so it must be the nearby tab's request and carry
        // city=<picked name>.
        assertTrue(waitFor(() -> server.requests().get(server.requests().size() - 1).contains("city=" + city)));

        // Category slot 1 is 陪聊, whose list request uses category_id=2 and returns one user, 主播安安.
        tap(item(home.mRecyclerRMCategory, 1));
        HnClassifyItemActivity category = next(HnClassifyItemActivity.class);
        assertEquals("陪聊", category.tvClassify.getText().toString());
        assertTrue(waitFor(() -> category.values.size() == 1));
        assertTrue(showsPart(item(category.recyclerview, 0), "主播安安"));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/rent/index/getList") && r.contains("category_id=2")));

        tap(item(category.recyclerview, 0));
        HnRentMeDetailActivity detail = next(HnRentMeDetailActivity.class);
        assertTrue(waitFor(() -> "主播安安".contentEquals(detail.tvNickName.getText())));
        assertEquals("3.5km", detail.tvDistance.getText().toString());
        assertEquals("粉丝：0", detail.tvFansNum.getText().toString());

        // the more menu offers 举报 and 分享; 举报 asks for a reason and reports the user
        tap(detail.findViewById(R.id.rlMore));
        assertTrue(detail.mPopWindow.isShowing());
        assertTrue(shows(detail.mPopWindow.rlShare, "分享"));
        assertTrue(shows(detail.mPopWindow.rlReport, "举报"));
        tap(detail.mPopWindow.rlReport);
        // The popup closes as soon as 举报 is picked, before the reason dialog appears.
        assertFalse(detail.mPopWindow.isShowing());
        HnReportUserDialog report = waitDialog(detail, HnReportUserDialog.class);
        tap(report.getDialog().findViewById(R.id.rbReason1));
        tap(report.getDialog().findViewById(R.id.tvConfirm));
        assertTrue(toastShown("举报成功"));
        // The report request is matched on the user id the detail loaded, not on a fixed id.
        String reported = "anchor_user_id=" + detail.mRentUserInfo.getUser_id();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/live/report/room") && r.contains(reported)));
    }

    @Test
    public void bookingPicksAThemeAndADurationAndPricesIt() {
        // openCertified gives 10002 the real-name check, so 约TA leads to the theme list rather
        // than the prompt that bookingNeedsTheRealNameCheck expects.
        HnHomeRentMeFragment home = showRentHome(openCertified("10002"));
        tap(item(home.mRecyclerView, 0));
        HnRentMeDetailActivity detail = next(HnRentMeDetailActivity.class);
        assertTrue(waitFor(() -> detail.mRentUserInfo != null));

        tap(detail.tvRentTA);
        HnRentSLThemeActivity theme = next(HnRentSLThemeActivity.class);
        View second = item(theme.mRecyclerView, 1);
        assertTrue(showsPart(second, "逛街"));
        assertTrue(showsPart(second, "40元小时"));
        // Theme 0 is K歌; 逛街 next to it is shown at 40 an hour.
        tap(item(theme.mRecyclerView, 0));
        HnRentAppointmentActivity booking = next(HnRentAppointmentActivity.class);
        assertEquals("K歌", booking.tvSkillsName.getText().toString());

        // Each missing field is reported on its own: without a duration, 约TA names the duration;
        // with one, it names the meeting place.
        tap(booking.tvRentTA);
        assertTrue(toastShown("请选择时长"));
        tap(booking.rlDuration);
        // Confirming the duration picker without moving it keeps 1小时, so the total is 1 × 50 for
        // K歌 plus the ¥5 fee = ¥55.00.
        tap(dialogWith("时长").findViewById(com.imlibrary.R.id.tvConfirm));
        assertEquals("1小时", booking.tvDuration.getText().toString());
        assertEquals("总价¥55.00", booking.tvTotalPrice.getText().toString());
        assertEquals("预付款¥3.00", booking.tvAdvancePrice.getText().toString());

        tap(booking.tvRentTA);
        assertTrue(toastShown("请选择见面地点"));
        synchronized (server.state) {
            // 10002 already has one booking on the server, so a count of 1 after the refused tap
            // shows that no order was made.
            assertEquals(1, rent().bookedBy("10002").size());
        }

        // the place: the typed address, in the city where the main screen located the device (the host's
        // geocoder names none); the deposit is paid from the wallet
        HnMainActivity.mLocEntity = new HnLocationEntity("30.27", "120.15", "杭州市", "浙江省");
        // The booking's city is read from the static mLocEntity set above, so it must be set
        // before the place screen opens.
        tap(booking.rlSlAddr);
        HnPublishLocationActivity place = next(HnPublishLocationActivity.class);
        place.etSearch.setText("西湖音乐喷泉");
        tap(item(place.mRecycler, 0));
        assertEquals("杭州市", booking.tvCity.getText().toString());
        assertEquals("西湖音乐喷泉", booking.tvAddr.getText().toString());
        // The wallet has to be chosen before 约TA, so that the confirm dialog offers wallet
        // payment; its right button pays.
        tap(booking.rlWallet);
        tap(booking.tvRentTA);
        tap(dialogWith("确定使用钱包支付？").findViewById(R.id.mTvRight));
        assertEquals(HnMyScheduleOrderActivity.class.getName(), nextScreen());
        assertTrue(booking.isFinishing());
        assertEquals("470", coins("10002")); // ¥3, ten coins a yuan
        synchronized (server.state) {
            // The K歌 order is picked by skill, because the earlier booking of 10002 is in the same
            // list.
            RentApi.Order order = rent().bookedBy("10002").stream().filter(o -> "K歌".equals(o.skill)).findFirst().get();
            assertEquals("杭州市", order.town);
            assertEquals("西湖音乐喷泉", order.area);
            assertEquals(1, order.hours);
            assertEquals("1", order.status);
        }
    }

    @Test
    public void anotherThemePicksItsPriceAgain() {
        HnHomeRentMeFragment home = showRentHome(openCertified("10002"));
        tap(item(home.mRecyclerView, 0));
        HnRentMeDetailActivity detail = next(HnRentMeDetailActivity.class);
        assertTrue(waitFor(() -> detail.mRentUserInfo != null));
        tap(detail.tvRentTA);
        tap(item(next(HnRentSLThemeActivity.class).mRecyclerView, 0));
        HnRentAppointmentActivity booking = next(HnRentAppointmentActivity.class);
        tap(booking.rlDuration);
        tap(dialogWith("时长").findViewById(com.imlibrary.R.id.tvConfirm));
        assertEquals("总价¥55.00", booking.tvTotalPrice.getText().toString()); // K歌, 50 an hour

        // the theme row opens the themes again; the one picked there comes back as the screen's result
        tap(booking.rlSlTheme);
        // Robolectric does not start the next activity itself, so the intent is taken and started
        // by hand, and its result is handed back to the booking screen with receiveResult.
        Intent ask = nextStarted();
        HnRentSLThemeActivity theme = start(ask);
        tap(item(theme.mRecyclerView, 1));
        shadowOf(booking).receiveResult(ask, Activity.RESULT_OK, shadowOf(theme).getResultIntent());
        assertEquals("逛街", booking.tvSkillsName.getText().toString());
        assertEquals("总价¥45.00", booking.tvTotalPrice.getText().toString()); // 40 an hour and the ¥5 fee
        assertEquals("预付款¥2.00", booking.tvAdvancePrice.getText().toString());
    }

    @Test
    public void bookingNeedsTheRealNameCheck() {
        // 10001 has no real-name check, so 约TA shows the prompt, and its right button leads to the
        // check's first screen.
        HnHomeRentMeFragment home = openRentHome("10001");
        tap(item(home.mRecyclerView, 0));
        HnRentMeDetailActivity detail = next(HnRentMeDetailActivity.class);
        assertTrue(waitFor(() -> detail.mRentUserInfo != null));
        tap(detail.tvRentTA);
        Dialog prompt = dialogWith("约TA需要实名认证");
        tap(prompt.findViewById(R.id.mTvRight));
        assertEquals(AuthReadyAct.class.getName(), nextScreen());
    }
}
