/*
 * Binds HnRentAddTagActivity's etTag view to its HnEditText on construction and clears that field
 * again on unbind.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.HnEditText;

public class HnRentAddTagActivity_ViewBinding implements Unbinder {
  public HnRentAddTagActivity target;

  @UiThread
  public HnRentAddTagActivity_ViewBinding(HnRentAddTagActivity target) {
    // Uses the window's decor view as the root for looking up the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentAddTagActivity_ViewBinding(HnRentAddTagActivity target, View source) {
    this.target = target;

    target.etTag = Utils.findRequiredViewAsType(source, R.id.etTag, "field 'etTag'", HnEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRentAddTagActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTag = null;
  }
}
