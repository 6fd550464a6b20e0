package com.lanlalor.xiubo.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.hn.library.loadstate.HnLoadingLayout;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.MineAllActivity;
import com.lanlalor.xiubo.activity.SmallVideoDetailActivity;
import com.lanlalor.xiubo.activity.VideoCollectionAct;
import com.lanlalor.xiubo.activity.video.SampleCoverVideo;
import com.lanlalor.xiubo.activity.video.SimpleDetailActivity;
import com.lanlalor.xiubo.fragment.HnHomeLiveFragment;
import com.lanlalor.xiubo.fragment.VideoMiniFragment;
import com.lanlalor.xiubo.fragment.homeHot.HnHomeHotVideoFragment;
import com.lanlalor.xiubo.fragment.video.SmallVideoDetailFragment;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.model.MiniVideoModel;
import com.lanlalor.xiubo.video.VideoTestBase;

import org.junit.Test;

import java.util.List;

import stubserver.InteractApi;

/**
 * Micro-videos and the home pager's video page: the micro-video page lists the feed, the row at rest in
 * the middle plays; the collection (mine → 全部 → 微视频收藏) lists the user's collected videos; a row's comments
 * open the video's detail, where a play counts, comments are listed and written, and the video is collected or no
 * longer. The video page's grid opens a video.
 */
public class MicroVideoTest extends VideoTestBase {

    private static InteractApi minis() {
        return InteractApi.of(server);
    }

    /** Mine → 全部 → 微视频收藏. */
    private VideoCollectionAct openCollection(String userId) {
        MineAllActivity all = openFromMine(userId, R.id.tvAll);
        tap(all, R.id.tvMiniCollect);
        return start(nextStarted());
    }

    /** Swipes the main screen's home pager to the navbar page of the title; answers the page once shown. */
    private static <T extends Fragment> T homePage(HnMainActivity main, String title, Class<T> cls) {
        HnHomeLiveFragment home = waitShown(main, HnHomeLiveFragment.class);
        assertTrue(waitFor(() -> home.mHomeViewpager.getAdapter() != null));
        for (int i = 0; i < home.mTitles.size(); i++) {
            if (title.equals(home.mTitles.get(i).getAnchor_category_name())) {
                home.mHomeViewpager.setCurrentItem(i, false);
            }
        }
        return waitShown(main, cls);
    }

    @Test
    public void theMicroVideoPagePlaysTheRowInViewAndItsCommentsOpenTheDetail() {
        HnMainActivity main = openMain("10001");
        VideoMiniFragment feed = homePage(main, "微视频", VideoMiniFragment.class);
        assertTrue(waitFor(() -> !feed.mData.isEmpty()));
        // the list comes to rest: the row's player in the middle of the screen plays
        feed.mRecycler.smoothScrollBy(0, 10);
        assertTrue(waitFor(() -> {
            for (int i = 0; i < feed.mRecycler.getChildCount(); i++) {
                SampleCoverVideo player = feed.mRecycler.getChildAt(i).findViewById(R.id.video_item_player);
                if (player.isInPlayingState()) {
                    return true;
                }
            }
            return false;
        }));
        View row = item(feed.mRecycler, 0);
        assertTrue(showsPart(row, "三分钟学会做蛋糕"));
        tap(row.findViewById(R.id.mRlConversation));
        Intent next = nextStarted();
        assertEquals(SimpleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("701", ((MiniVideoModel.DBean.ItemsBean) next.getSerializableExtra("bean")).getId());
    }

    @Test
    public void theVideosPageOpensAVideo() {
        HnMainActivity main = openMain("10001");
        HnHomeHotVideoFragment videos = homePage(main, "视频", HnHomeHotVideoFragment.class);
        assertTrue(waitFor(() -> videos.mDatas.size() > 0));
        tap(item(videos.mRecyclerView, 0).findViewById(R.id.mRlClick));
        Intent next = nextStarted();
        assertEquals(SmallVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(videos.mDatas.get(0).getTitle(), ((List<HnVideoModel.DBean.ItemsBean>) next.getSerializableExtra("data")).get(0).getTitle());
        // the page opens on the tapped video and plays it
        SmallVideoDetailFragment pager = waitShown(start(next), SmallVideoDetailFragment.class);
        String id = videos.mDatas.get(0).getId();
        assertTrue(waitFor(() -> server.requests().stream()
                .filter(r -> r.startsWith("POST /video/app/videoDetail") && r.contains("id=" + id)).count() == 2));
        assertTrue(waitFor(() -> pager.getMVideoView() != null && pager.getMVideoView().isInPlayingState()));
    }

    private SimpleDetailActivity openDetail(VideoCollectionAct collection, int row) {
        tap(item(collection.mRecycler, row).findViewById(R.id.mRlConversation));
        Intent next = nextStarted();
        assertEquals(SimpleDetailActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    @Test
    public void aCollectedVideoOpensItsDetailWhereItIsCommentedAndUncollected() {
        int plays = minis().plays("701");
        int before = minis().comments("701").size();
        VideoCollectionAct collection = openCollection("10001");
        assertTrue(waitFor(() -> collection.mData.size() == 1));
        assertTrue(showsPart(item(collection.mRecycler, 0), "三分钟学会做蛋糕"));

        SimpleDetailActivity detail = openDetail(collection, 0);
        assertTrue(waitFor(() -> minis().plays("701") == plays + 1));
        assertTrue(waitFor(() -> detail.mData.size() == before));
        // the header is the list's first row, the comments follow, newest first
        assertTrue(showsPart(item(detail.mRecycler, 0), "三分钟学会做蛋糕"));
        assertTrue(showsPart(item(detail.mRecycler, before), "看起来好好吃"));

        detail.mEdInput.setText("学会了，谢谢");
        tap(detail.mTvSend);
        assertTrue(waitFor(() -> detail.mData.size() == before + 1));
        JsonObject comment = minis().comments("701").get(before);
        assertEquals("学会了，谢谢", comment.get("content").getAsString());
        assertEquals("10001", comment.get("user_id").getAsString());
        assertEquals("0", comment.get("comment_id").getAsString());
        assertTrue(showsPart(item(detail.mRecycler, 1), "学会了，谢谢"));
        assertTrue(showsPart(item(detail.mRecycler, 0), "全部评论" + (before + 1)));

        CheckBox care = item(detail.mRecycler, 0).findViewById(R.id.mBoxCare);
        assertTrue(care.isChecked());
        tap(care);
        assertTrue(waitFor(() -> minis().collected("10001").isEmpty()));
        assertTrue(waitFor(care::isEnabled));
        assertEquals("0", detail.bean.getIs_collect());
    }

    @Test
    public void aCommentAnswersTheTappedCommentTheNextAnswersNoneAndAnEmptyOneIsNotSent() {
        VideoCollectionAct collection = openCollection("10003");
        assertTrue(waitFor(() -> collection.mData.size() == 1));
        int before = minis().comments("701").size();
        SimpleDetailActivity detail = openDetail(collection, 0);
        assertTrue(waitFor(() -> detail.mData.size() == before));

        tap(detail.mTvSend);
        assertTrue(toastShown("请输入内容"));
        settle(300);
        assertEquals(before, minis().comments("701").size());

        String nick = detail.mData.get(0).getUser_nickname();
        tap(item(detail.mRecycler, 1).findViewById(R.id.mTvDate));
        assertEquals("@" + nick, detail.mEdInput.getHint().toString());
        String answered = detail.mData.get(0).getId();
        detail.mEdInput.setText("用的什么面粉");
        tap(detail.mTvSend);
        assertTrue(waitFor(() -> minis().comments("701").size() == before + 1));
        assertEquals(answered, minis().comments("701").get(before).get("comment_id").getAsString());

        // the reply is sent: the input no longer names the answered user and the next comment answers no one
        assertFalse(detail.mEdInput.getHint().toString().contains("@"));
        detail.mEdInput.setText("收藏了，周末试试");
        tap(detail.mTvSend);
        assertTrue(waitFor(() -> minis().comments("701").size() == before + 2));
        assertEquals("0", minis().comments("701").get(before + 1).get("comment_id").getAsString());
    }

    @Test
    public void collectingInTheListIsKeptAndARefusedOneTurnsTheBoxBack() {
        VideoCollectionAct empty = openCollection("10004");
        assertTrue(waitFor(() -> empty.mHnLoadingLayout.getStatus() == HnLoadingLayout.EMPTY));
        assertTrue(showsPart(empty.mHnLoadingLayout, "当前暂无任何微视频收藏~"));

        closeScreens();
        VideoCollectionAct collection = openCollection("10002");
        assertTrue(waitFor(() -> collection.mData.size() == 1));
        CheckBox box = item(collection.mRecycler, 0).findViewById(R.id.mBoxCare);
        assertTrue(box.isChecked());
        tap(box);
        assertTrue(waitFor(() -> minis().collected("10002").isEmpty()));
        assertTrue(waitFor(box::isEnabled));
        assertFalse(box.isChecked());
        tap(box);
        assertTrue(waitFor(() -> minis().collected("10002").contains("701")));
        assertTrue(waitFor(box::isEnabled));
        assertTrue(box.isChecked());

        // uncollected in the detail, the list's row still shows it collected: the server refuses to uncollect it again
        SimpleDetailActivity detail = openDetail(collection, 0);
        CheckBox care = item(detail.mRecycler, 0).findViewById(R.id.mBoxCare);
        tap(care);
        assertTrue(waitFor(() -> minis().collected("10002").isEmpty()));
        assertTrue(waitFor(care::isEnabled));
        assertTrue(box.isChecked());
        tap(box);
        assertTrue(waitFor(() -> toastShown("还没有收藏")));
        assertTrue(waitFor(box::isEnabled));
        assertTrue(box.isChecked());
        assertTrue(minis().collected("10002").isEmpty());
    }
}
