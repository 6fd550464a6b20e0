package com.lanlalor.xiubo.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.VideoCollectionAct;
import com.lanlalor.xiubo.activity.video.SimpleDetailActivity;
import com.lanlalor.xiubo.video.VideoTestBase;

import org.junit.Test;

import stubserver.InteractApi;

/**
 * Micro-videos: the collection lists the user's collected videos; a row's comments open the video's detail,
 * where a play counts, comments are listed and written, and the video is collected or no longer.
 */
public class MicroVideoTest extends VideoTestBase {

    private static InteractApi minis() {
        return InteractApi.of(server);
    }

    private VideoCollectionAct openCollection(String userId) {
        login(userId);
        VideoCollectionAct collection = start(new Intent(app(), VideoCollectionAct.class));
        drainStarted();
        return collection;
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
    public void aCommentAnswersTheTappedCommentAndAnEmptyOneIsNotSent() {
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
    }

    @Test
    public void collectingInTheListIsKeptAndARefusedOneTurnsTheBoxBack() {
        VideoCollectionAct empty = openCollection("10004");
        assertTrue(waitFor(() -> empty.mHnLoadingLayout.getStatus() == 1));
        assertTrue(showsPart(empty.mHnLoadingLayout, "当前暂无任何微视频收藏~"));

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
