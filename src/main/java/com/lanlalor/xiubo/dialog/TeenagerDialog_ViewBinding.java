/*
 * Connects the two TeenagerDialog buttons to its onClick through debounced listeners, and removes
 * those listeners in unbind. No view fields are set on the dialog. The binding keeps the two views
 * itself so unbind can reach them.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class TeenagerDialog_ViewBinding implements Unbinder {
  public TeenagerDialog target;

  /**
   * Held only so unbind can detach this view's listener.
   */
  public View view7f0a0b41;

  public View view7f0a0b1a;

  @UiThread
  public TeenagerDialog_ViewBinding(final TeenagerDialog target, View source) {
    this.target = target;

    View view;
    // The description names only the method because there is no field for this view; if the id is
    // missing, the lookup throws.
    view = Utils.findRequiredView(source, R.id.tvEnterTeen, "method 'onClick'");
    view7f0a0b41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
    view7f0a0b1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled after the first call, so any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0b41.setOnClickListener(null);
    view7f0a0b41 = null;
    view7f0a0b1a.setOnClickListener(null);
    view7f0a0b1a = null;
  }
}
