/*
 * A bare video player built on the GSY standard player that uses its own layout, skips the base
 * class's normal and playing-state UI updates, and lets a tap on the video surface or the start
 * button toggle playback. Every constructor calls init, so both tap handlers are always wired to
 * the manager returned by getGSYVideoManager.
 */
package com.lanlalor.xiubo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanlalor.xiubo.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LittleVideoView extends StandardGSYVideoPlayer {

    public LittleVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init();
    }
    public LittleVideoView(Context context) {
        super(context);
        init();
    }
    public LittleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Both handlers pause when playing and show the start button, otherwise resume and hide it;
     * the surface handler hides the button before resuming, the button handler after.
     */
    private void init() {
        mTextureViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getGSYVideoManager().isPlaying()) {
                    mStartButton.setVisibility(View.VISIBLE);
                    getGSYVideoManager().pause();
                } else {
                    mStartButton.setVisibility(View.GONE);
                    // Resuming throws IllegalStateException when the manager cannot start in its
                    // current state, and startPlayLogic then begins playback afresh instead.
                    try {
                        getGSYVideoManager().start();
                    }catch (IllegalStateException e){
                        startPlayLogic();
                    }
                }
            }
        });
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getGSYVideoManager().isPlaying()) {
                    mStartButton.setVisibility(View.VISIBLE);
                    getGSYVideoManager().pause();
                } else {
                    try {
                        getGSYVideoManager().start();
                    }catch (IllegalStateException e){
                        startPlayLogic();
                    }
                    mStartButton.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * These empty overrides stop the base player from switching its controls when playback changes
     * state.
     */
    @Override
    public void changeUiToNormal() {

    }
    @Override
    public void changeUiToPlayingShow() {

    }

}
