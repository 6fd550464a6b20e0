/*
 * A confirm dialog set up through the nested Builder: callers set texts, visibility flags and
 * listeners, then build() passes the Builder to the private constructor, which keeps it in the
 * builder field. onCreate inflates comm_dialog, and init copies the Builder's values onto the
 * views, fixes the window width and wires both buttons to onClick. A button click runs the
 * two-button callback and then dismiss, which in turn runs the single-button callback. Touches
 * outside the window are reported to the out-click listener before normal handling.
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
import com.hn.library.utils.HnDimenUtil;

public class ExitItxDialog extends Dialog implements View.OnClickListener {
    /**
     * Bound in init, so these stay null until onCreate has run.
     */
    public TextView mTvContent, mTvLeft,mTvTitle, mTvRight;//控件
    /**
     * Read by init, onClick, dismiss and onTouchEvent; build always passes a non-null Builder
     * here.
     */
    public Builder builder;
    public Context context;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mTvLeft) {
            if (builder.mTwoSelDialog != null) {
                builder.mTwoSelDialog.leftClick();
            }
            // dismiss also fires sureClick if a single-button listener is set, after the left or
            // right callback.
            dismiss();
        } else if (view.getId() == R.id.mTvRight) {
            if (builder.mTwoSelDialog != null) {
                builder.mTwoSelDialog.rightClick();
            }
            dismiss();
        }
    }

    /**
     * Every dismissal runs the single-button callback: the button, back-press cancel, outside-touch
     * cancel and direct calls. The two-button callbacks run only from their buttons.
     */
    @Override
    public void dismiss() {
        if (builder.mOneSelDialog != null) {
            builder.mOneSelDialog.sureClick();
        }
        super.dismiss();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The listener runs before super handles the touch, so it still fires when the dialog then
        // cancels on outside touch, and that cancel also reaches sureClick through dismiss.
        if (isOutOfBounds(getContext(), event)) {
            if (builder.onOutClick != null) {
                builder.onOutClick.onOutClick();
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * A touch is outside when it lies more than the window touch slop beyond an edge of the decor
     * view; with slop 16px and a 742px-wide decor view, x = 760 is outside and x = 750 is not.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    public interface OneSelDialog {
        void sureClick();
    }

    public interface OnOutClick {
        void onOutClick();
    }

    public interface TwoSelDialog {
        void leftClick();

        void rightClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_dialog);
        init();

    }

    /**
     * Only Builder.build calls this constructor.
     */
    private ExitItxDialog(Builder builder) {
        super(builder.mContext, R.style.PXDialog);

        context = builder.mContext;

        this.builder = builder;
    }


    private void init() {

        // The content text goes into the view with id mTvTitle and the title into the view with id
        // hint.
        mTvContent = findViewById(R.id.mTvTitle);
        mTvLeft = findViewById(R.id.mTvLeft);
        mTvTitle = findViewById(R.id.hint);

        mTvRight = findViewById(R.id.mTvRight);
        mTvTitle.setVisibility(builder.isShowTitle ? View.VISIBLE : View.GONE);
        mTvLeft.setVisibility(builder.isShowCancel ? View.VISIBLE : View.GONE);
        // Null or empty texts leave the layout's own text in place.
        if(!TextUtils.isEmpty(builder.title)){
            mTvTitle.setText(builder.title);
        }

        if(!TextUtils.isEmpty(builder.left)){
            mTvLeft.setText(builder.left);
        }

        if(!TextUtils.isEmpty(builder.right)){
            mTvRight.setText(builder.right);
        }

        if(!TextUtils.isEmpty(builder.content)){
            mTvContent.setText(builder.content);
        }


        // A single-button listener hides the left button and the vD view, whatever isShowCancel
        // says.
        if (builder.mOneSelDialog != null) {
            findViewById(R.id.vD).setVisibility(View.GONE);
            mTvLeft.setVisibility(View.GONE);
        }

        //设置宽度
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Fixed at 270dp converted to pixels, whatever the screen size.
        layoutParams.width = HnDimenUtil.dp2px(context,270);

        window.setAttributes(layoutParams);



        // Only outside-touch cancelling is set here; back-press cancelling keeps the Dialog
        // default.
        setCanceledOnTouchOutside(builder.isCancel);


        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

    }


    /**
     * The dialog keeps this same object, so later changes still count: texts and flags until init
     * runs in onCreate, listeners at every event.
     */
    public static class Builder {
        public String left;
        public String right;
        public String title;
        /**
         * Title, outside-touch cancel and the left button all start shown or enabled.
         */
        public boolean isShowTitle =true;
        public boolean isCancel = true;
        public boolean isShowCancel = true;
        public OneSelDialog mOneSelDialog;
        public TwoSelDialog mTwoSelDialog;
        public OnOutClick onOutClick;
        public Context mContext;
        public String content;


        public Builder setLeftText(String left){
            this.left = left;

            return this;
        }



        public Builder setCanceledOnOutside(boolean cancel){
            isCancel = cancel;

            return this;
        }

        public Builder setRightText(String right){
            this.right = right;

            return this;
        }


        public Builder setTitle(String title){
            this.title = title;

            return this;
        }

        public Builder setTitleVisible(boolean show){
            this.isShowTitle = show;
            return this;
        }


        public Builder setContent(String content){
            this.content = content;

            return this;
        }


        /**
         * Both listener kinds may be set at once; button callbacks then run before sureClick.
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


        public Builder(Context mContext) {
            this.mContext = mContext;
        }


        public Builder setShowCancel(boolean show) {
            this.isShowCancel = show;
            return this;
        }

        public ExitItxDialog build() {
            return new ExitItxDialog(this);
        }
    }
}
