/*
 * Answers whether the app can use location, the camera and the microphone. Plain permission checks
 * use ContextCompat. Location readiness combines those checks with whether the GPS or network
 * provider is on. The camera and microphone checks actually open the hardware and release it in
 * finally blocks, so they take time and briefly hold the device. No state is kept between calls.
 */
package com.hn.library.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionHelper {

    /**
     * 是否已有全部这些权限
     */
    public static boolean hasPermission(Context context, String... permissions) {
        // A null context reads as not granted. If no permissions are passed, the loop does not run
        // and the result is true.
        if (context == null) {
            return false;
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清单里申请的权限中已授予的个数
     */
    public static int getPerSize(Context context) {
        try {
            // Counts grants among every permission the manifest requests; for example, 3 granted
            // out of 5 requested gives 3. A failed package lookup gives 0.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return 0;
            }
            int count = 0;
            for (String p : info.requestedPermissions) {
                if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                    count++;
                }
            }
            return count;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 系统 AppOps 对本应用该操作的模式：0 允许，1 忽略（被拒），其它见 AppOpsManager；查不了时为 0
     *
     * @param op    操作编号（仅用于日志）
     * @param opStr 操作名，如 android:fine_location
     */
    public static int checkOp(Context context, int op, String opStr) {
        // AppOps cannot be queried before KitKat, so the op counts as allowed there, just as it
        // does when the service is missing or the check throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return AppOpsManager.MODE_ALLOWED;
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (ops == null) {
                return AppOpsManager.MODE_ALLOWED;
            }
            // checkOpNoThrow returns a denied op as a mode value instead of throwing.
            // Binder.getCallingUid() outside a binder call is this process's own uid.
            return ops.checkOpNoThrow(opStr, Binder.getCallingUid(), context.getPackageName());
        } catch (Exception e) {
            HnLogUtils.e("PermissionHelper", "checkOp " + op + " failed: " + e.getMessage());
            return AppOpsManager.MODE_ALLOWED;
        }
    }

    /**
     * 系统定位服务（GPS 或网络定位）是否开着
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS and network providers are checked, and either one being on counts as
        // enabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 能否定位：-1 可以，0 没有定位权限，1 系统定位服务关着
     */
    public static int isLocationEnabled(Context context) {
        // Permission is checked first, so without permission the result is 0 even when location
        // services are also off.
        if (!hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return 0;
        }
        if (!isLocServiceEnable(context)) {
            return 1;
        }
        return -1;
    }

    /**
     * 摄像头能否打开
     */
    @SuppressWarnings("deprecation")
    public static boolean isCameraUseable() {
        Camera camera = null;
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none. It throws when the camera cannot be opened, for example when it is in use.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Re-applying the current parameters throws if the camera opened but rejects
            // configuration, and that also counts as unusable.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Releasing in finally frees the camera on every path, including the early false and
            // the catch.
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 能否录音（开始录音后读得到数据）
     */
    public static boolean isAudioRecordable() {
        // The setup is 44100 Hz mono 16-bit PCM. getMinBufferSize returns a negative error code
        // when that setup is unsupported, which counts as not recordable.
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
            // Besides exceptions, a failed start is caught by the recording state. One read must
            // also return at least one byte; 0 or a negative error code means not recordable.
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            byte[] buffer = new byte[bufferSize];
            return record.read(buffer, 0, bufferSize) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    // stop is guarded on its own so that an exception from it cannot skip release.
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
    }
}
