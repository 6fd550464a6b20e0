/*
 * Exercises the settings screen and the screens it opens, each test starting from a logged-in main
 * screen or starting the target activity directly after login. Results are checked on three sides:
 * started intents and finishing activities, stored preferences or UserManager values, and the fake
 * server's state, which tokenOf and passwordOf read under its lock. Rejected inputs are proved by
 * settling and then comparing request counts or paths. The update test raises the server's version
 * and restores it in finally.
 */
package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.update.HnAppUpdateService;
import com.hn.library.user.UserConstant;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnPrefUtils;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.CancellationActivity;
import com.lanlalor.xiubo.activity.ChangePwActivity;
import com.lanlalor.xiubo.activity.HnLoginTypeSelectActivity;
import com.hn.library.view.Picker.Widget.WheelView;
import com.lanlalor.xiubo.activity.HnLiveDebugActivity;
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.activity.MineAllActivity;
import com.lanlalor.xiubo.activity.MsgSettingActivity;
import com.lanlalor.xiubo.dialog.CharacterDialogFragment;
import com.lanlalor.xiubo.dialog.SubAccountDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen reached from the mine tab: logging out, switching to a sub-account,
 * picking the identity that offers the password change and changing the password, applying to cancel the account, the message settings, the
 * version update, clearing the cache and the server environment switch.
 */
public class SettingsTest extends MineTestBase {

    /**
     * Reverse lookup over the server's token-to-user map: the first token held by the user, or
     * null once the server holds no session for them.
     */
    private static String tokenOf(String userId) {
        synchronized (server.state) {
            for (java.util.Map.Entry<String, String> e : server.state.tokens.entrySet()) {
                if (e.getValue().equals(userId)) {
                    return e.getKey();
                }
            }
            return null;
        }
    }

    /** The app opened a screen of the class, closing the main screen and the screen left. */
    private static void wentTo(Class<?> screen, HnMainActivity main, android.app.Activity left) {
        // Checks the started class, then that both the main screen and the screen the action came
        // from are finishing, so no old screen stays behind.
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(left.isFinishing());
    }

    private static String passwordOf(String userId) {
        synchronized (server.state) {
            return server.state.users.get(userId).password;
        }
    }

    /** Fills both fields, confirms, and answers whether the toast with the text shows. */
    private static boolean confirmShows(ChangePwActivity pw, String first, String again, String toast) {
        // Clearing earlier toasts keeps toastShown from matching one left by a previous attempt.
        ShadowToast.reset();
        type(pw, R.id.et_password, first);
        type(pw, R.id.et_password_again, again);
        tap(pw, R.id.btn_confirm);
        return toastShown(toast);
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        HnMainActivity main = openMain("10001");
        HnSettingActivity set = openSettings(main);
        // A token exists before logout, so the later null shows logout removed it at the server.
        assertNotNull(tokenOf("10001"));

        tap(set, R.id.rlLoginOut);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.findViewById(R.id.mTvRight));

        wentTo(HnLoginTypeSelectActivity.class, main, set);
        // the stored session is blanked (UserManager.clear keeps the user in memory)
        assertEquals("", HnPrefUtils.getString(UserConstant.USER_INFO, "x"));
        assertEquals("", HnPrefUtils.getString(UserConstant.TOKEN, "x"));
        assertNull(tokenOf("10001"));
    }

    @Test
    public void changePasswordSavesTheNewPassword() {
        HnMainActivity main = openMain("10001");
        HnSettingActivity set = openSettings(main);
        assertEquals(View.VISIBLE, set.rlChangePw.getVisibility());
        tap(set.rlChangePw);
        ChangePwActivity pw = next(ChangePwActivity.class);

        // Spaces surround only the first entry, yet the change succeeds and the server stores
        // abc12345, so the input is trimmed before comparing and sending.
        type(pw, R.id.et_password, " abc12345 ");
        type(pw, R.id.et_password_again, "abc12345");
        tap(pw, R.id.btn_confirm);
        assertTrue(toastShown("修改成功"));
        assertEquals("abc12345", passwordOf("10001"));
        assertTrue(pw.isFinishing());
    }

    @Test
    public void pickingTheAccountIdentityOffersThePasswordChange() {
        HnMainActivity main = openMain("10007");
        // 10007 starts without the account identity, so the row is hidden; each openSettings opens
        // a fresh settings screen, which lets the last line see the new identity.
        assertEquals(View.GONE, openSettings(main).rlChangePw.getVisibility());

        tap(openMine(main).getView().findViewById(R.id.tvAll));
        MineAllActivity all = next(MineAllActivity.class);
        tap(all, R.id.tvCharacter);
        CharacterDialogFragment pick = waitDialog(all, CharacterDialogFragment.class);
        RecyclerView options = pick.requireView().findViewById(R.id.recyclerView);
        assertTrue(showsPart(item(options, 0), "普通用户"));
        // Index 2 is the account identity: the server stores user_identity 3 and the hub label
        // changes.
        tap(item(options, 2));
        assertTrue(waitFor(() -> "3".equals(profile("10007", "user_identity"))));
        // The dialog counts as closed whether it is detached (getDialog null) or only hidden.
        assertTrue(waitFor(() -> pick.getDialog() == null || !pick.getDialog().isShowing()));
        assertEquals("账号用户", ((TextView) all.findViewById(R.id.tvCharacter)).getText().toString());
        assertEquals(View.VISIBLE, openSettings(main).rlChangePw.getVisibility());
    }

    @Test
    public void changePasswordChecksTheFieldsBeforeAsking() {
        login("10003");
        ChangePwActivity pw = start(new Intent(app(), ChangePwActivity.class));
        String rule = "密码长度为6-16位，不包含空格，不能为纯数字或纯英文";
        // Taken before any confirm; after settling, an equal count shows none of the four rejected
        // inputs reached the server.
        int asked = server.requests().size();

        assertTrue(confirmShows(pw, "", "", rule));
        // spaces around do not count: 3 letters are too short
        assertTrue(confirmShows(pw, " abc  ", " abc  ", rule));
        // A valid first entry with an empty repeat gets its own message, so the format check runs
        // before the repeat is checked, and the match check comes last.
        assertTrue(confirmShows(pw, "abcdef12", "", "请再次确密码"));
        assertTrue(confirmShows(pw, "abcdef12", "abcdef13", "两次输入的密码不一致"));

        settle(300);
        assertEquals(asked, server.requests().size());
        assertEquals("654321", passwordOf("10003"));
        assertFalse(pw.isFinishing());
    }

    @Test
    public void switchingToASubAccountReopensTheMainScreenAsIt() {
        HnMainActivity main = openMain("10001");
        HnSettingActivity set = openSettings(main);
        tap(set, R.id.rlSwitchAccount);
        SubAccountDialog pick = waitDialog(set, SubAccountDialog.class);
        RecyclerView list = pick.getView().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1)); // the other account of the phone
        View row = item(list, 0);
        assertTrue(showsPart(row, "小鹭的小号"));
        // The item view selects the account; tvConfirm then asks for the switch.
        tap(row.findViewById(R.id.itemView));
        tap(pick.getView().findViewById(R.id.tvConfirm));

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(showsPart(ask.getWindow().getDecorView(), "确认切换到账号:10003?"));
        tap(ask.findViewById(R.id.mTvRight));
        wentTo(HnMainActivity.class, main, set);
        assertEquals("10003", UserManager.getInstance().getUser().getUser_id());
        // The client must hold the token the server issued for 10003, so the switch made a new
        // session rather than keeping 10001's.
        assertEquals(UserManager.getInstance().getToken(), tokenOf("10003"));
    }

    @Test
    public void cancellationIsAppliedForAndWithdrawn() {
        HnSettingActivity set = openSettings(openMain("10001"));
        tap(set, R.id.rlCancellation);
        CancellationActivity cancel = next(CancellationActivity.class);
        assertTrue(waitFor(() -> cancel.llCancellation.getVisibility() == View.VISIBLE));

        cancel.etCancellation.setText("不再使用了");
        tap(cancel.tvCommit);
        assertTrue(waitFor(() -> cancel.llCanceling.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, cancel.llCancellation.getVisibility());
        // The server keeps the entered reason as the pending cancellation; cancelling returns null
        // when none is pending.
        assertEquals("不再使用了", server.mineApi.cancelling("10001"));

        tap(cancel.tvCancel);
        assertTrue(toastShown("请求成功"));
        assertNull(server.mineApi.cancelling("10001"));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void cancellationNeedsAReasonAndStaysUnderReview() {
        login("10007");
        CancellationActivity cancel = start(new Intent(app(), CancellationActivity.class));
        assertTrue(waitFor(() -> cancel.llCancellation.getVisibility() == View.VISIBLE));
        // An empty reason only toasts; after settling, no request to the apply path was recorded.
        tap(cancel.tvCommit);
        assertTrue(toastShown("请输入注销原因"));
        settle(300);
        assertFalse(requested("/account/logout/apply"));

        cancel.etCancellation.setText("换号了");
        tap(cancel.tvCommit);
        assertTrue(waitFor(() -> server.mineApi.cancelling("10007") != null));
        // opened again, the screen shows the application under review
        CancellationActivity again = start(new Intent(app(), CancellationActivity.class));
        assertTrue(waitFor(() -> again.llCanceling.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, again.llCancellation.getVisibility());
        tap(again.tvCancel);
        assertTrue(waitFor(() -> server.mineApi.cancelling("10007") == null));
    }

    @Test
    public void messageSettingsAreKept() {
        HnSettingActivity set = openSettings(openMain("10001"));
        tap(set, R.id.rlMsgSetting);
        MsgSettingActivity msg = next(MsgSettingActivity.class);
        assertTrue(msg.mTvVoive.isSelected()); // both on at first
        assertTrue(msg.mTvShake.isSelected());

        // Voice off is stored as "0" in UserManager with shake still "1"; a second message
        // settings screen reads these back.
        tap(msg.mTvVoive);
        assertFalse(msg.mTvVoive.isSelected());
        assertEquals("0", UserManager.getInstance().getVoice());
        assertEquals("1", UserManager.getInstance().getShake());

        tap(set, R.id.rlMsgSetting);
        MsgSettingActivity again = next(MsgSettingActivity.class);
        assertFalse(again.mTvVoive.isSelected());
        assertTrue(again.mTvShake.isSelected());
    }

    @Test
    public void environmentSwitchWritesTheServerAddressesAndLogsOut() {
        HnMainActivity main = openMain("10001");
        HnSettingActivity set = openSettings(main);
        tap(set, R.id.rlDebug);
        HnLiveDebugActivity debug = next(HnLiveDebugActivity.class);
        assertEquals("正式环境", debug.tv_change_net.getText().toString()); // the stand-in is no test server

        tap(debug.rlLoginOut);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView wheel = picker.findViewById(R.id.loop_data);
        // The wheel starts on the current environment; item 0 is the test environment, as the
        // toast after confirm shows.
        assertEquals("正式环境", wheel.getCurrentItem());
        wheel.setCurrentItem(0);
        tap(picker.findViewById(R.id.tvConfirm));
        assertTrue(toastShown("已切换到测试环境，请重新登录"));

        wentTo(HnLoginTypeSelectActivity.class, main, debug);
        // The switch writes the three base addresses to preferences under these keys and then logs
        // out, which removes the server token.
        assertEquals("http://api.live-app.example/v1", HnPrefUtils.getString("NetConstant", ""));
        assertEquals("http://webapidev.shop-app.example/shop", HnPrefUtils.getString("NetShopUrl", ""));
        assertEquals("https://game-api-dev.shop-app.example/api/v1/", HnPrefUtils.getString("NetH5GameUrl", ""));
        assertNull(tokenOf("10001"));
    }

    /** The system's download manager is installed (and enabled). */
    private static void downloadManagerInstalled() {
        // Registering the downloads provider package with Robolectric's package manager makes the
        // app treat the system download manager as present.
        PackageInfo p = new PackageInfo();
        p.packageName = "com.android.providers.downloads";
        shadowOf(app().getPackageManager()).installPackage(p);
    }

    /** The id of the service's download. */
    private static long downloadId(HnAppUpdateService service) {
        try {
            // mDownloadId is private, so reflection reads it to find the exact request the service
            // queued.
            java.lang.reflect.Field id = HnAppUpdateService.class.getDeclaredField("mDownloadId");
            id.setAccessible(true);
            return id.getLong(service);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps 版本更新 and confirms the update offered. */
    private static void updateOffered(HnSettingActivity set) {
        tap(set, R.id.rlVersionUpdate);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(showsPart(ask.getWindow().getDecorView(), "检测到最新版本，是否立即更新"));
        tap(ask.findViewById(R.id.mTvRight));
    }

    @Test
    public void versionUpdateDownloadsTheNewPackageFromTheServer() {
        // Server version 2 against the app's 1 makes the check offer an update; finally puts 1
        // back even when the test fails.
        server.setVersion(2, 0); // newer than the app's version 1
        try {
            updateFromTheServer(openSettings(openMain("10001")));
        } finally {
            server.setVersion(1, 0);
        }
    }

    private static void updateFromTheServer(HnSettingActivity set) {
        // This first confirm comes before downloadManagerInstalled, so the app opens the
        // provider's details settings and starts no service.
        updateOffered(set);
        // without the system's download manager the user is sent to turn it on
        Intent settings = nextStarted();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.android.providers.downloads", settings.getDataString());
        assertNull(shadowOf(app()).getNextStartedService());

        downloadManagerInstalled();
        updateOffered(set);
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(HnAppUpdateService.class.getName(), start.getComponent().getClassName());
        // The app only queues the service; Robolectric builds it from that intent and runs one
        // start command so the download is requested.
        HnAppUpdateService service = Robolectric.buildService(HnAppUpdateService.class, start).create().startCommand(0, 1).get();
        assertTrue(toastShown("开始下载新版本"));

        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        String url = start.getStringExtra("downLoadUrl");
        assertTrue(url.startsWith("http://127.0.0.1:"));
        // The request under the service's id targets the URL the intent carried, which points at
        // the local server.
        assertEquals(url, shadowOf(shadowOf(dm).getRequest(downloadId(service))).getUri().toString());
        assertNotNull(server.mineApi.file(url)); // the package the download manager fetches
    }

    @Test
    public void noUpdateIsOfferedForTheLatestVersion() {
        HnSettingActivity set = openSettings(openMain("10003"));
        Dialog before = ShadowDialog.getLatestDialog();
        tap(set, R.id.rlVersionUpdate);
        assertTrue(toastShown(set.getString(R.string.is_new_v)));
        // The same latest dialog before and after the tap shows no update dialog opened.
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws java.io.IOException {
        java.io.File cached = new java.io.File(app().getCacheDir(), "images/cached.jpg");
        cached.getParentFile().mkdirs();
        // Writes 3 MiB of zeros into the cache dir, so the size label reads at least 3 before M.
        java.nio.file.Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        HnSettingActivity set = openSettings(openMain("10001"));
        String size = set.tvCache.getText().toString();
        // The label itself is the failure message, so a mismatch shows what was displayed.
        assertTrue(size, size.endsWith("M") && Double.parseDouble(size.replace("M", "")) >= 3);

        tap(set, R.id.rlClearCache);
        assertTrue(toastShown("缓存清除成功"));
        assertEquals("0.0M", set.tvCache.getText().toString());
        assertFalse(cached.exists());
    }
}
