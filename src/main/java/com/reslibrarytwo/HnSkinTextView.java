/*
 * Replaces just the top or just the right compound icon of a text view. It reads the current four
 * icons and puts the other three back unchanged.
 */
package com.reslibrarytwo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A TextView whose top or right icon is changed by resource id; the other compound icons stay.
 */
public class HnSkinTextView extends AppCompatTextView {

    public HnSkinTextView(Context context) {
        super(context);
    }

    public HnSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnSkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopDrawable(int resId) {
        // The array is ordered left, top, right, bottom, so index 1 is the top icon and index 2 is
        // the right one.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(d[0], icon(resId), d[2], d[3]);
    }

    public void setRightDrawable(int resId) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], icon(resId), d[3]);
    }

    private Drawable icon(int resId) {
        // A resource id of 0 yields null, which removes that icon. Intrinsic bounds then size any
        // new icon at its natural size.
        return resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
    }
}
