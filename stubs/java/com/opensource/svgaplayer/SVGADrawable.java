// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGADrawable), which no registry serves: draws the
// current frame of an animation; the stand-in has no SVGA shapes, so a frame is the app's dynamic layers
// (texts, then drawing code).
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;

import kotlin.jvm.functions.Function2;

public class SVGADrawable extends Drawable {

    final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private int currentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (dynamicItem == null) {
            return;
        }
        for (StaticLayout layout : dynamicItem.dynamicText.values()) {
            layout.draw(canvas);
        }
        for (Function2<Canvas, Integer, Boolean> drawer : dynamicItem.dynamicDrawer.values()) {
            drawer.invoke(canvas, currentFrame);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
