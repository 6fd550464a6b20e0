/*
 * Binds and releases the four view fields of HnPublishLocationActivity. The one-argument
 * constructor binds against the window's decor view.
 */
package com.lanlalor.xiubo.activity.amap;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.HnEditText;

public class HnPublishLocationActivity_ViewBinding implements Unbinder {
  public HnPublishLocationActivity target;

  @UiThread
  public HnPublishLocationActivity_ViewBinding(HnPublishLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnPublishLocationActivity_ViewBinding(HnPublishLocationActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, which ends the binding.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", HnEditText.class);
    // The recycler and loading-layout ids come from com.imlibrary.R rather than the app's R, so
    // the layout in use must carry those library ids.
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.ivAddr = Utils.findRequiredViewAsType(source, R.id.ivAddr, "field 'ivAddr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnPublishLocationActivity target = this.target;
    // Clearing twice throws. After unbind, the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRecycler = null;
    target.mHnLoadingLayout = null;
    target.ivAddr = null;
  }
}
