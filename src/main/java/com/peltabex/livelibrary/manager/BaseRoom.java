/*
 * Drives the anchor's Tencent live stream and the attached player. initLivePusher lazily creates
 * one TXLivePusher with its config, and nearly every control method forwards to it only when that
 * pusher exists. itxLivePushListener receives push events and network statistics. Depending on the
 * "debugTest" preference, it either posts a device and stream report on EventBus, or buffers
 * network-speed samples in groups of five. startLocalPreview subscribes to those groups and shows
 * a toast when a whole group is slow. The pusher and the player are paused and resumed together in
 * background and foreground changes.
 */
package com.peltabex.livelibrary.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.hn.library.App;
import com.hn.library.utils.DateUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnNetworkUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.RxHelper;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.anchor.liveroom.bean.PlayerItem;
import com.peltabex.livelibrary.ui.anchor.liveroom.bean.PushDebugEvent;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.LmPlayCallBack;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.PkPlayCallBack;
import com.peltabex.livelibrary.util.DataTimeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播推流后台
 */

public abstract class BaseRoom {
    public String TAG = "BaseRoom";
    public ActivityManager activityManager;
    /**
     * Zero means no debug sample has been seen yet; the first debug onNetStatus call stamps it,
     * and later reports measure elapsed time from that moment.
     */
    public long nowTime;
    public LmPlayCallBack lmPlayCallBack;
    public PkPlayCallBack pkPlayCallBack;
    public boolean isMute = false;
    /**
     * Holds at most five NET_SPEED samples between emissions; onNetStatus fills it and clears it,
     * and the startLocalPreview subscriber clears it too.
     */
    public List<Integer> intNetSpeeds = new ArrayList<>();
    /**
     * Emits each full batch of speed samples to the subscription made in startLocalPreview.
     */
    public PublishSubject<List<Integer>> netListPublishSubject = PublishSubject.create();

    /**
     * Holds the last push event code, which onPushEvent stores before handling each event.
     */
    public class NetStatusBean {
        public int event = -1;
        public boolean isConnect = true;

        public int getEvent() {
            return event;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        /**
         * Reads connectivity from HnNetworkUtils at each call and does not return the stored
         * isConnect field.
         */
        public boolean isConnect() {
            return HnNetworkUtils.isConnected();
        }

        public void setConnect(boolean connect) {
            isConnect = connect;
        }
    }

    public NetStatusBean netStatusBean = new NetStatusBean();

    public PlayerItem pusherPlayer;

    /**
     * Registered on the pusher by initLivePusher, so it receives callbacks only after
     * startLocalPreview has run at least once.
     */
    public ITXLivePushListener itxLivePushListener = new ITXLivePushListener() {
        public void onPushEvent(int event, Bundle param) {
            HnLogUtils.e("推流状态---》" + event + "    网络连接状态---》" + HnNetworkUtils.isConnected());
            netStatusBean.setEvent(event);
            switch (event) {
                //连接服务器
                case TXLiveConstants.PUSH_EVT_PUSH_BEGIN:
                    break;
                // 暂停再恢复推流
                case -1301:
                    switchToBackground();
                    switchToForeground();
                    break;
            }
        }

        public void onNetStatus(Bundle param) {
            // The preference defaults to "N", so the debug report is built only when it is
            // explicitly set to "Y".
            if (HnPrefUtils.getString("debugTest", "N").equals("Y")) {
                if (nowTime == 0) {
                    nowTime = System.currentTimeMillis();
                }
                if (activityManager == null) {
                    activityManager = (ActivityManager) App.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
                }
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

                activityManager.getMemoryInfo(memoryInfo);
                StringBuffer sb = new StringBuffer();
                sb.append("android:").append("\n");
                sb.append("手机厂商:").append(Build.BRAND).append("\n");
                sb.append("手机型号:").append(Build.MODEL).append("\n");
                sb.append("系统版本号 :").append(Build.VERSION.RELEASE).append("\n");
                sb.append("android api:").append(Build.VERSION.SDK_INT).append("\n");
                // The cast applies to maxMemory() alone, and the 1.0 factor makes the division
                // fractional; for example, 268435456 bytes gives 256.0 MB.
                sb.append("最大分配内存:").append((int) Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024)).append("MB").append("\n");
                //返回 Native 堆中已分配的字节数。
                sb.append("Native总内存:").append((Debug.getNativeHeapSize()) / (1024 * 1024)).append("MB").append("\n");
                sb.append("Native占用内存:").append((Debug.getNativeHeapAllocatedSize()) / (1024 * 1024)).append("MB").append("\n");
                sb.append("Native剩余内存:").append((Debug.getNativeHeapFreeSize()) / (1024 * 1024)).append("MB").append("\n");
                sb.append("totalMem总内存:").append(memoryInfo.totalMem / (1024 * 1024)).append("MB").append("\n");
                sb.append("系统可用内存:").append(memoryInfo.availMem / (1024 * 1024)).append("MB").append("\n");
                sb.append("已使用内存:").append((memoryInfo.totalMem - memoryInfo.availMem) / (1024 * 1024)).append("MB").append("\n");
                sb.append("低内存阀值:").append(memoryInfo.threshold / (1024 * 1024)).append("MB").append("\n");
                sb.append("是否低内存:").append(memoryInfo.lowMemory).append("\n");
                sb.append("开始时间:").append(DataTimeUtils.getTimestampString(nowTime)).append("\n");
                sb.append("当前时间:").append(DataTimeUtils.getTimestampString(System.currentTimeMillis())).append("\n");
                // nowTime was set on the first debug call, so this is the time since debugging
                // began, not since the push began.
                sb.append("已经进行时间:").append(DateUtils.getDiffMinsnew(System.currentTimeMillis() - nowTime)).append("分钟").append("\n");
                sb.append("Cpu:").append(param.get("CPU_USAGE")).append("\n");
                sb.append("Width:").append(param.get("VIDEO_WIDTH")).append("px").append("\n");
                sb.append("Height:").append(param.get("VIDEO_HEIGHT")).append("px").append("\n");
                sb.append("NetSpeed:").append(param.get("NET_SPEED")).append("kbps").append("\n");
                sb.append("ViewBitrate:").append(param.get("VIDEO_BITRATE")).append("\n");
                sb.append("AudioBitrate:").append(param.get("AUDIO_BITRATE")).append("\n");
                sb.append("FPS:").append(param.get("VIDEO_FPS")).append("\n");
                sb.append("VideoCache:").append(param.get("VIDEO_CACHE")).append("\n");
                sb.append("AudioCache:").append(param.get("AUDIO_CACHE")).append("\n");
                sb.append("VideoDrop:").append(param.get("VIDEO_DROP")).append("\n");
                sb.append("AudioDrop:").append(param.get("AUDIO_DROP")).append("\n");
                sb.append("IP:").append(param.get("SERVER_IP")).append("\n");
                // Subscribers of PushDebugEvent receive the whole multi-line text, with one field
                // per line.
                EventBus.getDefault().post(new PushDebugEvent(sb));
            } else {
                try {
                    if (HnNetworkUtils.isConnected()) {
                        // A missing NET_SPEED entry fails the unboxing cast, and the catch below
                        // swallows that failure, so the sample is skipped.
                        int netSpeek = (Integer) param.get("NET_SPEED");
                        // The batch is emitted when the sixth sample arrives, before that sample
                        // is stored. For example, with samples 1 to 5 buffered, sample 6 triggers
                        // emission of [1..5], a clear, and then the buffer holds only [6].
                        if (intNetSpeeds.size() >= 5) {
                            netListPublishSubject.onNext(intNetSpeeds);
                            intNetSpeeds.clear();
                        }
                        intNetSpeeds.add(netSpeek);
                    } else {
                        // Losing the connection drops the partial batch, so a slow-network warning
                        // needs five consecutive connected samples.
                        intNetSpeeds.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    public TXLivePusher mTXLivePusher;

    public TXLivePushConfig mTXLivePushConfig;

    public Disposable disposable;

    public long mAppID;

    public String mCurrRoomID; // 当前房间ID

    public String mSelfPushUrl;

    /**
     * 销毁 pusherPlayer
     */
    public void removeAllPlayMap() {
        // Nulling the field after destroy makes a repeated call a no-op.
        if (pusherPlayer != null) {
            pusherPlayer.destroy();
            pusherPlayer = null;
        }
    }


    public void switchToBackground() {
        // The pusher is paused only while it is pushing; pusherPlayer is paused independently,
        // with the current isMute field.
        if (mTXLivePusher != null && mTXLivePusher.isPushing()) {
            mTXLivePusher.pausePusher();
        }
        if (pusherPlayer != null) {
            pusherPlayer.pause(isMute ? true : false);
        }
    }

    public void switchToForeground() {
        if (mTXLivePusher != null && mTXLivePusher.isPushing()) {
            mTXLivePusher.resumePusher();
        }
        if (pusherPlayer != null) {
            pusherPlayer.resume(isMute ? true : false);
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // Every pusher-backed control below does nothing before initLivePusher has run, and the
        // value-returning ones then return false, or 0 for getMusicDuration.
        if (mTXLivePusher != null)
            mTXLivePusher.switchCamera();
    }

    /**
     * 是否开启闪光灯
     */
    public boolean turnOnFlashLight(boolean result) {
        if (mTXLivePusher != null)
            return mTXLivePusher.turnOnFlashLight(result);
        return false;
    }

    /**
     * 是否开启静音
     *
     * @param isMute
     */
    public void setMute(boolean isMute) {
        // The parameter shadows the isMute field, which this method leaves unchanged, so
        // switchToBackground and switchToForeground keep reading the field's old value.
        if (mTXLivePusher != null)
            mTXLivePusher.setMute(isMute);
    }


    /**
     * 设置焦距
     *
     * @param maxZoom
     */
    public boolean setZoom(int maxZoom) {
        if (mTXLivePusher != null)
            return mTXLivePusher.setZoom(maxZoom);
        return false;
    }

    /**
     * 是否镜像
     *
     * @param isMirror
     */
    public boolean setMirror(boolean isMirror) {
        if (mTXLivePusher != null)
            return mTXLivePusher.setMirror(isMirror);
        return false;
    }

    /**
     * 曝光值
     */
    public void setExposureCompensation(float value) {
        if (mTXLivePusher != null)
            mTXLivePusher.setExposureCompensation(value);
    }

    /**
     * 人声音量
     */
    public boolean setMicVolume(float volume) {
        if (mTXLivePusher != null)
            return mTXLivePusher.setMicVolume(volume);
        return false;
    }

    /**
     * 背景音乐音量调整
     */
    public boolean setBGMVolume(float volume) {
        if (mTXLivePusher != null)
            return mTXLivePusher.setBGMVolume(volume);
        return false;
    }

    /**
     * 背景音乐升降降调
     */
    public void setBgmPitch(float pitch) {
        if (mTXLivePusher != null)
            mTXLivePusher.setBGMPitch(pitch);
    }

    /**
     * 背景音监听
     */
    public void setBGMNofify(TXLivePusher.OnBGMNotify notify) {
        if (mTXLivePusher != null)
            mTXLivePusher.setBGMNofify(notify);
    }

    /**
     * 获取音乐时长
     *
     * @param path
     */
    public int getMusicDuration(String path) {
        if (mTXLivePusher != null)
            return mTXLivePusher.getMusicDuration(path);
        return 0;
    }

    /**
     * 播放背景音
     */
    public boolean playBGM(String path) {
        if (mTXLivePusher != null)
            return mTXLivePusher.playBGM(path);
        return false;
    }

    /**
     * 停止背景音
     */
    public boolean stopBGM() {
        if (mTXLivePusher != null)
            return mTXLivePusher.stopBGM();
        return false;
    }

    /**
     * 暂停背景音
     */
    public boolean pauseBGM() {
        if (mTXLivePusher != null)
            return mTXLivePusher.pauseBGM();
        return false;
    }

    /**
     * 恢复背景音
     */
    public boolean resumeBGM() {
        if (mTXLivePusher != null)
            return mTXLivePusher.resumeBGM();
        return false;
    }

    /**
     * 设置混响
     *
     * @param reverbType
     */
    public void setReverb(int reverbType) {
        if (mTXLivePusher != null)
            mTXLivePusher.setReverb(reverbType);
    }

    /**
     * 设置变声
     *
     * @param voiceChangerType
     */
    public void setVoiceChangerType(int voiceChangerType) {
        if (mTXLivePusher != null)
            mTXLivePusher.setVoiceChangerType(voiceChangerType);
    }

    /**
     * This is null-guarded on the config, so it is a no-op until initLivePusher has built one. It
     * sets pause flag 1, unlike the resource overload, which sets 3.
     */
    public void setPauseImage(@Nullable Bitmap bitmap) {
        if (mTXLivePushConfig != null) {
            mTXLivePushConfig.setPauseImg(bitmap);
            mTXLivePushConfig.setTouchFocus(false);
            mTXLivePushConfig.setPauseImg(300, 5);
            mTXLivePushConfig.setPauseFlag(1);
        }
    }


    public void setPauseImage(@DrawableRes int resid) {
        // There is no null check here, so this overload needs mTXLivePushConfig to exist; it must
        // be called after startLocalPreview has run initLivePusher.
        Bitmap bitmap = BitmapFactory.decodeResource(App.getApplication().getResources(), resid);
        mTXLivePushConfig.setPauseImg(bitmap);
        mTXLivePushConfig.setPauseImg(300, 5);
        mTXLivePushConfig.setPauseFlag(3);
    }


    /**
     * 初始化 主播sdk 推流
     */
    public synchronized void startLocalPreview(TXCloudVideoView vCloudView) {
        // Runs first so that the pusher exists before the preview starts; the synchronized method
        // keeps two callers from each creating a pusher.
        initLivePusher();
        if (mTXLivePusher != null && vCloudView != null) {
            vCloudView.setVisibility(View.VISIBLE);
            mTXLivePusher.startCameraPreview(vCloudView);
        }
        // Disposing the earlier subscription stops repeated startLocalPreview calls from stacking
        // toasts.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // A batch passes only when every sample is below 200 (kbps, per the debug report's unit).
        // For example, [150, 180, 120, 190, 100] passes and raises the toast, while [150, 250,
        // 120, 190, 100] is dropped.
        disposable = netListPublishSubject.filter(integers -> {
                    for (Integer i : integers) {
                        if (i >= 200) {
                            return false;
                        }
                    }
                    return true;
                }
        )
                .compose(RxHelper.<List<Integer>>io_main())
                .subscribe(integers -> {
                    // Clearing here also discards the sample that onNetStatus added after the
                    // emitting batch, so counting restarts from empty.
                    intNetSpeeds.clear();
                    HnToastUtils.showToastShort("网络状态不佳");
                });
    }

    /**
     * 初始化 pusher
     */
    private void initLivePusher() {
        // The pusher and config are built only once; later calls reuse them with whatever settings
        // have been applied since.
        if (mTXLivePusher == null) {
            mTXLivePushConfig = new TXLivePushConfig();
            mTXLivePusher = new TXLivePusher(App.getApplication());
            mTXLivePusher.setVideoQuality(2, true, false);
            mTXLivePushConfig.setPauseFlag(3);
            mTXLivePushConfig.setVideoEncodeGop(5);
            mTXLivePushConfig.setTouchFocus(false);
            mTXLivePushConfig.setVolumeType(0);
            mTXLivePushConfig.setAutoAdjustBitrate(true);
            mTXLivePushConfig.setVideoResolution(2);
            // Because this runs after setPauseFlag(3), the Bitmap overload's setPauseFlag(1) is
            // the value left in the config.
            setPauseImage(BitmapFactory.decodeResource(App.getApplication().getResources(), R.drawable.pause_publish));
            // Applied after the pause image is set, so the config handed to the pusher already
            // contains it.
            mTXLivePusher.setConfig(mTXLivePushConfig);
            mTXLivePusher.setPushListener(itxLivePushListener);
        }
    }

    /**
     * Returns the shared bean that onPushEvent updates, so callers see the latest event code and
     * live connectivity.
     */
    public NetStatusBean getPushEvent() {
        return netStatusBean;
    }
}
