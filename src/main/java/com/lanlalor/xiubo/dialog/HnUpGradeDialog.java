/*
 * Shows an update prompt built from the arguments given to newInstance, with two buttons: confirm
 * starts HnAppUpdateService with the download URL, cancel either exits or continues. When isForce
 * is "Y", confirm keeps the dialog up, disables itself and shows a progress bar, and cancel calls
 * onExit after a state-loss-tolerant dismiss; otherwise both buttons close the dialog and call
 * onGoOther. Whether back and outside taps can close it is read from backHide when the dialog is
 * created.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.base.BaseDialogFragment;
import com.hn.library.update.HnAppUpdateService;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The new-version prompt. Update downloads the package (HnAppUpdateService); a forced update stays
 * on screen while it downloads and its cancel button leaves the app, a normal one closes and lets
 * the start go on.
 */
public class HnUpGradeDialog extends BaseDialogFragment {

    public TextView mPxDialogDescription;
    public TextView mPxDialogCancel;
    public TextView mPxDialogOk;
    public ProgressBar mProgress;

    public Unbinder unbinder;
    public UpdateVersionDialogListener listener;
    /**
     * Defaults to true; setBackHide has to be called before the dialog is shown, since
     * onCreateDialog reads it only once.
     */
    public boolean backHide = true;

    /**
     * @param downloadUrl 安装包地址
     * @param isAuto      启动时自动检查弹出
     * @param isForce     "Y" 强制更新
     * @param content     更新内容
     */
    public static HnUpGradeDialog newInstance(String downloadUrl, boolean isAuto, String isForce, String content) {
        HnUpGradeDialog dialog = new HnUpGradeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("downloadUrl", downloadUrl);
        bundle.putBoolean("isAuto", isAuto);
        bundle.putString("isForce", isForce);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setClickListen(UpdateVersionDialogListener listener) {
        this.listener = listener;
    }

    /**
     * @param backHide 返回键、点外部可关闭
     */
    public void setBackHide(boolean backHide) {
        this.backHide = backHide;
    }

    private boolean isForce() {
        // A null or any value but "Y" means a normal update; getArguments() is used without a null
        // check, so the dialog must be built through newInstance.
        return "Y".equals(getArguments().getString("isForce"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_upgrade, null);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(backHide);
        if (!backHide) {
            // Returning true for KEYCODE_BACK consumes both key down and key up, so back does
            // nothing; other keys are handled as usual.
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = HnUiUtils.dp2px(mActivity, 280);
        window.setAttributes(lp);

        String content = getArguments().getString("content");
        // Empty or missing content falls back to the default description.
        mPxDialogDescription.setText(TextUtils.isEmpty(content) ? getString(R.string.start_upgrade_default) : content);
        // The cancel label reads as exit for a forced update and as later for a normal one,
        // matching what onClick does with that button.
        mPxDialogCancel.setText(isForce() ? R.string.start_upgrade_exit : R.string.start_upgrade_later);
        mProgress.setVisibility(View.GONE);
        return dialog;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.px_dialog_cancel) {
            if (isForce()) {
                // dismissAllowingStateLoss lets the close go through even after the activity's
                // state has been saved; onExit is called after it.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onExit();
                }
            } else {
                // The dialog is dismissed before onGoOther, so the caller continues with the
                // prompt already closing.
                dismiss();
                if (listener != null) {
                    listener.onGoOther();
                }
            }
        } else if (v.getId() == R.id.px_dialog_ok) {
            String url = getArguments().getString("downloadUrl");
            Intent intent = new Intent(mActivity, HnAppUpdateService.class);
            intent.putExtra(HnAppUpdateService.EXTRA_URL, url);
            // The download runs in a service, so in the normal case it carries on after this
            // dialog closes.
            mActivity.startService(intent);
            if (isForce()) {
                // For a forced update the dialog stays: the disabled button ignores further taps,
                // so no second download is started, and the label and bar show that it is running.
                mPxDialogOk.setEnabled(false);
                mPxDialogOk.setText(R.string.start_upgrade_downloading);
                mProgress.setVisibility(View.VISIBLE);
            } else {
                dismiss();
                if (listener != null) {
                    listener.onGoOther();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if binding never happened or was already released; clearing it keeps a
        // second call harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Both callbacks are called after the dialog has started to close.
     */
    public interface UpdateVersionDialogListener {
        /** 退出应用 */
        void onExit();

        /** 继续 */
        void onGoOther();
    }
}
