/*
 * Shows a centred, non-cancellable two-choice dialog whose left and right buttons call selectMan
 * and selectWeman on a listener set through setClickListener. onCreateDialog inflates the layout
 * and calls initView to keep and wire both buttons. onClick routes each tap by view id.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseDialogFragment;

public class FriendSexDialog extends BaseDialogFragment implements View.OnClickListener {

    public AgreementDialogListener listener;
    public TextView mTvLeft;
    public TextView mTvRight;

    public static FriendSexDialog newInstance(){
        return new FriendSexDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_friend_sex, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        // With both the back press and outside taps disabled, the dialog closes only when code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        initView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is set, to 270 dp. The height keeps the value the window already had.
        lp.width = HnUiUtils.dp2px(mActivity, 270);
        window.setAttributes(lp);
        return dialog;
    }

    private void initView(View view) {
        mTvLeft = view.findViewById(R.id.mTvLeft);
        mTvLeft.setOnClickListener(this);
        mTvRight = view.findViewById(R.id.mTvRight);
        mTvRight.setOnClickListener(this);
    }

    public void setClickListener(AgreementDialogListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Neither branch dismisses, so after a choice the dialog stays up until the listener or
        // other code dismisses it. With a null listener, taps do nothing at all.
        switch (view.getId()){
            case R.id.mTvLeft:
                if (null != listener){
                    this.listener.selectMan();
                }
                break;
            case R.id.mTvRight:
                if (null != listener){
                    this.listener.selectWeman();
                }
                break;
        }
    }

    public interface AgreementDialogListener{
        void selectMan();
        void selectWeman();
    }
}
