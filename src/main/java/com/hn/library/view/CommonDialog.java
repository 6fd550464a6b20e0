/*
 * Shows a two-button confirm dialog on the same comm_dialog layout as CommDialog, with the title
 * line hidden and only the message taken from its Builder. Either button dismisses the dialog and
 * then calls the TwoSelDialog, if one was given.
 */
package com.hn.library.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.utils.HnUiUtils;

/**
 * A plain two-button confirm dialog (取消 / 确定) with a message; the buttons call
 * TwoSelDialog.leftClick / rightClick and close it. Built through {@link Builder}.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Read in onCreate on the first show(), so Builder changes made before then still apply.
     */
    public Builder builder;

    private CommonDialog(Builder builder) {
        super(builder.mContext, R.style.PXDialog);
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_dialog);
        findViewById(R.id.hint).setVisibility(View.GONE);
        TextView content = findViewById(R.id.mTvTitle);
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(builder.content)) {
            content.setText(builder.content);
        }
        // The button texts stay as the layout has them. This dialog has no setter for them, and
        // none for closing on outside touch, which keeps the Dialog default.
        findViewById(R.id.mTvLeft).setOnClickListener(this);
        findViewById(R.id.mTvRight).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = HnUiUtils.dp2px(builder.mContext, 270);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // The dialog closes on every tap, even with no listener; any callback then runs after
        // dismissal has started.
        dismiss();
        if (builder.mTwoSelDialog == null) {
            return;
        }
        if (view.getId() == R.id.mTvLeft) {
            builder.mTwoSelDialog.leftClick();
        } else if (view.getId() == R.id.mTvRight) {
            builder.mTwoSelDialog.rightClick();
        }
    }

    public interface TwoSelDialog {
        void leftClick();

        void rightClick();
    }

    public static class Builder {
        public Context mContext;
        public String content;
        public TwoSelDialog mTwoSelDialog;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setClickListen(TwoSelDialog mTwoSelDialog) {
            this.mTwoSelDialog = mTwoSelDialog;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
