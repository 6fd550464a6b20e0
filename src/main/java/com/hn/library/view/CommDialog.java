/*
 * Shows a confirm dialog whose texts, visibility flags and listeners are collected in a Builder
 * and read only when the dialog is first created. The dialog keeps the Builder itself, not a copy,
 * so Builder changes made after build() but before the first show() still take effect. Button taps
 * dismiss the dialog and then call TwoSelDialog or OneSelDialog. A touch down outside the window's
 * bounds is also reported to OnOutClick.
 */
package com.hn.library.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hn.library.R;
import com.hn.library.utils.HnUiUtils;

/**
 * The app's confirm dialog: an optional title, a message and two buttons (left 取消, right 确定
 * unless set otherwise). The left button calls TwoSelDialog.leftClick, the right one rightClick, or
 * OneSelDialog.sureClick in single-button mode; either closes the dialog. Built only through
 * {@link Builder}.
 */
public class CommDialog extends Dialog implements View.OnClickListener {
    /**
     * Set in init, which runs from onCreate on the first show(), so all four are null until then.
     * mTvContent holds the message and mTvTitle the title line.
     */
    public TextView mTvContent, mTvLeft, mTvTitle, mTvRight;
    /**
     * Every option is read from here, in init and again in onClick, so later changes to the
     * Builder reach the click handling too.
     */
    public Builder builder;
    public Context context;

    private CommDialog(Builder builder) {
        super(builder.mContext, R.style.PXDialog);
        this.context = builder.mContext;
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_dialog);
        init();
    }

    /**
     * Null or empty strings leave the layout's own text in place; only non-empty values replace
     * it.
     */
    private void init() {
        // In comm_dialog the message sits in mTvTitle and the title in hint.
        mTvContent = findViewById(R.id.mTvTitle);
        mTvLeft = findViewById(R.id.mTvLeft);
        mTvTitle = findViewById(R.id.hint);
        mTvRight = findViewById(R.id.mTvRight);

        // The title line shows when a title is given or setTitleVisible(true) asks for the
        // layout's own "提示".
        mTvTitle.setVisibility(builder.isShowTitle || !TextUtils.isEmpty(builder.title) ? View.VISIBLE : View.GONE);
        mTvLeft.setVisibility(builder.isShowCancel ? View.VISIBLE : View.GONE);
        // vD is hidden together with the left button, so no separator is left beside a lone right
        // button.
        findViewById(R.id.vD).setVisibility(builder.isShowCancel ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(builder.title)) {
            mTvTitle.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.left)) {
            mTvLeft.setText(builder.left);
        }
        if (!TextUtils.isEmpty(builder.right)) {
            mTvRight.setText(builder.right);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            mTvContent.setText(builder.content);
        }
        // Single-button mode: only the right button stays.
        if (builder.mOneSelDialog != null && builder.mTwoSelDialog == null) {
            // This overrides setShowCancel(true): setting only a OneSelDialog always hides the
            // left button.
            findViewById(R.id.vD).setVisibility(View.GONE);
            mTvLeft.setVisibility(View.GONE);
        }

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = HnUiUtils.dp2px(context, 270);
            window.setAttributes(layoutParams);
        }
        // With false, an outside touch does not close the dialog, but OnOutClick is still called,
        // since onTouchEvent reports it before the super call.
        setCanceledOnTouchOutside(builder.isCancel);

        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the callback runs, so a callback may open another dialog without this
        // one still showing. With no listener set, a tap only closes the dialog.
        dismiss();
        if (view.getId() == R.id.mTvLeft) {
            if (builder.mTwoSelDialog != null) {
                builder.mTwoSelDialog.leftClick();
            }
        } else if (view.getId() == R.id.mTvRight) {
            // When both listener kinds are set, the TwoSelDialog takes the right button and
            // sureClick is never called.
            if (builder.mTwoSelDialog != null) {
                builder.mTwoSelDialog.rightClick();
            } else if (builder.mOneSelDialog != null) {
                builder.mOneSelDialog.sureClick();
            }
        }
    }

    /**
     * A touch outside the dialog tells OnOutClick; cancel-on-outside still works as set.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only ACTION_DOWN counts, so one outside tap gives one call even though move and up
        // events follow.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(event)) {
            if (builder.onOutClick != null) {
                builder.onOutClick.onOutClick();
            }
        }
        // The super call keeps the dialog's own cancel-on-outside handling, which runs after
        // OnOutClick.
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Coordinates are relative to the decor view, and slop widens the box on every side. With
        // slop 16 and a decor view 810 px wide, x = 826 is still inside and x = 827 is outside.
        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    public interface OneSelDialog {
        void sureClick();
    }

    public interface TwoSelDialog {
        void leftClick();

        void rightClick();
    }

    public interface OnOutClick {
        void onOutClick();
    }

    public static class Builder {
        public String left;
        public String right;
        public String title;
        public String content;
        /**
         * Defaults: no title line, closing on outside touch, left button shown.
         */
        public boolean isShowTitle = false;
        public boolean isCancel = true;
        public boolean isShowCancel = true;
        public OneSelDialog mOneSelDialog;
        public TwoSelDialog mTwoSelDialog;
        public OnOutClick onOutClick;
        public Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setLeftText(String left) {
            this.left = left;
            return this;
        }

        public Builder setRightText(String right) {
            this.right = right;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleVisible(boolean show) {
            this.isShowTitle = show;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCanceledOnOutside(boolean cancel) {
            this.isCancel = cancel;
            return this;
        }

        public Builder setShowCancel(boolean show) {
            this.isShowCancel = show;
            return this;
        }

        /**
         * Each overload sets only its own field, so calling both keeps both listeners; onClick
         * decides which one runs.
         */
        public Builder setClickListen(TwoSelDialog mTwoSelDialog) {
            this.mTwoSelDialog = mTwoSelDialog;
            return this;
        }

        public Builder setClickListen(OneSelDialog mOneSelDialog) {
            this.mOneSelDialog = mOneSelDialog;
            return this;
        }

        public Builder setOnOUtCllickListener(OnOutClick onOutClick) {
            this.onOutClick = onOutClick;
            return this;
        }

        public CommDialog build() {
            return new CommDialog(this);
        }
    }
}
