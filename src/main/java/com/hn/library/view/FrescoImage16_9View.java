/*
 * A Fresco drawee view that lays itself out at 16:9, taking its height from the width it is
 * offered.
 */
package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImage16_9View extends SimpleDraweeView {

    public FrescoImage16_9View(Context context) {
        super(context);
    }

    public FrescoImage16_9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImage16_9View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrescoImage16_9View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FrescoImage16_9View(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is used whatever the spec's mode, and the incoming height spec is ignored.
        int width=MeasureSpec.getSize(widthMeasureSpec);
        // Float math, truncated by the cast: width 1080 gives 607.5, so 607.
        int hiegth= (int) (9f*width/16f);
        // Both sizes are passed on as EXACTLY so the measured size is fixed.
        int widthSpec=MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY);
        int heightSpec=MeasureSpec.makeMeasureSpec(hiegth,MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, heightSpec);
    }
}
