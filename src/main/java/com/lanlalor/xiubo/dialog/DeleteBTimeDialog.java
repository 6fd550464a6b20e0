/*
 * Shows a centred, fixed-size confirm/cancel dialog that carries a list position in its arguments
 * and, on confirm, hands that position back through DialogListener.onDelete. newInstance stores
 * the position and onCreateDialog builds the window and wires both buttons to onClick. A caller
 * registers the listener with setClickListen before the user taps.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseDialogFragment;

public class DeleteBTimeDialog extends BaseDialogFragment implements View.OnClickListener {

    public DialogListener listener;

    /**
     * The position goes into the arguments bundle rather than a field, so onClick reads it back
     * from getArguments when confirm is tapped.
     */
    public static DeleteBTimeDialog newInstance(int pos){
        DeleteBTimeDialog dialog = new DeleteBTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_delete_btime, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        initView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Size is fixed at 300 by 106 dp, converted to pixels for this screen's density.
        lp.width = HnUiUtils.dp2px(mActivity, 300);
        lp.height = HnUiUtils.dp2px(mActivity, 106);
        window.setAttributes(lp);
        return dialog;
    }

    private void initView(View view) {
        view.findViewById(com.imlibrary.R.id.tvCancel).setOnClickListener(this);
        view.findViewById(com.imlibrary.R.id.tvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click, such as cancel, skips the callback. Both paths reach dismiss below, and
        // a null listener also just dismisses.
        if (v.getId() == com.imlibrary.R.id.tvConfirm){
            if (null != listener){
                listener.onDelete(getArguments().getInt("pos"));
            }
        }
        dismiss();
    }

    public void setClickListen(DialogListener listen) {
        this.listener = listen;
    }

    public interface DialogListener {
        void onCancel();
        void onDelete(int pos);
    }
}
