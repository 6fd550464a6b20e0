/*
 * Runs one APK download through the system DownloadManager and opens the package installer when it
 * finishes. onCreate gets the manager and registers the completion receiver, and onStartCommand
 * checks the URL extra, enqueues a request and keeps its id in mDownloadId. The receiver matches
 * each completion against that id, then starts the install screen or shows a failure toast, and
 * stops the service. onDestroy unregisters the receiver that onCreate registered.
 */
package com.hn.library.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;

/**
 * 下载新版本安装包（系统下载管理，通知栏显示进度），下完后打开安装界面。
 * 启动时带 "downLoadUrl"。
 */
public class HnAppUpdateService extends Service {
    public static final String TAG = "HnAppUpdateService";
    public static final String EXTRA_URL = "downLoadUrl";

    /**
     * -1 means nothing has been enqueued. Once set, the id is kept for the life of this instance,
     * so later start commands enqueue nothing until the service is destroyed.
     */
    private long mDownloadId = -1;
    private DownloadManager mDownloadManager;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The completion broadcast can come for other apps' or other downloads' ids, so any id
            // but ours is ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != mDownloadId) {
                return;
            }
            // A null Uri means the manager has no finished file for this id, and that is shown as
            // a failed download.
            Uri apk = mDownloadManager.getUriForDownloadedFile(id);
            if (apk != null) {
                // NEW_TASK is needed to start an activity from a Service, and the read grant lets
                // the installer open the content Uri.
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            } else {
                HnToastUtils.showToastShort("下载失败");
            }
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        // mDownloadManager is null when onCreate could not get the system service.
        if (TextUtils.isEmpty(url) || mDownloadManager == null) {
            HnToastUtils.showToastShort("下载地址错误");
            stopSelf();
            return START_NOT_STICKY;
        }
        if (mDownloadId != -1) {
            // 已在下载
            return START_NOT_STICKY;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle("版本更新")
                    .setDescription("正在下载新版本")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setMimeType("application/vnd.android.package-archive")
                    .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk");
            mDownloadId = mDownloadManager.enqueue(request);
            HnToastUtils.showToastShort("开始下载新版本");
        } catch (Exception e) {
            HnLogUtils.e(TAG, "download failed: " + e.getMessage());
            HnToastUtils.showToastShort("下载失败");
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
