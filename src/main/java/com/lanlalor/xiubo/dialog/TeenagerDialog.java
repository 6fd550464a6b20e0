/*
 * Shows a centred prompt with two buttons. One button starts WriteTeenagerPswAcitivy, and the
 * other only closes the prompt. Touching outside the prompt does not close it. Both buttons call
 * the overridden dismiss, which then notifies the TenDissLinter set through setTenDiss. Closes
 * that bypass this dismiss, such as a cancel on the Dialog itself, do not reach that listener.
 */
package com.lanlalor.xiubo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.teenager.WriteTeenagerPswAcitivy;
import com.hn.library.base.BaseDialogFragment;

public class TeenagerDialog extends BaseDialogFragment {

    /**
     * May be null; dismiss checks it before calling.
     */
    public TenDissLinter linter;
    public Unbinder unbinder;

    public static TeenagerDialog newInstance() {
        TeenagerDialog dialog = new TeenagerDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setTenDiss(TenDissLinter linter) {
        this.linter = linter;
    }


    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 指定样式
        View view = View.inflate(mActivity, R.layout.dialog_teenager, null);
        // The binding attaches the click listeners for both buttons; its result is kept so
        // onDestroyView can remove them.
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Both ids route here; only tvEnterTeen launches the activity, and every tap ends in dismiss.
     */
    @OnClick({R.id.tvEnterTeen, R.id.tvClose})
    public void onClick(View v) {
        // The activity is started before the prompt closes.
        if (v.getId() == R.id.tvEnterTeen)
            WriteTeenagerPswAcitivy.launcher(mActivity,false);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the click listeners attached by ButterKnife; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The callback runs after super.dismiss, on each call to this method.
        if (linter != null) {
            linter.tenDissLinter();
        }
    }

    public interface TenDissLinter {
        void tenDissLinter();
    }
}
