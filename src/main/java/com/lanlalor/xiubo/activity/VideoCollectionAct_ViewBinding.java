/*
 * Binds the activity's list, refresh layout and loading layout by id from a root view, and clears
 * those fields again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root.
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

public class VideoCollectionAct_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which sets it to null and uses that to detect a second
   * call.
   */
  public VideoCollectionAct target;

  @UiThread
  public VideoCollectionAct_ViewBinding(VideoCollectionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCollectionAct_ViewBinding(VideoCollectionAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view has another type, so a layout
    // lacking one of the three views fails when binding.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCollectionAct target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mHnLoadingLayout = null;
  }
}
