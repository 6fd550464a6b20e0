package com.lanlalor.xiubo.widget.convenientBanner;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The app's banner: a ConvenientBanner whose looping can be turned off (the guide stops at its
 * last page).
 */
public class CConvenientBanner<T> extends ConvenientBanner<T> {

    public CConvenientBanner(Context context) {
        super(context);
    }

    public CConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoops(boolean canLoop) {
        setCanLoop(canLoop);
    }
}
