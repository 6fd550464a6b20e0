/*
 * Shows a blocked-account alert with a title, a message and one confirm button. Because the
 * fragment is marked not cancelable, only that button closes it.
 */
package com.peltabex.livelibrary.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hn.library.base.BaseDialogFragment;
import com.peltabex.livelibrary.R;

/**
 * 账号被封禁的提示（不可点外部取消）
 */
public class HnUserAccountForbiddenDialog extends BaseDialogFragment {

    public static HnUserAccountForbiddenDialog getInstance() {
        return new HnUserAccountForbiddenDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Setting this on the fragment stops both the back key and a touch outside from dismissing
        // the dialog. A button with a null listener still dismisses it.
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.live_account_forbidden_title)
                .setMessage(R.string.live_account_forbidden)
                .setPositiveButton(R.string.live_confirm, null)
                .create();
    }
}
