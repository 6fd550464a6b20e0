package com.lanlalor.xiubo.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hn.library.loadstate.HnLoadingLayout;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ATMeActivity;
import com.lanlalor.xiubo.activity.CommentDyActivity;
import com.lanlalor.xiubo.activity.LikeDyActivity;
import com.lanlalor.xiubo.fragment.SessionFragment;
import com.lanlalor.xiubo.video.VideoTestBase;

import org.junit.Test;

/** The interaction message lists of the messages tab when the user has none: each shows its empty state. */
public class InteractionRulesTest extends VideoTestBase {

    private static long requests(String path, String type) {
        return server.requests().stream()
                .filter(r -> r.split(" ")[1].equals(path) && r.contains("type=" + type)).count();
    }

    @Test
    public void withNoMessagesEveryListShowsItsEmptyState() {
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_msg);
        SessionFragment tab = waitShown(main, SessionFragment.class);

        tap(tab.requireView().findViewById(R.id.mTvSessionAtMe));
        ATMeActivity atMe = start(nextStarted());
        assertTrue(waitFor(() -> atMe.mLoading.getStatus() == HnLoadingLayout.EMPTY));
        assertTrue(atMe.values.isEmpty());
        assertTrue(waitFor(() -> requests("/video/msg/clear", "3") == 1));

        tap(tab.requireView().findViewById(R.id.mTvSessionLike));
        LikeDyActivity likes = start(nextStarted());
        assertTrue(waitFor(() -> likes.mLoading.getStatus() == HnLoadingLayout.EMPTY));
        assertTrue(likes.values.isEmpty());
        assertTrue(waitFor(() -> requests("/video/msg/clear", "1") == 1));

        tap(tab.requireView().findViewById(R.id.mTvSessionComment));
        CommentDyActivity comments = start(nextStarted());
        assertTrue(waitFor(() -> comments.mLoading.getStatus() == HnLoadingLayout.EMPTY));
        assertTrue(comments.values.isEmpty());
        assertEquals(1, requests("/video/msg/index", "2"));
    }
}
