/*
 * Binds HnHomeLiveFragment's views from an inflated layout and removes the binding again. The
 * constructor looks up each view by id. It stores five clickable views in fields so unbind can
 * later detach their listeners, and it sends every click on them to the fragment's single
 * onClick(View) through a debouncing listener. unbind clears the fragment's view fields and those
 * listeners. It can run only once, because a second call finds target null and throws.
 */
package com.lanlalor.xiubo.fragment;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hn.library.tab.SlidingTabLayout;
import com.lanlalor.xiubo.R;
import com.youth.banner.Banner;
import me.trojx.dancingnumber.DancingNumberView;

public class HnHomeLiveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats the null value as its
   * already-cleared marker.
   */
  public HnHomeLiveFragment target;

  /**
   * These fields exist only so unbind can remove the listeners set here. Two of the views,
   * rl_rearch and cl_remain, have no field on the fragment itself.
   */
  public View viewImggif;
  public View viewRlrearch;
  public View viewMIvLeft;
  public View viewMIvTab;
  public View viewClremain;

  @UiThread
  public HnHomeLiveFragment_ViewBinding(final HnHomeLiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when source lacks the id, so a layout that
    // drops one of these ids fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_gif, "field 'mImgGif' and method 'onClick'");
    target.mImgGif = Utils.castView(view, R.id.img_gif, "field 'mImgGif'", ImageView.class);
    viewImggif = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All five views call the same onClick,
    // so the fragment must tell them apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rearch, "method 'onClick'");
    viewRlrearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvLeft, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.mIvLeft, "field 'mIvLeft'", AppCompatImageButton.class);
    viewMIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTab, "field 'mIvTab' and method 'onClick'");
    target.mIvTab = Utils.castView(view, R.id.mIvTab, "field 'mIvTab'", AppCompatImageButton.class);
    viewMIvTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_remain, "method 'onClick'");
    viewClremain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener. findRequiredViewAsType also checks the view's class and fails
    // if it is not the declared type.
    target.mSlidTab = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mHomeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mHomeViewpager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", DancingNumberView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHomeLiveFragment target = this.target;
    // Guards against a second unbind, since the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mIvLeft = null;
    target.mIvTab = null;
    target.mHomeViewpager = null;
    target.recyclerView = null;
    target.mTvBalance = null;
    target.mBanner = null;
    target.mImgGif = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // listener classes after unbind.
    viewImggif.setOnClickListener(null);
    viewImggif = null;

    viewRlrearch.setOnClickListener(null);
    viewRlrearch = null;

    viewMIvLeft.setOnClickListener(null);
    viewMIvLeft = null;

    viewMIvTab.setOnClickListener(null);
    viewMIvTab = null;

    viewClremain.setOnClickListener(null);
    viewClremain = null;
  }
}
