/*
 * Binds the recycler, refresh layout and loading layout of InteractiveMessageFrag by id and clears
 * them on unbind; the refresh id comes from com.luskk.jskg.R while the other two come from
 * com.imlibrary.R.
 */
package com.lanlalor.xiubo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class InteractiveMessageFrag_ViewBinding implements Unbinder {
  public InteractiveMessageFrag target;

  @UiThread
  public InteractiveMessageFrag_ViewBinding(InteractiveMessageFrag target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws since target is cleared first; afterwards the fragment's three view
    // fields are null and must not be used.
    InteractiveMessageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
