/*
 * Draws one round dot per page in a centred horizontal row and recolours the dots as the page
 * changes. initIndicator builds the row with the first dot selected. playBy later greys the old
 * dot and darkens the new one, finding both by child index.
 */
package com.peltabex.livelibrary.widget.emoji;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 表情面板的页码指示点：initIndicator(页数) 画点，playBy(旧页, 新页) 切换选中点
 */
public class EmojiIndicatorView extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECT = 0xFF666666;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Removing the old children first lets this be called again when the page count changes. A
     * count of 0 leaves the row empty.
     */
    public void initIndicator(int count) {
        removeAllViews();
        // Dots are 6 dp. At a density of 2.0 that is 12 px wide and tall, with 6 px of margin on
        // each side, so dot centres sit 24 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            dot.setLayoutParams(lp);
            dot.setBackground(dot(i == 0));
            addView(dot);
        }
    }

    /**
     * An index outside the current children, such as -1 when there was no previous page, is
     * ignored rather than throwing.
     */
    public void playBy(int oldPosition, int newPosition) {
        if (oldPosition >= 0 && oldPosition < getChildCount()) {
            getChildAt(oldPosition).setBackground(dot(false));
        }
        if (newPosition >= 0 && newPosition < getChildCount()) {
            getChildAt(newPosition).setBackground(dot(true));
        }
    }

    private GradientDrawable dot(boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(selected ? COLOR_SELECT : COLOR_NORMAL);
        return d;
    }
}
