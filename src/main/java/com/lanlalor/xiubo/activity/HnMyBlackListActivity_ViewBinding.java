/*
 * Looks up HnMyBlackListActivity's recycler, refresh and loading views by id under a root view and
 * stores them in its public fields; unbind sets them back to null. The one-argument constructor
 * uses the window's decor view as that root, so the content view must already be set when it runs.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnMyBlackListActivity_ViewBinding implements Unbinder {
  public HnMyBlackListActivity target;

  @UiThread
  public HnMyBlackListActivity_ViewBinding(HnMyBlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyBlackListActivity_ViewBinding(HnMyBlackListActivity target, View source) {
    this.target = target;

    // The quoted field name is passed along for the error raised when the id is missing or the
    // view has another type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyBlackListActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshView = null;
    target.mLoading = null;
  }
}
