/*
 * Shows a bottom sheet whose exit entry is hidden when the current user owns the union, leaving
 * only share and cancel. The owner flag is kept in the fragment arguments, so it survives when the
 * fragment is recreated. Every click forwards to the listener, if one is set, and then dismisses.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.base.BaseDialogFragment;
import com.lanlalor.xiubo.R;

/**
 * 公会详情的“更多”底部弹窗：分享公会 / 退出公会 / 取消。公会长（isOwn）不能退出，只有分享。
 */
public class HnExitUnionDialog extends BaseDialogFragment implements View.OnClickListener {

    public HnExitUnionListener listener;

    public static HnExitUnionDialog newInstance(Boolean isOwn) {
        HnExitUnionDialog dialog = new HnExitUnionDialog();
        Bundle args = new Bundle();
        // Guards against auto-unboxing a null Boolean, which would throw; null is treated as
        // false, so the exit entry is shown.
        args.putBoolean("isOwn", isOwn != null && isOwn);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_exit_union, null);
        // A missing argument Bundle also counts as not the owner.
        boolean isOwn = getArguments() != null && getArguments().getBoolean("isOwn", false);
        View tvExit = view.findViewById(R.id.tvExit);
        tvExit.setVisibility(isOwn ? View.GONE : View.VISIBLE);
        tvExit.setOnClickListener(this);
        view.findViewById(R.id.tvShare).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener, share and exit only close the dialog.
        if (listener != null) {
            if (v.getId() == R.id.tvShare) {
                listener.onShare();
            } else if (v.getId() == R.id.tvExit) {
                listener.onExitUnion();
            }
        }
        dismiss();
    }

    public void setHnExitUnionListener(HnExitUnionListener listener) {
        this.listener = listener;
    }

    public interface HnExitUnionListener {
        void onShare();

        void onExitUnion();
    }
}
