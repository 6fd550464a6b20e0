/*
 * Gives viewer 10001 1000 coins, enters the room and opens the games sheet, then taps the first
 * row of the lottery page that shows the blind box, which opens a LotteryDialog whose web view
 * loaded the game page. drawAsThePage then does what the page would do: it takes the token from
 * that URL and posts a draw of three straight to the stub server. The room must then show a
 * BlindBoxDialogFragment listing each prize. The backpack must hold three prizes, and the balance
 * must be 700 both on the server and in the app's cached user.
 */
package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.hn.library.user.UserManager;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.dialog.BlindBoxDialogFragment;
import com.peltabex.livelibrary.ui.fragment.GameSelectDialogFragment;
import com.peltabex.livelibrary.ui.fragment.LotteryFragment;
import com.peltabex.livelibrary.ui.lottery.LotteryDialog;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The room's games sheet: the games the room offers open in the lottery page (with the viewer's token);
 * a blind box drawn there costs coins, its prizes go to the backpack and the room shows what it gave.
 */
public class GamesTest extends AudienceTestBase {

    /** What the game page does with the token it was opened with: draws num times. */
    private static JSONObject drawAsThePage(String pageUrl, int num) throws Exception {
        // The token is read back from the loaded URL rather than from UserManager, so a successful
        // draw shows the URL carries a working token.
        String token = Uri.parse(pageUrl).getQueryParameter("access_token");
        FormBody form = new FormBody.Builder().add("access_token", token).add("num", String.valueOf(num)).build();
        Request request = new Request.Builder().url(server.baseUrl() + "/user/game/drawBlindBox").post(form).build();
        // The response is closed by try-with-resources; a body that is not JSON throws and fails
        // the test.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(new String(r.body().bytes(), StandardCharsets.UTF_8));
        }
    }

    private LotteryDialog openGame(String name) {
        tap(topView(R.id.live_btn_game));
        GameSelectDialogFragment games = dialog("game");
        // A one-element array, because the lambda below can only capture effectively final locals
        // but must hand the page out.
        LotteryFragment[] page = new LotteryFragment[1];
        assertTrue(waitFor(() -> {
            // Keeps the last LotteryFragment that has a view; the wait ends only once that page
            // shows the given name, such as 盲盒.
            for (Fragment f : games.getChildFragmentManager().getFragments()) {
                if (f instanceof LotteryFragment && f.getView() != null) {
                    page[0] = (LotteryFragment) f;
                }
            }
            return page[0] != null && showsPart(page[0].getView(), name);
        }));
        // The game is taken from the page's first row.
        tap(item(page[0].getView().findViewById(R.id.recyclerView), 0));
        return shown(LotteryDialog.class);
    }

    @Test
    public void aBlindBoxFromTheGamesSheetFillsTheBackpack() throws Exception {
        setProfile("10001", "user_coin", "1000");
        enterRoom("10001");
        LotteryDialog lottery = openGame("盲盒");
        String url = shadowOf(lottery.mWebView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/game/blindBox?access_token=" + UserManager.getInstance().getToken()));

        assertEquals(0, drawAsThePage(url, 3).getInt("c"));
        BlindBoxDialogFragment result = shown(BlindBoxDialogFragment.class);
        long prizes = 0;
        // Only these four gift ids are counted; each one held must show as name × count, for
        // example two roses as 玫瑰×2.
        for (String[] g : new String[][]{{"1", "玫瑰"}, {"2", "爱心"}, {"3", "跑车"}, {"5", "火箭"}}) {
            long n = server.audienceApi.inPack(server, "10001", g[0]);
            prizes += n;
            if (n > 0) {
                final String shown = g[1] + "\u00D7" + n;
                assertTrue(shown, waitFor(() -> showsPart(result.getView(), shown)));
            }
        }
        // Three draws took the balance from 1000 to 700, so each draw costs 100 coins here.
        assertEquals(3, prizes);
        assertEquals("700", profile("10001", "user_coin"));
        // Waited for, since the app's cached user is updated only after the server's answer
        // arrives.
        assertTrue(waitFor(() -> "700".equals(UserManager.getInstance().getUser().getUser_coin())));
    }
}
