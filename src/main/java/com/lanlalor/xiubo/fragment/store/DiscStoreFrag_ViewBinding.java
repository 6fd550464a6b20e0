/*
 * Connects DiscStoreFrag's recycler, refresh and loading fields to views found by id in the source
 * view, and sets them back to null on unbind. Each lookup fails if the view is missing or is of
 * another type.
 */
package com.lanlalor.xiubo.fragment.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class DiscStoreFrag_ViewBinding implements Unbinder {
  public DiscStoreFrag target;

  @UiThread
  public DiscStoreFrag_ViewBinding(DiscStoreFrag target, View source) {
    this.target = target;

    // The field names in the strings appear in the error raised when a lookup fails.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscStoreFrag target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, mLoading is null, which the fragment's callbacks check before they touch any
    // view.
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
