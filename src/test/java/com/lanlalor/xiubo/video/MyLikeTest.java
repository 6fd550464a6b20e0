package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.MyLikeActivity;
import com.lanlalor.xiubo.fragment.userhome.HnUserHomeVideoFragment;
import com.lanlalor.xiubo.fragment.userhome.HnUserPublishFragment;

import org.junit.After;
import org.junit.Test;

/** The mine tab's "my likes": the videos and the dynamics the user likes; unliking one takes it off the list. */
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

        tap(likes.findViewById(R.id.tv_dynamic));
        slide(likes.findViewById(R.id.viewPager));
        HnUserPublishFragment dynamics = waitShown(likes, HnUserPublishFragment.class);
        assertTrue(waitFor(() -> dynamics.mData.size() == 1));
        String id = dynamics.mData.get(0).getId();
        assertEquals("动态 1", ((TextView) likes.findViewById(R.id.tv_dynamic)).getText().toString());
        // the liked list has no more button; the like button takes the like back
        assertFalse(item(dynamics.mRecycler, 0).findViewById(R.id.ivMore).isShown());
        tap(item(dynamics.mRecycler, 0).findViewById(R.id.ivLikeNum));
        assertTrue(waitFor(() -> !server.videoApi.dynamicLikers(id).contains("10003")));
        assertTrue(waitFor(dynamics.mData::isEmpty));
        assertTrue(toastShown("成功取消点赞"));
    }
}
