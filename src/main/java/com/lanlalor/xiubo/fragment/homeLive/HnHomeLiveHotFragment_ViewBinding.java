/*
 * Butter Knife view binding for the hot-live fragment: the constructor looks up the recycler, the
 * refresh layout, the loading layout and a relative layout, and assigns each to its field on the
 * fragment. Each lookup is required, so a missing id or the wrong view type fails during binding.
 * unbind clears all four fields and drops the target.
 */
package com.lanlalor.xiubo.fragment.homeLive;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

/**
 * 热播
 */

public class HnHomeLiveHotFragment_ViewBinding implements Unbinder {
  public HnHomeLiveHotFragment target;

  @UiThread
  public HnHomeLiveHotFragment_ViewBinding(HnHomeLiveHotFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // This id comes from a different R class than the recycler and loading ids, so the layout must
    // define it under that package's resources.
    target.mPtr = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.mRlPer = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mRlPer, "field 'mRlPer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHomeLiveHotFragment target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtr = null;
    target.mLoading = null;
    target.mRlPer = null;
  }
}
