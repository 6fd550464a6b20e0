/*
 * A Fresco drawee view that lays itself out at 9:16, with its height set to 16/9 of the width it
 * is offered.
 */
package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImage9_16View extends SimpleDraweeView {

    public FrescoImage9_16View(Context context) {
        super(context);
    }

    public FrescoImage9_16View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImage9_16View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrescoImage9_16View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FrescoImage9_16View(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is used whatever the spec's mode, and the incoming height spec is ignored.
        int width=MeasureSpec.getSize(widthMeasureSpec);
        // Integer math with the multiply first: width 1000 gives 16000 / 9 = 1777, with the
        // remainder dropped.
        int hiegth= 16*width/9;
        // Both sizes are passed on as EXACTLY so the measured size is fixed.
        int widthSpec=MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY);
        int heightSpec=MeasureSpec.makeMeasureSpec(hiegth,MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, heightSpec);
    }
}
