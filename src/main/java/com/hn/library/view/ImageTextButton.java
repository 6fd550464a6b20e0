/*
 * Builds a vertical stack of icon, title and underline in code, reading the icon, text, text size
 * and text colour from standard android attributes. Each button remembers its normal icon.
 * changeState applies the selected look to itself and resets the icon of every ImageTextButton
 * under the same direct parent, so a row of them behaves as one selection group.
 */
package com.hn.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom-bar button: an icon over a title over a short underline. The icon and title come from
 * android:src and android:text (android:textColor, android:textSize optional).
 * {@link #changeState} makes it the selected button of its bar: its icon becomes the given
 * selected icon and its title the given colour, while the other ImageTextButtons beside it go
 * back to their own icons.
 */
public class ImageTextButton extends LinearLayout {

    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.src, android.R.attr.text};

    private final ImageView mIcon;
    private final TextView mTitle;
    private final View mLine;
    /**
     * Null when the button is made in code without attributes, in which case resetIcon clears the
     * icon.
     */
    private Drawable mNormalIcon;

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults before attributes: a 24 dp icon, an 11 sp grey title, and a 14 by 2 dp pink line.
     * The line is INVISIBLE, so it keeps its space and showing it does not shift the layout.
     */
    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;

        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams((int) (24 * density), (int) (24 * density)));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitle.setTextColor(0xFF999999);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = (int) (2 * density);
        addView(mTitle, titleLp);

        mLine = new View(context);
        mLine.setBackgroundColor(0xFFFF3177);
        mLine.setVisibility(INVISIBLE);
        LayoutParams lineLp = new LayoutParams((int) (14 * density), (int) (2 * density));
        lineLp.topMargin = (int) (2 * density);
        addView(mLine, lineLp);

        if (attrs != null) {
            // Indexes 0 to 3 follow the ATTRS order: text size, text colour, src, text.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            if (a.hasValue(0)) {
                // getDimensionPixelSize already returns pixels, so the size is set in px, not sp.
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
            }
            if (a.hasValue(1)) {
                mTitle.setTextColor(a.getColor(1, 0xFF999999));
            }
            mNormalIcon = a.getDrawable(2);
            CharSequence text = a.getText(3);
            a.recycle();
            mIcon.setImageDrawable(mNormalIcon);
            mTitle.setText(text);
        }
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * changeState never shows or hides this line; callers do that through this getter.
     */
    public View getLine() {
        return mLine;
    }

    /**
     * Siblings get back only their icons; their title colours and lines stay as they were, so the
     * caller resets those. With no ViewGroup parent, only this button changes.
     */
    public void changeState(int selectedIconRes, int titleColor) {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling != this && sibling instanceof ImageTextButton) {
                    ((ImageTextButton) sibling).resetIcon();
                }
            }
        }
        mIcon.setImageResource(selectedIconRes);
        mTitle.setTextColor(titleColor);
    }

    private void resetIcon() {
        mIcon.setImageDrawable(mNormalIcon);
    }
}
