// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager), which no registry serves. Written
// from the app's calls: the one media session shared by all players. It knows which player plays (with that
// player's play tag and list position), passes pause and start to it, and finds full-screen players.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoView current;
    private int playPosition = -1;
    private String playTag = "";
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player that starts playing: it becomes the current one, and the one before stops. */
    public void setCurrent(GSYVideoView player, String tag, int position) {
        if (current != null && current != player) {
            current.releaseState();
        }
        current = player;
        playTag = tag == null ? "" : tag;
        playPosition = position;
    }

    /** Called by a full-screen player taking over from the player it copies (or handing back). */
    public void handOver(GSYVideoView player) {
        current = player;
    }

    public GSYVideoView getCurrent() {
        return current;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isPlaying() {
        return current != null && current.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
    }

    public void pause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    /** Resumes the current media; throws IllegalStateException when nothing was prepared. */
    public void start() {
        if (current == null || !current.isInPlayingState()) {
            throw new IllegalStateException("no prepared media");
        }
        current.onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYVideoManager m = INSTANCE;
        if (m.current != null) {
            m.current.releaseState();
        }
        m.current = null;
        m.playPosition = -1;
        m.playTag = "";
    }

    public static void onPause() {
        INSTANCE.pause();
    }

    /** Whether a full-screen player is shown in this activity. */
    public static boolean isFullState(Activity activity) {
        return findFullScreenPlayer(activity) != null;
    }

    /** Closes the full-screen player of this activity; false when there was none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = activityOf(context);
        GSYVideoView full = activity == null ? null : findFullScreenPlayer(activity);
        if (full == null) {
            return false;
        }
        full.quitFullscreen();
        return true;
    }

    private static GSYVideoView findFullScreenPlayer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoView && ((GSYVideoView) child).isIfCurrentIsFullscreen()) {
                return (GSYVideoView) child;
            }
        }
        return null;
    }

    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
