/*
 * Publishes dynamics through the screen opened from the main screen's centre button and checks
 * what the server stores for each author. openPublish goes from the centre button to
 * HnMainLiveDialog and its publish entry, then starts the intent the app fired. Each test calls
 * grantMedia first, fills etPublish or attaches media, and taps tvImmersionRight to publish. The
 * cases are plain text, an empty form that must send nothing, commenting in the detail screen, a
 * camera photo fed in through the content resolver, and a recorded video posted on the EventBus.
 */
package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.widget.EditText;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.DyDetailActivity;
import com.lanlalor.xiubo.activity.HnPublishActivity;
import com.lanlalor.xiubo.dialog.HnPublishSLTypeDialog;
import com.lanlalor.xiubo.dialog.HnMainLiveDialog;
import com.hn.library.base.EventBusBean;
import com.tencent.ugc.TXRecordCommon;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Publishing a text dynamic from the centre button; it then shows among the user's dynamics. */
public class DynamicPublishTest extends VideoTestBase {

    /**
     * Returns the publish screen as a plain Activity; callers that need its tile list cast it to
     * HnPublishActivity.
     */
    private Activity openPublish(String userId) {
        HnMainActivity main = openMain(userId);
        tap(main, R.id.ib_center);
        HnMainLiveDialog dialog = waitDialog(main, HnMainLiveDialog.class);
        assertNotNull(dialog);
        tap(dialog.getDialog().findViewById(R.id.tvPublish));
        Intent publish = nextStarted();
        assertNotNull(publish);
        return start(publish);
    }

    @Test
    public void aTextDynamicIsPublishedAndShowsInTheUsersDynamics() {
        grantMedia();
        Activity publish = openPublish("10002");
        ((EditText) publish.findViewById(R.id.etPublish)).setText("今天天气真好");
        tap(publish.findViewById(R.id.tvImmersionRight));

        assertTrue(waitFor(() -> server.videoApi.dynamicTexts("10002").contains("今天天气真好")));
        // A successful publish starts the user's home screen, checked by class name, and finishes
        // the publish screen.
        Intent home = nextStarted();
        assertNotNull(home);
        assertEquals("com.lanlalor.xiubo.activity.HnUserHomeActivity", home.getComponent().getClassName());
        assertTrue(waitFor(publish::isFinishing));

        Activity userHome = start(home);
        assertTrue(waitFor(() -> showsPart(userHome.getWindow().getDecorView(), "今天天气真好")));
    }

    @Test
    public void anEmptyDynamicIsRefusedBeforeAnythingIsSent() {
        grantMedia();
        Activity publish = openPublish("10003");
        // Publish requests already logged are counted first, so the check compares counts instead
        // of assuming the log is empty.
        long before = server.requests().stream().filter(r -> r.contains("/video/dynamic/publish")).count();
        tap(publish.findViewById(R.id.tvImmersionRight));
        assertTrue(toastShown("您还未设置任何发布内容！"));
        // The pause gives any request the tap might have fired time to reach the server, so an
        // unchanged count means nothing was sent rather than not sent yet.
        settle(300);
        assertEquals(before, server.requests().stream().filter(r -> r.contains("/video/dynamic/publish")).count());
        assertTrue(server.videoApi.dynamicTexts("10003").isEmpty());
    }

    @Test
    public void theDynamicsDetailShowsItAndTakesAComment() {
        grantMedia();
        Activity publish = openPublish("10004");
        ((EditText) publish.findViewById(R.id.etPublish)).setText("周末去爬山");
        tap(publish.findViewById(R.id.tvImmersionRight));
        assertTrue(waitFor(() -> server.videoApi.lastDynamicId("10004") != null));
        String id = server.videoApi.lastDynamicId("10004");
        drainStarted();

        // the detail is opened from the interaction messages (their list screens have no opener yet)
        Activity detail = start(new Intent(app(), DyDetailActivity.class).putExtra("id", id).putExtra("type", 3)
                .putExtra("isUnRead", "1").putExtra("msg_id", ""));
        // The detail is started directly with the new dynamic's id among its extras; its content
        // view must show the published text.
        assertTrue(waitFor(() -> showsPart(detail.findViewById(R.id.tvContent), "周末去爬山")));

        ((EditText) detail.findViewById(R.id.etReply)).setText("一起去");
        tap(detail.findViewById(R.id.tvSend));
        assertTrue(waitFor(() -> server.videoApi.dynamicComments(id).contains("一起去")));
        assertTrue(waitFor(() -> showsPart(detail.findViewById(R.id.mRecycler), "一起去")));
    }

    @Test
    public void aDynamicWithAPhotoFromTheCameraIsUploadedAndPublished() {
        grantMedia();
        HnPublishActivity publish = (HnPublishActivity) openPublish("10005");
        // A fresh form holds only the add tile; its add button opens the photo-source picker.
        tap(item(publish.mRecycler, 0).findViewById(R.id.ivAdd));
        HnPublishSLTypeDialog picker = waitDialog(publish, HnPublishSLTypeDialog.class);
        tap(picker.getDialog().findViewById(R.id.tv_take_photo));
        Intent camera = nextStarted();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its photo where it was asked to and answers OK
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A 40×30 bitmap is encoded as PNG, so the bytes the app reads back form a decodable
        // image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // These bytes are served for the picker's mTempPhotoUri, so reading that URI yields the
        // photo.
        shadowOf(app().getContentResolver()).registerInputStream(picker.mTempPhotoUri,
                new ByteArrayInputStream(png.toByteArray()));
        // The capture result reaches the publish screen as RESULT_OK with no data, so the photo
        // has to come from the URI.
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);

        // the photo is uploaded and takes the first tile, before the add tile
        assertTrue(waitFor(() -> publish.mData.size() == 2 && "url".equals(publish.mData.get(0).getType())));
        // After the upload, tile 0 has type url and the add tile follows it, making two tiles; its
        // url must name a file the server holds.
        String url = publish.mData.get(0).getUrl();
        assertNotNull(server.mineApi.file(url));
        ((EditText) publish.findViewById(R.id.etPublish)).setText("新拍的照片");
        tap(publish.findViewById(R.id.tvImmersionRight));
        assertTrue(waitFor(() -> server.videoApi.dynamicTexts("10005").contains("新拍的照片")));
        // The published dynamic's images equal this single uploaded url.
        assertEquals(url, server.videoApi.dynamicImages(server.videoApi.lastDynamicId("10005")));
    }

    @Test
    public void aDynamicWithARecordedVideoIsUploadedAndPublished() throws Exception {
        grantMedia();
        HnPublishActivity publish = (HnPublishActivity) openPublish("10007");
        // the recorder hands its video to the publish screen
        File video = File.createTempFile("record", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.videoPath = video.getPath();
        // The record result, carrying only videoPath, is posted under UPLOAD_VIDEO on the default
        // bus before the publish tap, so the screen already has the video when it publishes.
        EventBus.getDefault().post(new EventBusBean(0, "UPLOAD_VIDEO", result));
        tap(publish.findViewById(R.id.tvImmersionRight));

        assertTrue(waitFor(() -> server.videoApi.lastDynamicId("10007") != null));
        // The dynamic's play url must name a file the server holds, showing that the video was
        // uploaded.
        assertNotNull(server.mineApi.file(server.videoApi.dynamicPlayUrl(server.videoApi.lastDynamicId("10007"))));
        assertTrue(waitFor(publish::isFinishing));
    }
}
