/*
 * Base for dialog fragments that build their own view and control dismissal themselves rather than
 * through the platform's cancel handling. A subclass supplies the view in createDialogView;
 * onCreateView then sizes and centres the window using getDialogWidth and getDialogHeight, and
 * onActivityCreated attaches that view to the dialog and installs this class as touch and key
 * listener. The dialog itself is made non-cancelable, so closing comes from onTouch, which honours
 * mCancelable, and from onKey, which does not.
 */
package com.hn.library.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.hn.library.R;

public abstract class BaseFaceDialogFragment extends DialogFragment implements View.OnTouchListener, DialogInterface.OnKeyListener {

    /**
     * Read by onTouch only; setCancelable writes it instead of the dialog's own flag.
     */
    public boolean mCancelable = true;

    public interface OnDismissListener{
        public void onDismiss();
    }

    public interface OnClickListener {
        public void onConfirm();
        public void onCancel();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,Bundle savedInstanceState){
        View view =createDialogView(inflater,container);
        // Runs before onActivityCreated sets the content view, as requestWindowFeature must be
        // called before content is added to the window.
        initWindowParams();
        return view;
    }

    public abstract View createDialogView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Turning showsDialog off around super keeps the superclass from attaching the view and
        // restoring state itself; both are done below, then the flag is restored.
        boolean showDialog = getShowsDialog();
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(showDialog);

        View contentView = getView();
        if (contentView != null) {
            getDialog().setContentView(contentView);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            getDialog().setOwnerActivity(activity);
        }

        // The platform cancel is off, so back and outside touches reach only the listeners set
        // below.
        getDialog().setCancelable(false);
        getDialog().getWindow().getDecorView().setOnTouchListener(this);
        getDialog().setOnKeyListener(this);

        // Key matches the one the superclass uses when saving the dialog's state.
        if (savedInstanceState != null) {
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Does not call super, so only this class's touch handling sees the value.
        mCancelable = cancelable;
    }

    private void initWindowParams() {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, in which case no window
        // is styled.
        if(null != dialog){
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final Window window = dialog.getWindow();
            if (null != window) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                params.width = getDialogWidth();
                params.height = getDialogHeight();
                window.setAttributes(params);
            }
        }
    }

    /**
     * Subclasses override these for a fixed size; the default WRAP_CONTENT sizes the window to its
     * content.
     */
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    /**
     * Fires for touches the content views do not consume; with mCancelable true a showing dialog
     * is dismissed and the touch consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mCancelable) {
            if (getDialog().isShowing()) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back and escape dismiss even when mCancelable is false; other keys pass through.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                dismiss();
                return true;
        }
        return false;
    }
}
