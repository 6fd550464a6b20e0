/*
 * Counts down whole seconds to a deadline in the view's text and hides the view when the count
 * runs out or is stopped. setTimes computes the seconds left and starts a chain of what-0 messages
 * on a main-looper Handler. Each tick shows the value, decrements it and posts the next tick one
 * second later. stop only clears run, so the view hides on the next tick, and detaching from the
 * window calls stop.
 */
package com.lanlalor.xiubo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Date;

/**
 * 倒计时文本控件，每秒刷新剩余秒数，结束后隐藏
 */
public class TimeTextView extends AppCompatTextView {

    public long Time;
    public boolean run = true;

    @SuppressLint("NewApi")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (run) {
                    // With Time at 3, the text shows 3, 2 and 1 a second apart, and the fourth
                    // tick finds 0 and hides the view.
                    if (Time > 0) {
                        TimeTextView.this.setText("倒计时 还有" + Time + "s");
                        --Time;
                        handler.sendEmptyMessageDelayed(0, 1000L);
                    } else {
                        TimeTextView.this.setVisibility(View.GONE);
                    }
                } else {
                    TimeTextView.this.setVisibility(View.GONE);
                }
            }
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public void setTimes(long deadlineMillis) {
        // deadlineMillis is an absolute deadline in epoch milliseconds. Integer division truncates,
        // so a deadline 90 500 ms ahead gives 90.
        this.Time = ((deadlineMillis - new Date().getTime()) / 1000L);
        this.run = true;
        if (this.Time > 0L) {
            // Dropping any pending tick keeps a repeated call from running two chains that would
            // decrement twice a second.
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessage(0);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            return;
        }
    }

    public void stop() {
        this.run = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
