package com.hn.library.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get verification code" button. After {@link #startCountDownTimer()} it is disabled and
 * counts down 60 seconds ("60s后重发" ...), then shows "重新获取" and can be tapped again.
 */
public class HnSendVerifyCodeButton extends AppCompatTextView {

    private static final long TOTAL_MILLIS = 60 * 1000L;
    private CountDownTimer mTimer;

    public HnSendVerifyCodeButton(Context context) {
        super(context);
    }

    public HnSendVerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnSendVerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDownTimer() {
        cancelTimer();
        setEnabled(false);
        setText((TOTAL_MILLIS / 1000) + "s后重发");
        mTimer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick still shows 60s and the last 1s.
                setText(((millisUntilFinished + 999) / 1000) + "s后重发");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setEnabled(true);
                setText("重新获取");
            }
        };
        mTimer.start();
    }

    /** Whether the countdown is running. */
    public boolean getIsStart() {
        return mTimer != null;
    }

    /** Enables or disables the button; while the countdown runs it stays disabled. */
    public void setEnble(boolean enable) {
        setEnabled(enable && mTimer == null);
    }

    /** Shows the button with its "获取验证码" text unless the countdown is running. */
    public void setVerifyVisible() {
        setVisibility(VISIBLE);
        if (mTimer == null) {
            setText("获取验证码");
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
