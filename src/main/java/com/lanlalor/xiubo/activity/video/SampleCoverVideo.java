/*
 * Adds no behaviour to StandardGSYVideoPlayer; its three constructors forward to the matching
 * super constructors so it can be built in code, from XML attributes, or with a fullFlag.
 */
package com.lanlalor.xiubo.activity.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面图的列表视频播放器：封面由 GSYVideoOptionBuilder.setThumbImageView 放入，播放前显示
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
