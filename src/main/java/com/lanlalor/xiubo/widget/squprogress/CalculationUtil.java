/*
 * Converts dp to pixels with the screen density and truncates the result: 3 dp at density 2.75
 * gives 8 px.
 */
package com.lanlalor.xiubo.widget.squprogress;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size conversions for the progress views.
 */
public class CalculationUtil {

    public static int convertDpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
