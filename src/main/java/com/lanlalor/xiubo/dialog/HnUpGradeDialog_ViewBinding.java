/*
 * Binds a dialog's description text, progress bar and two clickable text views to its fields, and
 * sends taps on either clickable view to the dialog's onClick. The constructor finds each view by
 * id under source and throws if one is missing or of the wrong type. unbind reverses this and may
 * run only once after construction.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnUpGradeDialog_ViewBinding implements Unbinder {
  public HnUpGradeDialog target;

  /**
   * Holds the cancel view so unbind can remove its click listener.
   */
  public View view7f0a08d9;

  public View view7f0a08dc;

  @UiThread
  public HnUpGradeDialog_ViewBinding(final HnUpGradeDialog target, View source) {
    this.target = target;

    View view;
    target.mPxDialogDescription = Utils.findRequiredViewAsType(source, R.id.px_dialog_description, "field 'mPxDialogDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.px_dialog_cancel, "field 'mPxDialogCancel' and method 'onClick'");
    target.mPxDialogCancel = Utils.castView(view, R.id.px_dialog_cancel, "field 'mPxDialogCancel'", TextView.class);
    view7f0a08d9 = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.px_dialog_ok, "field 'mPxDialogOk' and method 'onClick'");
    target.mPxDialogOk = Utils.castView(view, R.id.px_dialog_ok, "field 'mPxDialogOk'", TextView.class);
    view7f0a08dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnUpGradeDialog target = this.target;
    // A second unbind call throws here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPxDialogDescription = null;
    target.mPxDialogCancel = null;
    target.mPxDialogOk = null;
    target.mProgress = null;

    // Removing the listeners stops the kept views from holding target through the anonymous
    // listeners.
    view7f0a08d9.setOnClickListener(null);
    view7f0a08d9 = null;
    view7f0a08dc.setOnClickListener(null);
    view7f0a08dc = null;
  }
}
