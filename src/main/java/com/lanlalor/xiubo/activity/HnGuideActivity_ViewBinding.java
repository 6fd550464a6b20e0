/*
 * Binds the guide activity's banner field to the view with id convenientBanner and clears it on
 * unbind.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.convenientBanner.CConvenientBanner;

public class HnGuideActivity_ViewBinding implements Unbinder {
  public HnGuideActivity target;

  @UiThread
  public HnGuideActivity_ViewBinding(HnGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnGuideActivity_ViewBinding(HnGuideActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CConvenientBanner, naming mBanner in the message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBanner'", CConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnGuideActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
