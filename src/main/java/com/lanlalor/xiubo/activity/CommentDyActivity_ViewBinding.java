/*
 * Looks up CommentDyActivity's list, pull-to-refresh and loading views under a root view and later
 * clears them. With no root given, it uses the window's decor view. unbind may run once; a second
 * call throws IllegalStateException.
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

public class CommentDyActivity_ViewBinding implements Unbinder {
  public CommentDyActivity target;

  @UiThread
  public CommentDyActivity_ViewBinding(CommentDyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDyActivity_ViewBinding(CommentDyActivity target, View source) {
    this.target = target;

    // recyclerview and loading come from com.imlibrary.R. ptr_refresh comes from a different
    // package's R, so the layout must include both resource sets.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDyActivity target = this.target;
    // Guards against unbinding twice. The target is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
