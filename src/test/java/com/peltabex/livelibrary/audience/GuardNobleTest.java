package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.user.UserManager;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.home.HomeTestBase;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.fragment.NobleFragmentList;
import com.peltabex.livelibrary.ui.fragment.GuardFragmentList;
import com.peltabex.livelibrary.ui.fragment.OpenGuardFragment;
import com.peltabex.livelibrary.widget.dialog.AudGuardDialog;
import com.peltabex.livelibrary.widget.dialog.AudNobleDialog;
import com.peltabex.livelibrary.widget.dialog.OpenNobleDialog;

import org.junit.Test;

/**
 * Buying a guard for the anchor (room's guard dialog, open page) and a noble rank: the coins go, the
 * server keeps the guard / noble; with too few coins the app offers to recharge and buys nothing.
 */
public class GuardNobleTest extends AudienceTestBase {

    private OpenGuardFragment openGuardPage() {
        tap(topView(R.id.live_btn_guard));
        AudGuardDialog guard = dialog("guard");
        // the dialog opens on the guard list; its 开通守护 turns to the open page
        GuardFragmentList list = waitPage(guard, GuardFragmentList.class, R.id.tvOpenGuard, "开通守护");
        tap(list.getView().findViewById(R.id.tvOpenGuard));
        slide(guard.getDialog().findViewById(R.id.viewpager_aud_guard));
        settle(1000); // turning to the page reloads its levels (the dialog's page listener): let that answer land
        return waitPage(guard, OpenGuardFragment.class, R.id.tv_aud_go_open_guard, "立即开通");
    }

    /** Waits until the dialog's page of the class shows the word on its view of the id, and answers the page. */
    private static <T extends Fragment> T waitPage(AudGuardDialog guard, Class<T> cls, int id, String word) {
        Fragment[] page = new Fragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : guard.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null && word.contentEquals(((TextView) page[0].getView().findViewById(id)).getText());
        }));
        return cls.cast(page[0]);
    }

    private static void confirm(Dialog d) {
        tap(d.findViewById(R.id.mTvRight));
    }

    @Test
    public void buyingAGuardPaysTheAnchor() {
        setProfile("10001", "user_coin", "1000");
        enterRoom("10001");
        String dot = profile(ANCHOR, "user_dot");
        OpenGuardFragment page = openGuardPage();
        // the three levels (周/月/年) are laid out; the month is picked instead of the preselected week
        RecyclerView levels = page.getView().findViewById(R.id.recy_guard_meony);
        assertTrue(waitFor(() -> levels.getChildCount() == 3 && showsPart(levels, "月守护")));
        touch(levels.getChildAt(1));
        assertTrue(waitFor(() -> "500.00".contentEquals(((TextView) page.getView().findViewById(R.id.tv_aud_open_menoy)).getText())));
        tap(page.getView().findViewById(R.id.tv_aud_go_open_guard));
        assertTrue(waitFor(() -> latestDialog() != null && showsPart(latestDialog().getWindow().getDecorView(), "您将消费500鹭豆开通月守护(30)天")));
        confirm(latestDialog());
        assertTrue(waitFor(() -> server.audienceApi.guardLevel(server, ANCHOR, "10001") == 2));
        assertEquals("500", profile("10001", "user_coin"));
        assertEquals(String.valueOf(Long.parseLong(dot) + 500), profile(ANCHOR, "user_dot"));
        assertTrue(waitFor(() -> "500".equals(UserManager.getInstance().getUser().getUser_coin())));
        // the page now offers to renew
        assertTrue(waitFor(() -> "立即续费".contentEquals(((TextView) page.getView().findViewById(R.id.tv_aud_go_open_guard)).getText())));
    }

    @Test
    public void aGuardWithTooFewCoinsOffersToRecharge() {
        setProfile("10001", "user_coin", "10");
        enterRoom("10001");
        OpenGuardFragment page = openGuardPage();
        tap(page.getView().findViewById(R.id.tv_aud_go_open_guard));
        assertTrue(waitFor(() -> latestDialog() != null && showsPart(latestDialog().getWindow().getDecorView(), "您将消费")));
        confirm(latestDialog());
        assertTrue(waitFor(() -> latestDialog() != null && showsPart(latestDialog().getWindow().getDecorView(), "余额不足开通失败，请充值")));
        assertEquals(0, server.audienceApi.guardLevel(server, ANCHOR, "10001"));
    }

    private NobleFragmentList openNobles() {
        tap(topView(R.id.live_btn_noble));
        AudNobleDialog nobles = dialog("noble");
        NobleFragmentList[] page = new NobleFragmentList[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : nobles.getChildFragmentManager().getFragments()) {
                if (f instanceof NobleFragmentList && f.getView() != null) {
                    page[0] = (NobleFragmentList) f;
                }
            }
            return page[0] != null && !"".contentEquals(((TextView) page[0].getView().findViewById(R.id.tvOpenGuard)).getText());
        }));
        return page[0];
    }

    @Test
    public void buyingANobleRank() {
        setProfile("10001", "user_coin", "1000");
        enterRoom("10001");
        NobleFragmentList nobles = openNobles();
        TextView open = nobles.getView().findViewById(R.id.tvOpenGuard);
        assertEquals("开通贵族", open.getText().toString());
        assertTrue(showsPart(nobles.getView(), "未开通贵族"));
        // "开通贵族" closes the sheet and opens the privilege page (HnWebActivity, by ARouter, with the anchor as
        // "bean"); the page's "open" for a rank calls the app's bridge window.Android.openNoble(level)
        tap(open);
        assertTrue(waitFor(() -> !nobles.isAdded()));
        Intent next = nextStarted();
        assertEquals(HnWebActivity.class.getName(), next.getComponent().getClassName());
        HnWebActivity page = open(next);
        HnWebActivity.JsInterface bridge = (HnWebActivity.JsInterface) shadowOf(page.mWebView).getJavascriptInterface("Android");
        bridge.openNoble("{\"noble_config_id\":1,\"noble_config_name\":\"骑士\",\"noble_config_cost\":\"300\","
                + "\"noble_config_renew_cost\":\"270\",\"noble_config_day\":30,\"noble_status\":\"0\"}");
        OpenNobleDialog shown = HomeTestBase.waitDialog(page, OpenNobleDialog.class);
        assertTrue(showsPart(shown.getView(), "您将消费300鹭豆开通骑士贵族(30)天"));
        assertTrue(showsPart(shown.getView(), server.user(ANCHOR).nickname()));
        tap(shown.getView().findViewById(R.id.mTvRight));
        assertTrue(waitFor(() -> server.audienceApi.nobleOf(server, "10001") == 1));
        assertEquals("700", profile("10001", "user_coin"));
        assertTrue(waitFor(() -> "700".equals(UserManager.getInstance().getUser().getUser_coin())));

        // the room's noble list now offers to renew
        NobleFragmentList again = openNobles();
        assertTrue(waitFor(() -> "续费升级".contentEquals(((TextView) again.getView().findViewById(R.id.tvOpenGuard)).getText())));
        assertTrue(showsPart(again.getView(), "骑士"));
    }
}
