/*
 * Binds the union detail activity's view fields to views found under a root view and wires the
 * edit icon's click to onViewClicked; unbind nulls every bound field and removes that click
 * listener, and may run only once per binding.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.FrescoImageView;
import com.luskk.jskg.R;

public class HnUnionDetailsActivity_ViewBinding implements Unbinder {
  public HnUnionDetailsActivity target;

  /**
   * Holds the edit icon view so unbind can remove its click listener.
   */
  public View view7f0a0487;

  @UiThread
  public HnUnionDetailsActivity_ViewBinding(HnUnionDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnUnionDetailsActivity_ViewBinding(final HnUnionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain each bound id.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", FrescoImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mTab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Fetched as a plain View first because it serves both the ivEdit field and the click binding.
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, com.lanlalor.xiubo.R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view7f0a0487 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, so a
    // double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    target.ivShenheing = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.iv_shenheing, "field 'ivShenheing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnUnionDetailsActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvId = null;
    target.tvLevel = null;
    target.mTab = null;
    target.mViewPager = null;
    target.ivEdit = null;
    target.mLoadingLayout = null;
    target.ivShenheing = null;

    // Clearing the listener stops the edit icon from keeping a reference to the activity.
    view7f0a0487.setOnClickListener(null);
    view7f0a0487 = null;
  }
}
