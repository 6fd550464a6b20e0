/*
 * Binds the picker dialog's view fields by id and clears them again. The constructor looks up each
 * required view in source, checks its type and assigns it to the matching field on target; the
 * quoted field name goes into the error when a view is missing. unbind nulls every field and drops
 * target, so a second call throws IllegalStateException. tvCancel and tvConfirm resolve against
 * the imported library R, and the others against the app's R.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.Picker.Widget.WheelView;
import com.imlibrary.R;

public class WheelDataDialog_ViewBinding implements Unbinder {
  public WheelDataDialog target;

  @UiThread
  public WheelDataDialog_ViewBinding(WheelDataDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.loopData = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.loop_data, "field 'loopData'", WheelView.class);
    target.tvConfirmBottom = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvConfirmBottom, "field 'tvConfirmBottom'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelDataDialog target = this.target;
    // A null target means unbind already ran, so the second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.loopData = null;
    target.tvConfirmBottom = null;
    target.llBottom = null;
  }
}
