/*
 * Drives periodic statistics collection for one player while it plays. startPlay records the
 * player id, creates and starts the e_2 engine on the application context, and posts UpdateTask to
 * a main-looper handler. Each run collects stats and re-posts itself two seconds later, so the
 * loop continues until stop removes the pending post, releases the engine and clears the id. The
 * TXCStatus reads in each tick are keyed by playerId, so startPlay must run before the first tick.
 */
package com.tencent.live2.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.a_2;
import com.tencent.liteav.audio.TXCAudioEngine;
import com.tencent.liteav.basic.module.TXCStatus;
import com.tencent.liteav.basic.util.h;
import com.tencent.liteav.e_2;
import com.tencent.liteav.videoengine.b.e;

import java.util.ArrayList;

/**
 * 播放器状态数据上报
 */
public class PlayerStatsReporter extends com.tencent.liteav.basic.module.a {
    public final Context context;
    public final TXLEBPlayerJNI playerJni;
    public e_2 liveEngine;
    /**
     * Bound to the main looper, so every tick, including collectStats, runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String playerId;
    /**
     * One shared instance, so removeCallbacks in cancelTick can find and drop the pending post.
     */
    public final UpdateTask updateTask;
    public final e sampler1000;
    public final e sampler500;
    public final e sampler200;

    public PlayerStatsReporter(Context context, TXLEBPlayerJNI playerJNI) {
        this.context = context;
        this.playerJni = playerJNI;
        this.updateTask = new UpdateTask();
        this.sampler1000 = new e(1000L);
        this.sampler500 = new e(500L);
        this.sampler200 = new e(200L);
    }

    /**
     * 开始播放
     *
     * @param url      媒体链接
     * @param playerId 播放器id
     */
    public void startPlay(String url, String playerId) {
        this.playerId = playerId;
        setID(playerId);

        // Only the application context is handed to the engine, so this argument cannot keep the
        // caller's Activity alive.
        liveEngine = new e_2(context.getApplicationContext());
        liveEngine.a(url);
        liveEngine.a(false);
        liveEngine.d(this.playerId);
        liveEngine.a();

        scheduleTick();
    }

    public void stop() {
        // Removing the pending post ends the two-second loop, since UpdateTask reschedules itself
        // only from inside run.
        cancelTick();
        if (liveEngine != null) {
            liveEngine.c();
            liveEngine = null;
        }

        clearID();
    }

    public class UpdateTask implements Runnable {

        @Override
        public void run() {
            // Collecting comes before rescheduling, so the next run starts two seconds after this
            // one finishes rather than on a fixed grid; an exception in collectStats skips the
            // re-post.
            collectStats();
            scheduleTick();
        }
    }

    private void scheduleTick() {
        if (handler != null) {
            handler.postDelayed(updateTask, 2 * 1000);
        }
    }

    private void cancelTick() {
        if (handler != null) {
            handler.removeCallbacks(updateTask);
        }
    }

    private void reportIds() {
        ArrayList<String> playIDs = new ArrayList<>();
        if (playerId != null) {
            playIDs.add(playerId);
        }
        // The list holds playerId alone, or is empty when no id has been set yet.
        a_2.a("18446744073709551615", playIDs);
    }

    private void collectStats() {
        reportIds();
        if (playerJni != null) {
            playerJni.requestUpdateStatistics();
        }

        int[] cpuRates = h.a();
        // Each of the first two entries is integer-divided by 10 and the results are joined as
        // "a/b%"; for example {253, 120} gives "25/12%".
        String cpuUsage = cpuRates[0] / 10 + "/" + cpuRates[1] / 10 + "%";

        int audioBitrate = TXCStatus.c(playerId, 7102); // 音频码率
        int videoBitrate = TXCStatus.c(playerId, 7101); // 视频码率
        String serverIp = TXCStatus.b(playerId, 7110);
        int videoFps = (int) (TXCStatus.d(playerId, 6002));

        Bundle statusData = new Bundle();

        setStatusValue(6004, sampler1000.b());
        setStatusValue(6003, sampler500.b());
        setStatusValue(6009, sampler200.b());
        setStatusValue(6005, sampler500.a());
        setStatusValue(6006, sampler500.c());

        statusData.putString("AUDIO_PLAY_INFO", TXCAudioEngine.getInstance().getPlayAECType()
                + " | "
                + TXCStatus.c(playerId, 2019)
                + ","
                + TXCStatus.c(playerId, 2020)
                + " | "
                + TXCAudioEngine.getInstance().getPlaySampleRate()
                + ","
                + TXCAudioEngine.getInstance().getPlayChannels());

        statusData.putInt("AUDIO_CACHE", TXCStatus.c(playerId, 2007));
        statusData.putInt("NET_JITTER", TXCStatus.c(playerId, 2018));
        statusData.putFloat("AUDIO_CACHE_THRESHOLD", ((float) TXCStatus.c(playerId, 2021)) / 1000);

        statusData.putInt("NET_SPEED", (videoBitrate + audioBitrate));
        statusData.putInt("VIDEO_FPS", videoFps);
        statusData.putInt("VIDEO_BITRATE", videoBitrate);
        statusData.putInt("AUDIO_BITRATE", audioBitrate);
        statusData.putCharSequence("SERVER_IP", serverIp);

        statusData.putCharSequence("CPU_USAGE", cpuUsage);

        // liveEngine is null before startPlay and after stop, so this check keeps a late tick from
        // failing.
        if (liveEngine != null) {
            liveEngine.f();
        }

    }
}
