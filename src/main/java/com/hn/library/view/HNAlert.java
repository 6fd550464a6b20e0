/*
 * An alert dialog with one message text and one OK button, used through chained calls: builder or
 * a constructor, then setView to inflate a layout, then setMsg and addOnclickListener.
 * setContentView binds the message and button views from the inflated layout, so setMsg does
 * nothing before a layout is set. Clicking OK dismisses the dialog and then forwards the click to
 * the stored listener.
 */
package com.hn.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.hn.library.R;

public class HNAlert extends Dialog implements View.OnClickListener{
    public TextView msgTv;
    public Button ok;

    public static HNAlert builder(Context context, int theme) {
        return new HNAlert(context, theme);
    }

    public HNAlert(Context context) {
        super(context);
    }

    public HNAlert(Context context, int theme) {
        super(context, theme);
    }

    public HNAlert(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        // A zero id is ignored and leaves msgTv and ok null; any other layout must contain
        // px_alert_ok, or the setOnClickListener call throws.
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
            msgTv = findViewById(R.id.px_alert_msg);
            ok= findViewById(R.id.px_alert_ok);
            ok.setOnClickListener(this);
        }

    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    public HNAlert setView(@LayoutRes int layoutResID) {
        setContentView(layoutResID);
        return this;
    }

    public HNAlert isCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }


    public HNAlert setMsg(String msg) {
        if (msgTv != null) {
            msgTv.setText(msg);
        }
        return this;
    }


    public View.OnClickListener listener;
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public HNAlert addOnclickListener(View.OnClickListener lis) {
        this.listener = lis;
        return this;
    }


    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the listener runs while the dialog is already closing.
        dismiss();
        if(listener!=null){
            setCanceledOnTouchOutside(false);
            listener.onClick(view);
        }
    }
}
