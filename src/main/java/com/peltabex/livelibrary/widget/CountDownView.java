/*
 * Draws a minutes-and-seconds countdown as a row of five TextViews built in code: four digit cells
 * kept in digits, plus a fixed colon between the second and third cells. Callers set each cell's
 * text separately, and getText reads the four cells back as "mm:ss".
 */
package com.peltabex.livelibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 倒计时 "分分:秒秒"：四个数字格和中间的冒号
 */
public class CountDownView extends LinearLayout {

    private final TextView[] digits = new TextView[4];

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 4; i++) {
            // Adding the colon just before index 2 gives the order minute tens, minute units,
            // colon, second tens, second units.
            if (i == 2) {
                addView(text(":"));
            }
            digits[i] = text("0");
            addView(digits[i]);
        }
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        // The 3 dp of side padding is converted to pixels with the screen density.
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    /**
     * 分钟十位、分钟个位、秒十位、秒个位
     */
    public void setCountDown(String minuteTens, String minuteUnits, String secondTens, String secondUnits) {
        // Each cell takes any string as given; nothing checks that it is a single digit.
        digits[0].setText(minuteTens);
        digits[1].setText(minuteUnits);
        digits[2].setText(secondTens);
        digits[3].setText(secondUnits);
    }

    /**
     * 当前显示的 "mm:ss"
     */
    public String getText() {
        return "" + digits[0].getText() + digits[1].getText() + ":" + digits[2].getText() + digits[3].getText();
    }
}
