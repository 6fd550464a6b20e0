/*
 * Finds five views in the video show screen's layout and stores them in the activity's fields, and
 * unbind sets those fields back to null. No click handlers are attached, so binding here is only
 * field assignment. Every lookup is required, so a missing id or a view of the wrong type fails
 * during binding instead of showing up later as a null field.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.scollorlayout.ScrollableLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.SlidingTabLayout;

public class HnVideoShowActivity_ViewBinding implements Unbinder {
  public HnVideoShowActivity target;

  @UiThread
  public HnVideoShowActivity_ViewBinding(HnVideoShowActivity target) {
    // The search starts from the window's decor view, so this form covers the whole layout of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnVideoShowActivity_ViewBinding(HnVideoShowActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", ConvenientBanner.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
    // The id for mRefresh comes from the imlibrary resource class, not from this module's R class.
    target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnVideoShowActivity target = this.target;
    // target is cleared right after this check, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mScrollableLayout = null;
    target.mRefresh = null;
  }
}
