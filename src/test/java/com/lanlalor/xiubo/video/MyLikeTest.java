package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.CommentDyActivity;
import com.lanlalor.xiubo.activity.DyDetailActivity;
import com.lanlalor.xiubo.activity.MyLikeActivity;
import com.lanlalor.xiubo.dialog.ReplyDyDialog;
import com.lanlalor.xiubo.fragment.SessionFragment;
import com.lanlalor.xiubo.fragment.userhome.HnUserHomeVideoFragment;
import com.lanlalor.xiubo.fragment.userhome.HnUserPublishFragment;

import org.junit.After;
import org.junit.Test;

/** The mine tab's "my likes": the videos and the dynamics the user likes; unliking one takes it off the list; a dynamic's comments mark its author's, and a comment there counts on that list only. */
public class MyLikeTest extends VideoTestBase {

    @After
    public void forgetTabCounters() {
        HnUserHomeVideoFragment.mOnVideoResult = null;
        HnUserPublishFragment.mOnVideoResult = null;
    }

    @Test
    public void likedVideosAndDynamicsAreListedAndAnUnlikedDynamicLeaves() {
        // 10003 likes 10002's video 501 and 10002's dynamic
        MyLikeActivity likes = openFromMine("10003", R.id.rl_my_like);

        HnUserHomeVideoFragment videos = waitShown(likes, HnUserHomeVideoFragment.class);
        assertTrue(waitFor(() -> videos.mData.size() == 1));
        assertEquals("501", videos.mData.get(0).getId());
        assertTrue(showsPart(item(videos.mRecycler, 0), "今天的晚霞"));
        assertEquals("小视频 1", ((TextView) likes.findViewById(R.id.tv_video)).getText().toString());

        HnUserPublishFragment dynamics = likedDynamics(likes);
        String id = dynamics.mData.get(0).getId();
        assertEquals("动态 1", ((TextView) likes.findViewById(R.id.tv_dynamic)).getText().toString());
        // the liked list has no more button; the like button takes the like back
        assertFalse(item(dynamics.mRecycler, 0).findViewById(R.id.ivMore).isShown());
        tap(item(dynamics.mRecycler, 0).findViewById(R.id.ivLikeNum));
        assertTrue(waitFor(() -> !server.videoApi.dynamicLikers(id).contains("10003")));
        assertTrue(waitFor(dynamics.mData::isEmpty));
        assertTrue(toastShown("成功取消点赞"));
    }

    /** The liked list's dynamics tab (动态, tapped), once its list has loaded. */
    private static HnUserPublishFragment likedDynamics(MyLikeActivity likes) {
        tap(likes.findViewById(R.id.tv_dynamic));
        slide(likes.findViewById(R.id.viewPager));
        HnUserPublishFragment dynamics = waitShown(likes, HnUserPublishFragment.class);
        assertTrue(waitFor(() -> dynamics.mData.size() == 1));
        return dynamics;
    }

    /** The comments of the list's first dynamic (its comment count tapped), once they have loaded. */
    private static ReplyDyDialog replies(MyLikeActivity likes, HnUserPublishFragment list) {
        tap(item(list.mRecycler, 0).findViewById(R.id.tvMsgNum));
        ReplyDyDialog replies = waitDialog(likes, ReplyDyDialog.class);
        assertTrue(waitFor(() -> replies.model != null));
        return replies;
    }

    @Test
    public void theAuthorsCommentIsTaggedInTheLikedList() {
        // 10002 opens the own dynamic from the message about a comment on it, likes it and answers
        HnMainActivity main = openMain("10002");
        tap(main, R.id.ib_msg);
        tap(waitShown(main, SessionFragment.class).requireView().findViewById(R.id.mTvSessionComment));
        CommentDyActivity comments = start(nextStarted());
        assertTrue(waitFor(() -> !comments.values.isEmpty()));
        tap(item(comments.mRecycler, 0));
        DyDetailActivity detail = start(nextStarted());
        assertTrue(waitFor(() -> detail.dynamicBean != null));
        tap(detail.ivLikeNum);
        assertTrue(waitFor(() -> server.videoApi.dynamicLikers(detail.id).contains("10002")));
        detail.etReply.setText("谢谢大家");
        tap(detail.tvSend);
        assertTrue(waitFor(() -> server.videoApi.dynamicComments(detail.id).contains("谢谢大家")));

        // in the own liked list the author's comment (the newest) carries the author tag
        MyLikeActivity likes = openFromMine("10002", R.id.rl_my_like);
        ReplyDyDialog replies = replies(likes, likedDynamics(likes));
        assertTrue(showsPart(item(replies.mRecycler, 0), "谢谢大家"));
        assertEquals(View.VISIBLE, item(replies.mRecycler, 0).findViewById(R.id.tvAuthor).getVisibility());
        assertEquals(View.GONE, item(replies.mRecycler, 1).findViewById(R.id.tvAuthor).getVisibility());
    }

    @Test
    public void aCommentCountFromTheLikedListLeavesAnotherOpenListAlone() {
        // 10006 likes 10002's dynamic on 10002's home page, opened from the feed
        RecyclerView feed = openFeedWithDetail(openMain("10006"));
        tap(item(feed, 0).findViewById(R.id.mIvImg));
        HnUserPublishFragment walk = dynamics(start(nextStarted()), 1);
        String id = walk.mData.get(0).getId();
        tap(item(walk.mRecycler, 0).findViewById(R.id.ivLikeNum));
        assertTrue(waitFor(() -> server.videoApi.dynamicLikers(id).contains("10006")));
        // the own home page stays open on the own dynamic, which has no comment
        HnUserPublishFragment own = dynamics(openFromMine("10006", R.id.tv_home), 1);

        // a comment from the liked list changes the count of that list's row only
        MyLikeActivity likes = openFromMine("10006", R.id.rl_my_like);
        HnUserPublishFragment liked = likedDynamics(likes);
        ReplyDyDialog replies = replies(likes, liked);
        replies.etReply.setText("真好看");
        tap(replies.tvSend);
        assertTrue(waitFor(() -> showsPart(item(replies.mRecycler, 0), "真好看")));
        tap(replies.tvCancel);
        assertEquals(String.valueOf(server.videoApi.dynamicComments(id).size()), liked.mData.get(0).getReply_num());
        assertEquals("0", own.mData.get(0).getReply_num());
    }
}
