/*
 * Sizes and fills an unread badge in one pass. It reads the view's current layout params, or makes
 * new ones when there are none, then picks size, padding and text from the count and sets the
 * params back so the view lays out again. Every size is given in dp and turned into pixels with
 * the screen density.
 */
package com.hn.library.tab.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.tab.widget.MsgView;

/**
 * Shows an unread count on a {@link MsgView}: num <= 0 gives a plain dot, 1-99 the number, more
 * than 99 "99+".
 */
public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(0, 0);
        }
        // Zero and negative counts both give the 8dp empty dot, and the text is cleared so no
        // earlier count stays on it.
        if (num <= 0) {
            msgView.setText("");
            msgView.setPadding(0, 0, 0, 0);
            lp.width = (int) (8 * dm.density);
            lp.height = (int) (8 * dm.density);
        } else {
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            lp.height = (int) (16 * dm.density);
            if (num < 10) {
                lp.width = (int) (16 * dm.density);
                msgView.setPadding(0, 0, 0, 0);
                msgView.setText(String.valueOf(num));
            } else {
                // Two or more digits wrap their text with 5dp side padding; for example, 100 shows
                // "99+" at 16dp high and as wide as that text needs.
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int pad = (int) (5 * dm.density);
                msgView.setPadding(pad, 0, pad, 0);
                msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            }
        }
        msgView.setLayoutParams(lp);
    }
}
