/*
 * Shows a centred confirm/cancel prompt, optionally retitled, and reports a confirm tap through
 * DialogListener.onConfirm. Either factory creates the fragment. onCreateDialog inflates the
 * layout, sizes the window and calls initView, which wires both buttons and picks the title.
 * onClick forwards confirm and dismisses in every case.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseDialogFragment;

public class EvaluationPromptDialog extends BaseDialogFragment implements View.OnClickListener {

    public DialogListener listener;

    /**
     * Sets no arguments, so getArguments returns null and the layout's own title stays.
     */
    public static EvaluationPromptDialog getInstance(){
        return new EvaluationPromptDialog();
    }

    /**
     * With isConfirm true, the title is swapped for a completion question. With false, it behaves
     * like the no-argument factory.
     */
    public static EvaluationPromptDialog getInstance(boolean isConfirm){
        EvaluationPromptDialog fragment = new EvaluationPromptDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isConfirm",isConfirm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_ev_prompt_order, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        initView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed 300 by 106 dp window, converted to pixels.
        lp.width = HnUiUtils.dp2px(mActivity, 300);
        lp.height = HnUiUtils.dp2px(mActivity, 106);
        window.setAttributes(lp);
        return dialog;
    }

    private void initView(View view) {
        view.findViewById(com.imlibrary.R.id.tvCancel).setOnClickListener(this);
        view.findViewById(com.imlibrary.R.id.tvConfirm).setOnClickListener(this);
        // The null check covers the no-argument factory, and a missing key defaults to false.
        if (getArguments() != null && getArguments().getBoolean("isConfirm",false)){
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText("确认该邀约已完成？");
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel and any other view only dismiss. A null listener also just dismisses.
        if (v.getId() == com.imlibrary.R.id.tvConfirm){
            if (null != listener){
                listener.onConfirm();
            }
        }
        dismiss();
    }

    public void setClickListen(DialogListener listen) {
        this.listener = listen;
    }

    public interface DialogListener {
        void onCancel();
        void onConfirm();
    }
}
