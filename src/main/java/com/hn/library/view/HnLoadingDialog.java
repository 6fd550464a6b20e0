/*
 * Shows a modal progress indicator built entirely in code: a rounded, translucent black box
 * holding a spinner and a message line. The message line stays hidden until setTag gives it text.
 * The window is transparent and does not dim the screen behind it.
 */
package com.hn.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "please wait" dialog: a spinner over a dark rounded box with a message below it. The
 * message is the dialog's tag (setTag).
 */
public class HnLoadingDialog extends Dialog {

    private final TextView mTvMsg;

    public HnLoadingDialog(Context context) {
        super(context);
        // requestFeature must run before setContentView below, or Android throws, so the window is
        // set up first.
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        // Sizes are dp values times density: at density 3 the padding is 54 px, the spinner 108 px
        // square and the box at least 330 px wide.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (18 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));

        mTvMsg = new TextView(context);
        mTvMsg.setTextColor(Color.WHITE);
        mTvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMsg.setGravity(Gravity.CENTER);
        mTvMsg.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * density);
        box.addView(mTvMsg, lp);

        setContentView(box);
        // Outside taps do not close it; the back key still cancels it unless the caller also calls
        // setCancelable(false).
        setCanceledOnTouchOutside(false);
    }

    /**
     * The message under the spinner; null or empty shows the spinner alone.
     */
    public void setTag(String msg) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
