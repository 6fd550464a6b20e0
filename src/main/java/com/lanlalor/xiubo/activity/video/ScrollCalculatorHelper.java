/*
 * onScrollStateChanged acts only when scrolling reaches SCROLL_STATE_IDLE; playVideo then scans
 * the attached children for the player view with playId and starts the first one lying wholly
 * inside the configured screen range, unless the library's current player is already playing
 * inside that range.
 */
package com.lanlalor.xiubo.activity.video;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * 列表滚动停下时自动播放：在可见条目里找 id 为 playId 的播放器，第一个完整落在
 * [rangeTop, rangeBottom]（屏幕纵坐标）之间的开始播放；正在播的那个仍在范围内时不动。
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    private void playVideo(RecyclerView view) {
        GSYVideoView current = GSYVideoManager.instance().getCurrent();
        GSYVideoView candidate = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            View player = child.findViewById(playId);
            // Children without a GSYVideoView under playId, such as headers, are skipped.
            if (!(player instanceof GSYVideoView)) {
                continue;
            }
            if (!inRange(player)) {
                continue;
            }
            // Returning as soon as the playing player is found in range keeps it running even when
            // an earlier in-range child was already picked as candidate.
            if (player == current && ((GSYVideoView) player).isInPlayingState()) {
                return;
            }
            if (candidate == null) {
                candidate = (GSYVideoView) player;
            }
        }
        if (candidate != null) {
            candidate.startPlayLogic();
        }
    }

    /**
     * Requires part of the player to be visible and its full height within range on screen: with
     * rangeTop 200 and rangeBottom 1600, a 400-pixel player at top 300 (bottom 700) qualifies, one
     * at top 1300 (bottom 1700) does not.
     */
    private boolean inRange(View player) {
        Rect rect = new Rect();
        if (!player.getGlobalVisibleRect(rect)) {
            return false;
        }
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        int top = location[1];
        int bottom = top + player.getHeight();
        return top >= rangeTop && bottom <= rangeBottom;
    }
}
