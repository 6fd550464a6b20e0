/*
 * Looks up the recycler, refresh layout and loading layout of MarketPackageActivity by id under a
 * root view and stores them in its fields; unbind sets those fields back to null.
 */
package com.lanlalor.xiubo.activity.market;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class MarketPackageActivity_ViewBinding implements Unbinder {
  public MarketPackageActivity target;

  @UiThread
  public MarketPackageActivity_ViewBinding(MarketPackageActivity target) {
    // Searches the whole window through its decor view, which needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketPackageActivity_ViewBinding(MarketPackageActivity target, View source) {
    this.target = target;

    // Required lookups stop binding with an error naming the field when the id is missing or the
    // type differs.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPackageActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mHnLoadingLayout = null;
  }
}
