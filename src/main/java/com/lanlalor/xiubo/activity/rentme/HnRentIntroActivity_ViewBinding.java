/*
 * Butter Knife view binding that finds etIntro and tvLimit in the activity's layout and assigns
 * them to its fields, failing if either view is missing or of the wrong type; unbind clears them
 * again.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnRentIntroActivity_ViewBinding implements Unbinder {
  public HnRentIntroActivity target;

  @UiThread
  public HnRentIntroActivity_ViewBinding(HnRentIntroActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentIntroActivity_ViewBinding(HnRentIntroActivity target, View source) {
    this.target = target;

    target.etIntro = Utils.findRequiredViewAsType(source, R.id.etIntro, "field 'etIntro'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRentIntroActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIntro = null;
    target.tvLimit = null;
  }
}
