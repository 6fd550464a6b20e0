/*
 * Finds the skill editor's five TextViews and one HnEditText under source and assigns each to the
 * matching activity field. Each lookup throws if the id is missing or the view has the wrong type.
 * unbind() nulls all six fields, and a second call throws IllegalStateException. The one-argument
 * constructor searches the window's decor view, so the content view must be set before binding.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.HnEditText;

public class HnRentEditSkillActivity_ViewBinding implements Unbinder {
  public HnRentEditSkillActivity target;

  @UiThread
  public HnRentEditSkillActivity_ViewBinding(HnRentEditSkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentEditSkillActivity_ViewBinding(HnRentEditSkillActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when a lookup fails.
    target.tvSkillTypeHint = Utils.findRequiredViewAsType(source, R.id.tvSkillTypeHint, "field 'tvSkillTypeHint'", TextView.class);
    target.tvSkillType = Utils.findRequiredViewAsType(source, R.id.tvSkillType, "field 'tvSkillType'", TextView.class);
    target.tvSkillPriceHint = Utils.findRequiredViewAsType(source, R.id.tvSkillPriceHint, "field 'tvSkillPriceHint'", TextView.class);
    target.etSkillPrice = Utils.findRequiredViewAsType(source, R.id.etSkillPrice, "field 'etSkillPrice'", HnEditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRentEditSkillActivity target = this.target;
    // The target is cleared before the fields so a repeated unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkillTypeHint = null;
    target.tvSkillType = null;
    target.tvSkillPriceHint = null;
    target.etSkillPrice = null;
    target.tvNext = null;
    target.tvDelete = null;
  }
}
