/*
 * Binds three views (a RecyclerView, a pull-to-refresh frame and a loading layout) into fields of
 * HnGuardFansActivity, then clears them again on unbind. The one-argument constructor looks them
 * up under the window's decor view, and the refresh frame's id comes from a different R class than
 * the other two.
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

public class HnGuardFansActivity_ViewBinding implements Unbinder {
  public HnGuardFansActivity target;

  @UiThread
  public HnGuardFansActivity_ViewBinding(HnGuardFansActivity target) {
    // Uses the decor view as the search root, so the lookups cover the whole content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnGuardFansActivity_ViewBinding(HnGuardFansActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mSwiperefresh'", PtrClassicFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnGuardFansActivity target = this.target;
    // Setting target to null before clearing the fields makes a second unbind throw here instead
    // of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwiperefresh = null;
    target.loading = null;
  }
}
