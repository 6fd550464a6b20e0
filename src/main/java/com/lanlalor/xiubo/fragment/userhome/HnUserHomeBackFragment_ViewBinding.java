/*
 * Connects HnUserHomeBackFragment's recycler, refresh and loading fields to views found by id in
 * the source view, and clears them to null on unbind. Each lookup fails if the view is missing or
 * is of another type.
 */
package com.lanlalor.xiubo.fragment.userhome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnUserHomeBackFragment_ViewBinding implements Unbinder {
  public HnUserHomeBackFragment target;

  @UiThread
  public HnUserHomeBackFragment_ViewBinding(HnUserHomeBackFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    // This id comes from a different package's R class than the other two, so the layout must hold
    // that id.
    target.mRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnUserHomeBackFragment target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment detect unbound views through null checks.
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
