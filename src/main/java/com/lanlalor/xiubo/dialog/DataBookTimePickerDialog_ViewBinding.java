/*
 * Binds DataBookTimePickerDialog's view fields from an inflated layout and clears them again. The
 * constructor finds each id in source and assigns the typed view to the target's public field.
 * unbind nulls those same fields and drops the target, so a second unbind throws.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.widget.loopview.LoopView;
import com.imlibrary.R;

public class DataBookTimePickerDialog_ViewBinding implements Unbinder {
  public DataBookTimePickerDialog target;

  @UiThread
  public DataBookTimePickerDialog_ViewBinding(DataBookTimePickerDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view is
    // of another class. The imported R here is com.imlibrary's, while the other lookups name the
    // app's R in full.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.loopFirst = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.loop_first, "field 'loopFirst'", LoopView.class);
    target.loopSecond = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.loop_second, "field 'loopSecond'", LoopView.class);
    target.loopThird = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.loop_third, "field 'loopThird'", LoopView.class);
    target.tvConfirmBottom = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvConfirmBottom, "field 'tvConfirmBottom'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataBookTimePickerDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.loopFirst = null;
    target.loopSecond = null;
    target.loopThird = null;
    target.tvConfirmBottom = null;
    target.llBottom = null;
  }
}
