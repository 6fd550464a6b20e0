/*
 * Checks the messages tab's interaction lists against seeded likes, comments, replies and a
 * reward. messagesTab opens SessionFragment, and a tap on one of its entries starts a list
 * activity; each test waits for the list, checks its rows and follows an item to the screen it
 * opens. The server's unread count per user and kind is read around these steps. The kind number
 * follows the list being checked: 1 with likes, 2 with comments, 3 with at-me and 4 with rewards.
 */
package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ATMeActivity;
import com.lanlalor.xiubo.activity.CommentDyActivity;
import com.lanlalor.xiubo.activity.DyDetailActivity;
import com.lanlalor.xiubo.activity.InteractiveMessageActivity;
import com.lanlalor.xiubo.activity.LikeDyActivity;
import com.lanlalor.xiubo.activity.VideoDetailActivity;
import com.lanlalor.xiubo.fragment.RewardFragment;
import com.lanlalor.xiubo.fragment.SessionFragment;
import com.lanlalor.xiubo.model.HnVideoModel;

import org.junit.Test;

import java.util.List;

/**
 * The interaction messages of the messages tab: likes and comments on the user's dynamics, replies to the
 * user's comments; a list marks its kind read, an item opens the dynamic. The rewards (gifts sent on the user's
 * videos) are the last tab of 互动消息.
 */
public class InteractionMsgTest extends VideoTestBase {

    /**
     * Logs in as the user and switches the main screen to the messages tab, returning its fragment
     * once it is shown.
     */
    private SessionFragment messagesTab(String userId) {
        HnMainActivity main = openMain(userId);
        tap(main, R.id.ib_msg);
        return waitShown(main, SessionFragment.class);
    }

    @Test
    public void likesAndCommentsOnMyDynamicAreListedReadAndOpenTheDynamic() {
        // 10003 liked and commented on 10002's dynamic, 10004 commented too
        assertEquals(1, server.videoApi.unreadMsgs("10002", 1));
        SessionFragment tab = messagesTab("10002");
        tap(tab.requireView().findViewById(R.id.mTvSessionLike));
        Intent next = nextStarted();
        assertEquals(LikeDyActivity.class.getName(), next.getComponent().getClassName());
        LikeDyActivity likes = start(next);
        // 10002's like list has exactly one entry, the like from 10003, whose nickname must show
        // in row 0.
        assertTrue(waitFor(() -> likes.values.size() == 1));
        String liker = server.user("10003").nickname();
        assertTrue(showsPart(item(likes.mRecycler, 0), liker));
        // Merely opening the list brings the like count to zero.
        assertTrue(waitFor(() -> server.videoApi.unreadMsgs("10002", 1) == 0));

        tap(item(likes.mRecycler, 0));
        Intent open = nextStarted();
        assertEquals(DyDetailActivity.class.getName(), open.getComponent().getClassName());
        // The item opens DyDetailActivity with the id of 10002's latest dynamic in the id extra.
        assertEquals(server.videoApi.lastDynamicId("10002"), open.getStringExtra("id"));
        DyDetailActivity detail = start(open);
        assertTrue(waitFor(() -> showsPart(detail.findViewById(R.id.tvContent), "海边散步，风很舒服")));

        tap(tab.requireView().findViewById(R.id.mTvSessionComment));
        CommentDyActivity comments = start(nextStarted());
        assertTrue(waitFor(() -> comments.values.size() == 2));
        // newest first
        assertTrue(showsPart(item(comments.mRecycler, 0), "我也想去"));
        assertTrue(showsPart(item(comments.mRecycler, 1), "好美的海"));
        assertTrue(waitFor(() -> server.videoApi.unreadMsgs("10002", 2) == 0));
    }

    @Test
    public void aReplyToMyCommentIsListedUnderAtMeWithTheCommentItAnswers() {
        SessionFragment tab = messagesTab("10003");
        tap(tab.requireView().findViewById(R.id.mTvSessionAtMe));
        ATMeActivity atMe = start(nextStarted());
        assertTrue(waitFor(() -> !atMe.values.isEmpty()));
        // The reply is read from the last entry, and both the reply and the comment it answers
        // must show in that row.
        int at = atMe.values.size() - 1;
        assertEquals("我也想去", atMe.values.get(at).getContent());
        assertTrue(showsPart(item(atMe.mRecycler, at), "我也想去"));
        assertTrue(showsPart(item(atMe.mRecycler, at), "好美的海"));
        assertTrue(waitFor(() -> server.videoApi.unreadMsgs("10003", 3) == 0));
    }

    @Test
    public void aCommentOnMyDynamicIsAnsweredAndLikedInTheDynamicsDetail() {
        SessionFragment tab = messagesTab("10002");
        tap(tab.requireView().findViewById(R.id.mTvSessionComment));
        CommentDyActivity comments = start(nextStarted());
        assertTrue(waitFor(() -> comments.values.size() == 2));
        // Row 1 is 10003's comment 好美的海, since the comments list shows the newest first.
        tap(item(comments.mRecycler, 1));
        DyDetailActivity detail = start(nextStarted());
        RecyclerView list = detail.findViewById(R.id.mRecycler);
        assertTrue(waitFor(() -> detail.mData.size() == 2));
        String dynamicId = detail.id;

        // tapping 10003's comment makes the next message a reply to it
        assertTrue(showsPart(item(list, 1), "好美的海"));
        tap(item(list, 1));
        String nick = server.user("10003").nickname();
        // Tapping a comment turns the input into a reply, and its hint names the commenter as
        // 回复<nick>:.
        assertEquals("回复" + nick + ":", detail.etReply.getHint().toString());
        detail.etReply.setText("谢谢");
        tap(detail.tvSend);
        assertTrue(waitFor(() -> server.videoApi.dynamicComments(dynamicId).contains("谢谢")));
        // The new reply is the third record in the server's replies, carrying its author and the
        // answered text in follow_content.
        JsonObject reply = server.videoApi.dynamicReplies(dynamicId).get(2);
        assertEquals("10002", reply.get("user_id").getAsString());
        assertEquals("好美的海", reply.get("follow_content").getAsString());
        // The reply counts for 10003 under kind 3, whose unread count is then 2.
        assertEquals(2, server.videoApi.unreadMsgs("10003", 3));
        // The detail list shows the newest first, so the reply appears at row 0 and 10003's
        // comment moves down.
        assertTrue(waitFor(() -> detail.mData.size() == 3 && showsPart(item(list, 0), "谢谢")));

        // a like on a comment
        tap(item(list, 2).findViewById(R.id.ivLike));
        // Row 2 of the newest-first list is the oldest comment, which is record 0 in the server's
        // replies; liking it gives that record one liker and the row a count of 1.
        assertTrue(waitFor(() -> server.videoApi.dynamicReplies(dynamicId).get(0).getAsJsonArray("likers").size() == 1));
        assertTrue(waitFor(() -> "1".contentEquals(((TextView) item(list, 2).findViewById(R.id.tvLikeNum)).getText())));
    }

    @Test
    public void aRewardOnMyVideoIsListedUnderTheRewardTab() {
        // 10004 sent three roses on 10002's video 今天的晚霞
        SessionFragment tab = messagesTab("10002");
        tap(tab.requireView().findViewById(R.id.mTvSessionInteractive));
        InteractiveMessageActivity interactive = start(nextStarted());
        // The tab's label is a text view inside the tab, so its parent is tapped; 打赏 is page 3.
        tap((android.view.View) textView(interactive.mSlidTab, "打赏").getParent());
        assertEquals(3, interactive.viewPager.getCurrentItem());
        slide(interactive.viewPager);
        RewardFragment rewards = waitShown(interactive, RewardFragment.class);
        assertTrue(waitFor(() -> rewards.values.size() == 1));
        assertTrue(showsPart(item(rewards.mRecycler, 0), server.user("10004").nickname()));
        assertTrue(showsPart(item(rewards.mRecycler, 0), "送出了玫瑰x3"));
        assertEquals("今天的晚霞", rewards.values.get(0).getTitle());
        // Unlike the other lists, opening the rewards leaves kind 4's unread count at 1.
        assertEquals(1, server.videoApi.unreadMsgs("10002", 4));
        // the cover opens the rewarded video
        tap(item(rewards.mRecycler, 0).findViewById(R.id.ivPic));
        Intent next = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The cover passes a serializable list of videos under data, and its first entry is video
        // 501.
        assertEquals("501", ((List<HnVideoModel.DBean.ItemsBean>) next.getSerializableExtra("data")).get(0).getId());
    }
}
