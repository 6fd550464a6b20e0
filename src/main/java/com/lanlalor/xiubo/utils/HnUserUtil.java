/*
 * Device and permission helpers: the unique id comes from the library, copy puts text on the
 * clipboard with a toast, the camera and microphone checks actually open the hardware and release
 * it in finally, and the download manager pair first reads the provider's enabled state and then
 * opens its settings page so the user can enable it.
 */
package com.lanlalor.xiubo.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.hn.library.App;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;

/**
 * User and device helpers: device id, clipboard, camera/microphone checks (phones before Android 6
 * grant at install, so a failing open means the user blocked it) and the system download manager.
 */
public class HnUserUtil {

    /**
     * Package of the system downloads provider; both the enabled-state check and the settings page
     * use it.
     */
    private static final String DOWNLOAD_MANAGER_PACKAGE = "com.android.providers.downloads";

    /**
     * 实名认证页面地址（认证状态接口返回）
     */
    public static String mAuthUrl;

    /**
     * 设备唯一标识（登录时作为设备号上报）
     */
    public static String getUniqueid() {
        return HnUtils.getUniqueid(App.getApplication());
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copy(String text, Context context) {
        // Empty text or a null context ends quietly with no toast.
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            HnToastUtils.showToastShort("复制成功");
        }
    }

    /**
     * 摄像头能否打开
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open returns null when there is no back camera; the next line then throws and
            // the catch reports false.
            camera = Camera.open();
            // Some ROMs hand out the camera but refuse its parameters when blocked.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                // Released on every path, including success, so the camera is free again for the
                // real preview.
                camera.release();
            }
        }
    }

    /**
     * 麦克风能否录音
     */
    public static boolean isAudioPermission() {
        int sampleRate = 44100;
        // 44100 Hz mono 16-bit PCM; a negative size means the device rejects this setup, so the
        // mic counts as unusable.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
            // The state after start decides, covering blocks that leave the recorder stopped
            // instead of throwing.
            boolean recording = record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            record.stop();
            return recording;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }

    /**
     * 系统下载管理器是否可用（未被停用）
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE);
            // Enabled and default states count as available; only the three disabled states return
            // false.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            // Not installed at all.
            return false;
        }
    }

    /**
     * 打开下载管理器的系统设置页，让用户启用它
     */
    public static void openDownloadManager(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + DOWNLOAD_MANAGER_PACKAGE));
            // Needed because the context may be an Application rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the details page cannot be opened, the general app list is shown instead.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
