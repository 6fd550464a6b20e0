/*
 * Butter Knife binder for HnLiveDebugActivity. It stores the toggle, environment label and
 * environment row in the activity's fields, and routes clicks on the toggle and the row to the
 * activity's onClick, which tells them apart by id. unbind clears the fields and detaches both
 * listeners.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnLiveDebugActivity_ViewBinding implements Unbinder {
  public HnLiveDebugActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity fields are cleared.
   */
  public View mTvSetingView;
  public View rlLoginOutView;

  @UiThread
  public HnLiveDebugActivity_ViewBinding(HnLiveDebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnLiveDebugActivity_ViewBinding(final HnLiveDebugActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTvSeting, "field 'mTvSeting' and method 'onClick'");
    target.mTvSeting = Utils.castView(view, R.id.mTvSeting, "field 'mTvSeting'", TextView.class);
    mTvSetingView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap cannot toggle twice or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_change_net = Utils.findRequiredViewAsType(source, R.id.tv_change_net, "field 'tv_change_net'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLoginOut, "field 'rlLoginOut' and method 'onClick'");
    target.rlLoginOut = Utils.castView(view, R.id.rlLoginOut, "field 'rlLoginOut'", RelativeLayout.class);
    rlLoginOutView = view;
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
    HnLiveDebugActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSeting = null;
    target.tv_change_net = null;
    target.rlLoginOut = null;

    // Listeners are detached so these views no longer call into the activity.
    mTvSetingView.setOnClickListener(null);
    mTvSetingView = null;
    rlLoginOutView.setOnClickListener(null);
    rlLoginOutView = null;
  }
}
