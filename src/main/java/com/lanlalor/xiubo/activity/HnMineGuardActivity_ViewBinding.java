/*
 * Binds HnMineGuardActivity's title, back, rules, header, list and pull-to-refresh fields to views
 * in a layout tree, and later clears them. The constructor looks up each view by id through
 * ButterKnife's Utils, which throws if a view is missing or has a different type. unbind then
 * nulls the stored target and every field it set, so calls must run construct first, unbind once
 * after.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.refresh.PtrClassicFrameLayout;

public class HnMineGuardActivity_ViewBinding implements Unbinder {
  public HnMineGuardActivity target;

  @UiThread
  public HnMineGuardActivity_ViewBinding(HnMineGuardActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMineGuardActivity_ViewBinding(HnMineGuardActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivRules = Utils.findRequiredViewAsType(source, R.id.ivRules, "field 'ivRules'", ImageView.class);
    target.rlImmersionTitle = Utils.findRequiredViewAsType(source, R.id.rlImmersionTitle, "field 'rlImmersionTitle'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMineGuardActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivRules = null;
    target.rlImmersionTitle = null;
    target.recyclerview = null;
    target.mPtr = null;
  }
}
