/*
 * Binds the activity that shows an already bound phone number. The constructor stores the number's
 * TextView in the activity and attaches a debounced click listener to the change view, which calls
 * the activity's no-argument onClick. The change view is kept only in this object, so unbind can
 * remove its listener.
 */
package com.lanlalor.xiubo.activity.bindPhone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnHaveBindPhoneActivity_ViewBinding implements Unbinder {
  public HnHaveBindPhoneActivity target;

  public View view7f0a070a;

  @UiThread
  public HnHaveBindPhoneActivity_ViewBinding(HnHaveBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnHaveBindPhoneActivity_ViewBinding(final HnHaveBindPhoneActivity target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    View view;
    // Only a click handler is bound here, so the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.mTvChange, "method 'onClick'");
    view7f0a070a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHaveBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;

    view7f0a070a.setOnClickListener(null);
    view7f0a070a = null;
  }
}
