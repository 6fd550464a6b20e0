// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYVideoView), which no registry serves.
// Written from the app's calls: a player view with its states and events, but no decoder. startPlayLogic
// prepares (PREPARE_MS later: playing, onPrepared); playback then lasts PLAY_MS of playing time, after which it
// starts over when looping, or ends with onAutoComplete. Pause and resume stop and go on with that time.
// startWindowFullscreen shows a copy of the player over the activity's content, which takes over the media
// until it is closed (GSYVideoManager.backFromWindowFull).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import java.lang.reflect.Constructor;

/**
 * Playback here is a timer rather than a decoder: two Handler callbacks on the main looper and the
 * uptime clock stand in for the media, so no frame ever reaches mTextureViewContainer. The
 * controls are built in code, whereas the library inflates them from the layout that getLayoutId
 * names.
 */
public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Time from startPlayLogic to playing. */
    protected static final long PREPARE_MS = 100;
    /** Playing time of every video (the stand-in decodes nothing, so it cannot know the real one). */
    protected static final long PLAY_MS = 10_000;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected FrameLayout mTextureViewContainer;
    protected FrameLayout mThumbImageViewLayout;
    protected ImageView mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mLooping;
    protected boolean mCacheWithPlay;
    /**
     * Stored only, since this view handles no touches. In the library the same flag allows the
     * swipe gestures for seeking, volume and brightness.
     */
    protected boolean mIsTouchWiget = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected boolean mIfCurrentIsFullscreen;

    /** Playing time used up, and when the current stretch of playing began. */
    private long playedMs;
    private long playingSince;
    /** The copy shown full screen (on the original), or the original (on the copy). */
    private GSYVideoView fullScreenPlayer;
    private GSYVideoView sourcePlayer;
    private boolean hidStatusBar;

    private final Runnable prepared = this::onPreparedNow;
    private final Runnable played = this::onPlayedToEnd;

    public GSYVideoView(Context context) {
        this(context, (AttributeSet) null);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        this(context, (AttributeSet) null);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    /** A layout of the subclass shown between the video surface and the controls; 0 for none. */
    public int getLayoutId() {
        // This returns 0, so nothing is inflated. In the library the method is abstract, and its
        // layout supplies the player's controls by id.
        return 0;
    }

    private void build(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        titleLp.leftMargin = (int) (48 * dp);
        titleLp.topMargin = (int) (12 * dp);
        addView(mTitleTextView, titleLp);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.TOP | Gravity.START));
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                quitFullscreen();
            }
        });
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams((int) (56 * dp), (int) (56 * dp), Gravity.CENTER));
        mStartButton.setOnClickListener(v -> clickStart());
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.BOTTOM | Gravity.END));
        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen, new LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.CENTER_VERTICAL | Gravity.START));
        // Here the lock only flips mLockCurScreen and tells the listener. The library's lock also
        // hides the other controls while the screen is locked.
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        mProgressBar = new SeekBar(context);
        LayoutParams seekLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        seekLp.rightMargin = (int) (44 * dp);
        seekLp.bottomMargin = (int) (8 * dp);
        addView(mProgressBar, seekLp);
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * dp), Gravity.BOTTOM));
        // Both bars count milliseconds of the fixed PLAY_MS, whereas the library's bars count
        // percent. They are moved only on pause, hand-over and the end of playback, never by a
        // timer while playing, unlike the library, which updates them as the video plays.
        mProgressBar.setMax((int) PLAY_MS);
        mBottomProgressBar.setMax((int) PLAY_MS);
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    // ---- set up -----------------------------------------------------------------------------------

    /** The media this player plays (and, shown until it plays, its title). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        if (mCurrentState != CURRENT_STATE_NORMAL && GSYVideoManager.instance().getCurrent() == this) {
            GSYVideoManager.releaseAllVideos();
        }
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        mLockScreen.setVisibility(needLockFull && mIfCurrentIsFullscreen ? VISIBLE : GONE);
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    // ---- playing ----------------------------------------------------------------------------------

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void startPlayLogic() {
        mHandler.removeCallbacks(prepared);
        mHandler.removeCallbacks(played);
        playedMs = 0;
        if (mUrl.isEmpty()) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrent(this, mPlayTag, mPlayPosition);
        setState(CURRENT_STATE_PREPAREING);
        mHandler.postDelayed(prepared, PREPARE_MS);
    }

    private void onPreparedNow() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        startPlayingStretch();
        setState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    private void startPlayingStretch() {
        playingSince = SystemClock.uptimeMillis();
        mHandler.postDelayed(played, Math.max(0, PLAY_MS - playedMs));
    }

    private void stopPlayingStretch() {
        mHandler.removeCallbacks(played);
        playedMs = Math.min(PLAY_MS, playedMs + SystemClock.uptimeMillis() - playingSince);
        mProgressBar.setProgress((int) playedMs);
        mBottomProgressBar.setProgress((int) playedMs);
    }

    private void onPlayedToEnd() {
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        playedMs = 0;
        if (mLooping) {
            startPlayingStretch();
            return;
        }
        mProgressBar.setProgress((int) PLAY_MS);
        mBottomProgressBar.setProgress((int) PLAY_MS);
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            stopPlayingStretch();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Goes on playing after onVideoPause (the stand-in keeps its place either way). */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            startPlayingStretch();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (GSYVideoManager.instance().getCurrent() == this) {
            GSYVideoManager.releaseAllVideos();
        } else {
            releaseState();
        }
    }

    /** Back to not playing (the manager calls it when another player takes the media). */
    public void releaseState() {
        mHandler.removeCallbacks(prepared);
        mHandler.removeCallbacks(played);
        playedMs = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    /** Whether the cover is shown over a paused video. */
    public boolean isShowPauseCover() {
        return mCurrentState == CURRENT_STATE_PAUSE;
    }

    protected void setState(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PLAYING) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
            changeUiToPlayingShow();
        } else if (state == CURRENT_STATE_NORMAL) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
            changeUiToNormal();
        } else if (state == CURRENT_STATE_PAUSE || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR) {
            mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
            mStartButton.setVisibility(VISIBLE);
        }
    }

    /** Controls of a player that is not playing. */
    protected void changeUiToNormal() {
    }

    /** Controls of a playing player. */
    protected void changeUiToPlayingShow() {
    }

    // ---- views ------------------------------------------------------------------------------------

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    // ---- full screen ------------------------------------------------------------------------------

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** The full-screen copy while one is shown, else this player. */
    public GSYVideoView getCurrentPlayer() {
        return fullScreenPlayer != null ? fullScreenPlayer : this;
    }

    /** Shows a copy of this player over the activity's content; it takes over the media. */
    public GSYVideoView startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.activityOf(context);
        if (activity == null || fullScreenPlayer != null) {
            return fullScreenPlayer;
        }
        GSYVideoView full = newCopy(activity);
        full.mIfCurrentIsFullscreen = true;
        full.sourcePlayer = this;
        full.setUp(mUrl, mCacheWithPlay, mTitle);
        full.mLooping = mLooping;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mPlayTag = mPlayTag;
        full.mPlayPosition = mPlayPosition;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.setNeedLockFull(mNeedLockFull);
        takeOver(this, full);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only the status bar is hidden here, and actionBar is ignored. The library also hides the
        // support action bar when that argument is true.
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.hidStatusBar = true;
        }
        fullScreenPlayer = full;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** On a full-screen copy: closes it and hands the media back to the player it copies. */
    public void quitFullscreen() {
        GSYVideoView source = sourcePlayer;
        if (source == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        Activity activity = GSYVideoManager.activityOf(getContext());
        if (hidStatusBar && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        takeOver(this, source);
        source.fullScreenPlayer = null;
        sourcePlayer = null;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, source);
        }
    }

    /** Moves the media (state and playing time) from one player to another. */
    private static void takeOver(GSYVideoView from, GSYVideoView to) {
        int state = from.mCurrentState;
        boolean wasPlaying = state == CURRENT_STATE_PLAYING;
        if (wasPlaying) {
            from.stopPlayingStretch();
        }
        boolean wasPreparing = state == CURRENT_STATE_PREPAREING;
        from.mHandler.removeCallbacks(from.prepared);
        to.playedMs = from.playedMs;
        from.playedMs = 0;
        from.setState(CURRENT_STATE_NORMAL);
        if (GSYVideoManager.instance().getCurrent() == from) {
            GSYVideoManager.instance().handOver(to);
        }
        to.setState(state);
        if (wasPlaying) {
            to.startPlayingStretch();
        } else if (wasPreparing) {
            to.mHandler.postDelayed(to.prepared, PREPARE_MS);
        }
    }

    private GSYVideoView newCopy(Context context) {
        try {
            try {
                Constructor<? extends GSYVideoView> c = getClass().getConstructor(Context.class, Boolean.class);
                return c.newInstance(context, Boolean.TRUE);
            } catch (NoSuchMethodException e) {
                Constructor<? extends GSYVideoView> c = getClass().getConstructor(Context.class);
                return c.newInstance(context);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + getClass().getName() + " for full screen", e);
        }
    }
}
