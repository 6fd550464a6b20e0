/*
 * Connects StoreDetailActivity's public view fields to the views of its layout and later releases
 * them. One constructor looks the views up in the activity window's decor view, the other in any
 * given root. Each lookup fails at once if a view with that id is missing or is of another type.
 * unbind() nulls the same fields and the target, and it works only once per binding.
 */
package com.lanlalor.xiubo.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;

public class  StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() clears it, and a null value marks the binding as already
   * released.
   */
  public StoreDetailActivity target;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Searches the whole window, so the activity's content view must be set before this is
    // constructed, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    this.target = target;

    target.vpTop = Utils.findRequiredViewAsType(source, R.id.vpTop, "field 'vpTop'", ViewPager.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", FrescoImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", FrescoImageView.class);
    target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tvStoreType, "field 'tvStoreType'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvStoreAddr = Utils.findRequiredViewAsType(source, R.id.tvStoreAddr, "field 'tvStoreAddr'", TextView.class);
    target.tvStorePhone = Utils.findRequiredViewAsType(source, R.id.tvStorePhone, "field 'tvStorePhone'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    // This id comes from com.imlibrary.R rather than the app's own R class, so the layout must
    // contain a view with that module's id.
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    target.clStoreDetail = Utils.findRequiredViewAsType(source, R.id.clStoreDetail, "field 'clStoreDetail'", ConstraintLayout.class);
    target.clBusinessTime = Utils.findRequiredViewAsType(source, R.id.clBusinessTime, "field 'clBusinessTime'", ConstraintLayout.class);
    target.clStoreAddr = Utils.findRequiredViewAsType(source, R.id.clStoreAddr, "field 'clStoreAddr'", ConstraintLayout.class);
    target.clStorePhone = Utils.findRequiredViewAsType(source, R.id.clStorePhone, "field 'clStorePhone'", ConstraintLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.mRecyclerBTime = Utils.findRequiredViewAsType(source, R.id.mRecyclerBTime, "field 'mRecyclerBTime'", NoScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the activity once released.
    this.target = null;

    target.vpTop = null;
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.ivStoreType = null;
    target.tvStoreType = null;
    target.tvCity = null;
    target.tvStoreAddr = null;
    target.tvStorePhone = null;
    target.tvUnitPrice = null;
    target.mLoading = null;
    target.clStoreDetail = null;
    target.clBusinessTime = null;
    target.clStoreAddr = null;
    target.clStorePhone = null;
    target.tvNum = null;
    target.mRecyclerBTime = null;
  }
}
