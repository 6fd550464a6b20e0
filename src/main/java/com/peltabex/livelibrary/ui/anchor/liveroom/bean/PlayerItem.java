/*
 * Keeps one TXLivePlayer together with the TXCloudVideoView it renders into and its URL, so all
 * three can be paused, resumed or torn down together. resume and pause forward to both objects and
 * ignore their flag argument. destroy nulls every field, so a later resume or pause is skipped by
 * the null checks.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.bean;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayerItem {
    public TXLivePlayer player;
    public TXCloudVideoView view;
    public String play_url;

    public PlayerItem(TXCloudVideoView view, String play_url, TXLivePlayer txLivePlayer) {
        this.view = view;
        this.play_url = play_url;
        this.player = txLivePlayer;
    }

    /**
     * 恢复播放
     */
    public void resume(boolean flag) {
        if (player != null) player.resume();
        if (view != null) view.onResume();
    }

    /**
     * 暂停播放
     */
    public void pause(boolean flag) {
        if (player != null) player.pause();
        if (view != null) view.onPause();
    }

    public void destroy() {
        if (player != null) {
            player.stopPlay(true);
            player.stopRecord();
            // Clearing the listener during teardown stops further player callbacks from reaching
            // the old listener.
            player.setPlayListener(null);
            player = null;
        }
        if (view != null) {
            view.removeVideoView();
            view.onDestroy();
            view = null;
        }
        play_url = null;
    }
}
