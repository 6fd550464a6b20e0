// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView), which no registry serves. Written from the
// app's calls: an ImageView that plays the frames of the SVGADrawable it shows, reporting each step and, after
// the last frame, onFinished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private int frame;
    private boolean animating;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            SVGADrawable drawable = svgaDrawable();
            if (!animating || drawable == null) {
                animating = false;
                return;
            }
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) SVGAVideoEntity.FRAMES);
            }
            frame++;
            if (frame < SVGAVideoEntity.FRAMES) {
                handler.postDelayed(this, 1000L / SVGAVideoEntity.FPS);
            } else {
                animating = false;
                if (callback != null) {
                    callback.onFinished();
                }
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Plays the shown SVGADrawable from its first frame (nothing when another drawable is shown). */
    public void startAnimation() {
        handler.removeCallbacks(step);
        if (svgaDrawable() == null) {
            return;
        }
        frame = 0;
        animating = true;
        handler.post(step);
    }

    /** Stops playing; clear also removes the drawable. */
    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(step);
        boolean wasAnimating = animating;
        animating = false;
        if (wasAnimating && callback != null) {
            callback.onPause();
        }
        if (clear) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        animating = false;
        super.onDetachedFromWindow();
    }
}
