package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.hn.library.user.UserManager;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnEditInfoActivity;
import com.lanlalor.xiubo.activity.HnEditNickInfoActivity;
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Editing the profile from the mine tab's avatar: a new photo is uploaded to the cloud storage
 * stand-in and becomes the user's avatar at the server and in the app; a nickname must not be empty and is
 * cut to 12 characters by its screen; the signature the server holds is shown, edited and shown when reopened.
 */
public class EditProfileTest extends MineTestBase {

    /** A camera app that answers the capture intent. */
    private static void cameraInstalled() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private static byte[] photo() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The mine tab of the user, then its edit page by the avatar. */
    private HnEditInfoActivity openEdit(String userId) {
        tap(openMine(openMain(userId)).mIvHead);
        return next(HnEditInfoActivity.class);
    }

    @Test
    public void newPhotoBecomesTheAvatar() {
        cameraInstalled();
        HnEditInfoActivity edit = openEdit("10001");
        assertEquals("10001", edit.mTvId.getText().toString());

        tap(edit, R.id.mRlHead);
        HnEditHeaderDialog pick = waitDialog(edit, HnEditHeaderDialog.class);
        assertNotNull(pick);
        tap(pick.getDialog().findViewById(R.id.tv_take_photo));
        ShadowActivity shadow = shadowOf(edit);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes the photo where the dialog asked it to
        shadowOf(app().getContentResolver()).registerInputStream(pick.mTempPhotoUri, new ByteArrayInputStream(photo()));
        shadow.receiveResult(capture, Activity.RESULT_OK, null);

        assertTrue(toastShown("修改成功"));
        String avatar = profile("10001", "user_avatar");
        assertTrue(avatar, avatar.matches("http://127\\.0\\.0\\.1:\\d+/files/public/image/\\w+\\.png"));
        assertEquals(avatar, UserManager.getInstance().getUser().getUser_avatar());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /user/profile/update ")));
        assertNotNull(server.mineApi.file(avatar));
    }

    /** Taps 昵称, types the nickname on the screen it opens and saves; answers that screen. */
    private HnEditNickInfoActivity nickname(HnEditInfoActivity edit, String nick) {
        tap(edit, R.id.llNick);
        ShadowActivity shadow = shadowOf(edit);
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        HnEditNickInfoActivity screen = start(ask);
        screen.mEdSingle.setText(nick);
        tap(screen.tvImmersionRight);
        if (screen.isFinishing()) {
            shadow.receiveResult(ask, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        }
        return screen;
    }

    @Test
    public void nicknameIsCheckedByItsScreen() {
        HnEditInfoActivity edit = openEdit("10003");
        HnEditNickInfoActivity empty = nickname(edit, "   ");
        assertTrue(toastShown("请输入昵称"));
        assertFalse(empty.isFinishing());

        nickname(edit, "一二三四五六七八九十一二三四五六七"); // the field takes 12 characters
        assertTrue(waitFor(() -> "一二三四五六七八九十一二".equals(profile("10003", "user_nickname"))));
        assertTrue(waitFor(() -> "一二三四五六七八九十一二".contentEquals(edit.mTvNick.getText())));
    }

    @Test
    public void theSignatureIsShownEditedAndShownAgainWhenReopened() {
        HnHomeMineFrag mine = openMine(openMain("10005"));
        tap(mine.mIvHead);
        HnEditInfoActivity edit = next(HnEditInfoActivity.class);
        assertEquals("健身教练", edit.mTvSign.getText().toString());

        tap(edit, R.id.rlSign);
        ShadowActivity shadow = shadowOf(edit);
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        HnEditNickInfoActivity screen = start(ask);
        assertEquals("健身教练", screen.mEdSign.getText().toString());
        screen.mEdSign.setText("每天练腿");
        tap(screen.tvImmersionRight);
        shadow.receiveResult(ask, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(waitFor(() -> "每天练腿".equals(profile("10005", "user_intro"))));
        assertTrue(waitFor(() -> "每天练腿".contentEquals(edit.mTvSign.getText())));
        edit.finish();

        tap(mine.mIvHead);
        assertEquals("每天练腿", next(HnEditInfoActivity.class).mTvSign.getText().toString());
    }
}
