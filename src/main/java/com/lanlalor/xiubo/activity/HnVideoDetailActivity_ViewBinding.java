/*
 * Binds the vertical scrolling view pager of HnVideoDetailActivity to its mViewPager field. There
 * are no click handlers, so unbind only nulls that field after checking that it has not already
 * run.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.peltabex.livelibrary.widget.viewpager.HnVerticalScrollViewPager;

public class HnVideoDetailActivity_ViewBinding implements Unbinder {
  public HnVideoDetailActivity target;

  @UiThread
  public HnVideoDetailActivity_ViewBinding(HnVideoDetailActivity target) {
    // The pager is looked up from the decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnVideoDetailActivity_ViewBinding(HnVideoDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", HnVerticalScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
