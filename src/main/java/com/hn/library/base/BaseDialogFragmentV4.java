/*
 * Hosts a dialog whose content is the fragment's own view and replaces the platform cancel
 * handling with flags kept on the fragment. onActivityCreated hides showsDialog from the
 * superclass so its dialog setup is skipped, then attaches the view, owner activity, touch
 * listener and key listener itself and restores saved dialog state. Touches passed to onTouch
 * dismiss the dialog only while mCancelable is true, and back or escape keys dismiss it only while
 * isBackHide is true. show and showNow commit with state loss allowed.
 */
package com.hn.library.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragmentV4 extends DialogFragment implements View.OnTouchListener {
    /**
     * Read by onTouch; the overridden setCancelable only stores the value here and never passes it
     * to the Dialog.
     */
    public boolean mCancelable = true;
    public FragmentActivity mActivity;
    /**
     * 返回键是否关闭弹窗，默认关闭
     */
    public boolean isBackHide = true;


    public boolean isBackHide() {
        return isBackHide;
    }

    public void setBackHide(boolean backHide) {
        isBackHide = backHide;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle arguments) {
        boolean showsDialog = getShowsDialog();
        // With showsDialog false the superclass skips its own dialog setup; the saved value is put
        // back right after so the fragment still behaves as a dialog.
        setShowsDialog(false);
        super.onActivityCreated(arguments);
        setShowsDialog(showsDialog);
        View view = getView();
        if (view != null) {
            getDialog().setContentView(view);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            getDialog().setOwnerActivity(activity);
        }
        // The Dialog itself never cancels; closing is decided by onTouch and the key listener
        // instead.
        getDialog().setCancelable(false);
        getDialog().getWindow().getDecorView().setOnTouchListener(this);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                 if (keyCode == KeyEvent.KEYCODE_BACK|| keyCode==KeyEvent.KEYCODE_ESCAPE) {
                    if (isBackHide) {
                        dismiss();
                    }
                    // Back and escape are consumed even when isBackHide is false, so in that case
                    // the dialog stays open.
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (arguments != null) {
            Bundle dialogState = arguments.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mActivity = null;
        super.dismissAllowingStateLoss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mCancelable||!getDialog().isShowing()){
            return false;
        }else {
            dismiss();
            return true;
        }
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Allowing state loss avoids the exception a plain commit throws once the host has saved
        // its state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // Like show, but the add is executed immediately.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitNowAllowingStateLoss();
    }
}
