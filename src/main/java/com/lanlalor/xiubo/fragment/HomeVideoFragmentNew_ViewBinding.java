/*
 * Binds the views that HomeVideoFragmentNew uses by id from a root view and clears them again on
 * unbind. Each lookup is required and checked against the field's type, and the mRefresh and
 * mLoading ids come from com.imlibrary.R rather than the app's own R.
 */
package com.lanlalor.xiubo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.VerticalViewPager;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;

public class HomeVideoFragmentNew_ViewBinding implements Unbinder {
  public HomeVideoFragmentNew target;

  @UiThread
  public HomeVideoFragmentNew_ViewBinding(HomeVideoFragmentNew target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", VerticalViewPager.class);
    target.tvCare = Utils.findRequiredViewAsType(source, R.id.tvCare, "field 'tvCare'", TextView.class);
    target.vCare = Utils.findRequiredView(source, R.id.vCare, "field 'vCare'");
    target.llCare = Utils.findRequiredViewAsType(source, R.id.llCare, "field 'llCare'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.vRecommend = Utils.findRequiredView(source, R.id.vRecommend, "field 'vRecommend'");
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.ivLive, "field 'ivLive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is cleared first; afterwards every bound field on the
    // fragment is null, so no view code may run past this point.
    HomeVideoFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvCare = null;
    target.vCare = null;
    target.llCare = null;
    target.tvRecommend = null;
    target.vRecommend = null;
    target.llRecommend = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.ivLive = null;
  }
}
