/*
 * Binds and clears the two views of HnAllCategoryActivity, looking each one up by id under a root
 * view. The one-argument constructor uses the window's decor view as that root. unbind nulls both
 * fields and works only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.imlibrary.R;

public class HnAllCategoryActivity_ViewBinding implements Unbinder {
  public HnAllCategoryActivity target;

  @UiThread
  public HnAllCategoryActivity_ViewBinding(HnAllCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAllCategoryActivity_ViewBinding(HnAllCategoryActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the id is missing or has the wrong type, and
    // the quoted field name goes into that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAllCategoryActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mHnLoadingLayout = null;
  }
}
