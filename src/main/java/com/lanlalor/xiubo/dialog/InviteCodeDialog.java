/*
 * Shows a fixed-size, centered dialog where the user types an invite code, then hands it to a
 * listener the caller supplies. onCreateDialog inflates the layout and binds its views through
 * ButterKnife, keeping the Unbinder that onDestroyView releases. The bound click handler reads the
 * text field. setClickListen must be called before the user taps commit, otherwise the code is
 * read and then dropped.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.utils.HnToastUtils;
import com.luskk.jskg.R;

public class InviteCodeDialog extends BaseDialogFragment {


    @BindView(com.imlibrary.R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.etInviteCode)
    public EditText etInviteCode;
    @BindView(com.lanlalor.xiubo.R.id.tvCommit)
    public TextView tvCommit;
    public Unbinder unbinder;

    public DialogListener listener;

    /**
     * Stores an empty argument Bundle, so getArguments() is non-null for this fragment even though
     * nothing here reads from it.
     */
    public static InviteCodeDialog newInstance() {
        InviteCodeDialog f = new InviteCodeDialog();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mActivity comes from the base fragment; the view is inflated without a parent so that
        // the Dialog can own it through setContentView.
        View rootView = View.inflate(mActivity, com.lanlalor.xiubo.R.layout.dialog_invite_code, null);
        // The bound fields are valid only after this call; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(mActivity, com.lanlalor.xiubo.R.style.PXDialog);
        dialog.setContentView(rootView);
        // Touches outside do not close the dialog; it closes only through onClick.
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值

        // Sizes are converted from dp, so the window stays 300 by 194 dp at every screen density.
        p.width = HnUiUtils.dp2px(mActivity, 300);
        p.height = HnUiUtils.dp2px(mActivity, 194);

        dialogWindow.setAttributes(p);

        return dialog;
    }


    @OnClick({com.lanlalor.xiubo.R.id.tvCommit, com.imlibrary.R.id.ivClose})
    public void onClick(View view) {
        if (view.getId() == com.lanlalor.xiubo.R.id.tvCommit) {
            // An empty field shows a toast and returns early, leaving the dialog open so the user
            // can retry. A non-empty code is passed to the listener and the dialog then closes.
            if (TextUtils.isEmpty(etInviteCode.getText().toString())) {
                HnToastUtils.showToastShort("请输入邀请码");
                return;
            }
            if (listener != null) {
                listener.commitInviteCode(etInviteCode.getText().toString());
            }
        }
        // Reached both for the close icon and after a successful commit, so either button
        // dismisses.
        dismiss();
    }


    public void setClickListen(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the entered code; the string is passed exactly as typed, with no trimming.
     */
    public interface DialogListener {
        void commitInviteCode(String inviteCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; a second unbind would throw, so this runs
        // once per view lifetime.
        unbinder.unbind();
    }
}
