/*
 * Checks the refusals that short videos and dynamics rest on. As 10002, a recording stopped after
 * 500 ms is refused and keeps recording. Stopping it after 2000 ms more opens the editor, where
 * publishing without a category calls neither uploadSign nor addVideo. As 10003, a second vote is
 * refused by the server and a report without a reason is refused by its dialog. An empty comment
 * on 10002's latest dynamic is not sent.
 */
package com.lanlalor.xiubo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.DyDetailActivity;
import com.lanlalor.xiubo.activity.video.PublishVideoEditActivity;
import com.lanlalor.xiubo.dialog.HnMainLiveDialog;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.fragment.HomeVideoFragment;

import org.junit.Test;

import java.time.Duration;

/** The checks short videos and dynamics rest on: the app's own and the server's refusals. */
public class VideoRulesTest extends VideoTestBase {

    @Test
    public void aTooShortRecordingGoesOnAndAVideoWithoutCategoryIsNotUploaded() {
        grantMedia();
        HnMainActivity main = openMain("10002");
        tap(main, R.id.ib_center);
        tap(waitDialog(main, HnMainLiveDialog.class).getDialog().findViewById(R.id.tvVideo));
        Activity recorder = start(nextStarted());
        TextView button = recorder.findViewById(R.id.record_button);
        tap(button);
        // idleFor advances the main looper's clock and runs the tasks due, so 500 ms of recording
        // pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(button);
        assertTrue(toastShown("录制时间太短"));
        assertFalse(recorder.isFinishing());
        // The button is still selected, so recording goes on after the too-short refusal.
        assertTrue(button.isSelected());

        // 2000 ms more brings the recording to about 2.5 s, long enough for the stop to open the
        // editor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        tap(button);
        Intent edit = nextStarted();
        assertNotNull(edit);
        PublishVideoEditActivity editor = start(edit);
        tap(editor.findViewById(R.id.mTvPublish));
        assertTrue(toastShown("请选择小视频分类"));
        assertTrue(editor.findViewById(R.id.mTvPublish).isEnabled());
        // Settling first lets any late request reach the log before the two checks that none was
        // made.
        settle(300);
        assertFalse(requested("/user/app/uploadSign"));
        assertFalse(requested("/video/app/addVideo"));
    }

    @Test
    public void aSecondVoteAReportWithoutReasonAndAnEmptyCommentAreRefused() {
        HnMainActivity main = openMain("10003");
        RecyclerView feed = openFeedWithDetail(main);
        // 10003 voted for 501 already: the server says so and the count stays
        tap(item(feed, 0).findViewById(R.id.mTvVote));
        assertTrue(toastShown("您已经投过票了"));
        // The vote count stays at one voter on the server and at "1票" on the row.
        assertEquals(1, server.videoApi.voters("501").size());
        assertEquals("1票", ((TextView) item(feed, 0).findViewById(R.id.mTvVote)).getText().toString());

        // a report needs a reason
        tap(waitShown(main, HomeVideoFragment.class).requireView().findViewById(R.id.mIvMore));
        HnReportUserDialog report = waitDialog(main, HnReportUserDialog.class);
        tap(report.getDialog().findViewById(R.id.tvConfirm));
        assertTrue(toastShown(app().getString(R.string.dlg_select_report_reason)));
        // The dialog refused locally: no report reached the server.
        assertTrue(server.audienceApi.reports(server).isEmpty());

        // an empty comment on a dynamic is not sent
        String id = server.videoApi.lastDynamicId("10002");
        int before = server.videoApi.dynamicComments(id).size();
        DyDetailActivity detail = start(new Intent(app(), DyDetailActivity.class).putExtra("id", id)
                .putExtra("type", 3).putExtra("isUnRead", "1").putExtra("msg_id", ""));
        // tvSend is tapped with the input left empty.
        tap(detail.tvSend);
        assertTrue(toastShown("请输入评论内容"));
        settle(300);
        assertFalse(requested("/video/dynamic/addReply"));
        assertEquals(before, server.videoApi.dynamicComments(id).size());
    }
}
