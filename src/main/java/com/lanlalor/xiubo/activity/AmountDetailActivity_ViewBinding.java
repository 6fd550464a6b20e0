/*
 * Connects AmountDetailActivity's three price TextViews to the views with matching ids in a view
 * tree, by default the activity window's decor view, and nulls them on unbind.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class AmountDetailActivity_ViewBinding implements Unbinder {
  public AmountDetailActivity target;

  @UiThread
  public AmountDetailActivity_ViewBinding(AmountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmountDetailActivity_ViewBinding(AmountDetailActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if it is not a TextView, so a layout missing any of the
    // three ids fails at bind time.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvRentPrice = Utils.findRequiredViewAsType(source, R.id.tvRentPrice, "field 'tvRentPrice'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountDetailActivity target = this.target;
    // Unbinding is one-shot: target is cleared right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvRentPrice = null;
    target.tvServiceFee = null;
  }
}
