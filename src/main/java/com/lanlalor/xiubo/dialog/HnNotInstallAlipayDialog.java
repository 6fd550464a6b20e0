/*
 * Shows a centered notice 280 dp wide whose only button closes it; nothing is reported back to the
 * caller.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.base.BaseDialogFragment;
import com.hn.library.utils.HnUiUtils;
import com.lanlalor.xiubo.R;

/**
 * 支付宝实名认证前提示：本机没有安装支付宝，只有“知道了”。
 */
public class HnNotInstallAlipayDialog extends BaseDialogFragment implements View.OnClickListener {

    public static HnNotInstallAlipayDialog newInstance() {
        return new HnNotInstallAlipayDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_not_install_alipay, null);
        view.findViewById(R.id.tv_know).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // dp2px turns the 280 dp width into pixels for the current screen density, so the card
        // keeps the same physical size across devices.
        lp.width = HnUiUtils.dp2px(mActivity, 280);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // tv_know is the only view wired to this listener, so any click here just closes the
        // dialog; a tap outside closes it too.
        dismiss();
    }
}
