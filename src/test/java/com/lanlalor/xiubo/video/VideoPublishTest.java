package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnVideoPublishActivity;
import com.lanlalor.xiubo.activity.video.ChooseSmallVideoTypeActivity;
import com.lanlalor.xiubo.activity.video.PublishVideoEditActivity;
import com.lanlalor.xiubo.dialog.HnMainLiveDialog;
import com.umeng.socialize.UMShareListener;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Recording a short video from the centre button, uploading and publishing it. */
public class VideoPublishTest extends VideoTestBase {

    /** Records a video of about two seconds from the main screen's centre button; answers the publish editor. */
    private PublishVideoEditActivity record(HnMainActivity main) {
        grantMedia();
        tap(main, R.id.ib_center);
        tap(waitDialog(main, HnMainLiveDialog.class).getDialog().findViewById(R.id.tvVideo));
        Activity recorder = start(nextStarted());
        tap(recorder.findViewById(R.id.record_button));
        settle(2200);
        tap(recorder.findViewById(R.id.record_button));
        Intent edit = nextStarted();
        assertNotNull(edit);
        assertEquals(PublishVideoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(recorder.isFinishing());
        PublishVideoEditActivity editor = start(edit);
        // the recorder stand-in writes an empty video: give it the first frame a camera would have taken
        Bitmap frame = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(editor.mVideoPath, 1, frame);
        return editor;
    }

    /** Picks the first category in the category screen the editor opens. */
    private void pickCategory(PublishVideoEditActivity editor) {
        tap(editor.findViewById(R.id.rlSmallCategory));
        Intent pick = nextStarted();
        ChooseSmallVideoTypeActivity chooser = start(pick);
        RecyclerView list = chooser.findViewById(R.id.mRecycler);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0));
        tap(item(list, 0));
        assertTrue(chooser.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void aRecordedVideoIsUploadedPublishedSharedAndShownFirstInTheFeed() {
        HnMainActivity main = openMain("10002");
        PublishVideoEditActivity editor = record(main);
        pickCategory(editor);
        ((EditText) editor.findViewById(R.id.et_title)).setText("海边的日落");
        tap(editor.findViewById(R.id.mTvPublish));

        // the cover is uploaded, then the publish screen uploads the video file and publishes it
        Intent publish = nextStarted();
        assertNotNull(publish);
        assertEquals(HnVideoPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        Activity publishing = start(publish);
        assertTrue(waitFor(() -> server.videoApi.videoTitles("10002").contains("海边的日落")));
        assertEquals("海边的日落", server.videoApi.videoTitles("10002").get(0));
        assertNotNull(server.mineApi.file(server.videoApi.newestPlayUrl("10002")));
        assertTrue(waitFor(() -> "发布成功".contentEquals(((TextView) publishing.findViewById(R.id.tv_state)).getText())));
        // save to local is selected by default: the video is copied into the gallery's Movies
        List<String> saved = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement row : shadowOf(app().getContentResolver()).getInsertStatements()) {
            if (row.getUri().equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                saved.add(row.getContentValues().getAsString(MediaStore.Video.Media.RELATIVE_PATH) + "/"
                        + row.getContentValues().getAsString(MediaStore.Video.Media.DISPLAY_NAME));
            }
        }
        assertEquals(Arrays.asList("Movies/" + new File(editor.mVideoPath).getName()), saved);

        // 微信 shares the video through the share SDK to WEIXIN; the user sees its answer
        HnVideoPublishActivity published = (HnVideoPublishActivity) publishing;
        List<String> answers = new ArrayList<>();
        UMShareListener shown = published.umShareListener;
        published.umShareListener = (UMShareListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UMShareListener.class}, (proxy, method, args) -> {
                    answers.add(method.getName() + " " + args[0]);
                    return method.invoke(shown, args);
                });
        tap(publishing.findViewById(R.id.mIvWx));
        assertTrue(toastShown("分享失败，请稍后再试"));
        assertEquals(Arrays.asList("onStart WEIXIN", "onError WEIXIN"), answers);

        RecyclerView feed = openFeed(main, "0");
        assertTrue(showsPart(item(feed, 0), "海边的日落"));
    }
}
