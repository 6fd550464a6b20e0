/*
 * Binds HnClassifyItemActivity's header, list, refresh and loading views from a root view, and
 * releases them on unbind(). These are the fields that onCreateNew and the request callbacks use,
 * and unbind() clears all six of them.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.FrescoImageView;

public class HnClassifyItemActivity_ViewBinding implements Unbinder {
  public HnClassifyItemActivity target;

  @UiThread
  public HnClassifyItemActivity_ViewBinding(HnClassifyItemActivity target) {
    // The one-argument form searches under the window's decor view, which holds the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnClassifyItemActivity_ViewBinding(HnClassifyItemActivity target, View source) {
    this.target = target;

    target.fivCategory = Utils.findRequiredViewAsType(source, R.id.fivCategory, "field 'fivCategory'", FrescoImageView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    target.tvClassifyHint = Utils.findRequiredViewAsType(source, R.id.tvClassifyHint, "field 'tvClassifyHint'", TextView.class);
    // recyclerview, mPtr and mLoading use ids from com.imlibrary.R and com.luskk.jskg.R instead of
    // the app's own R.
    target.recyclerview = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnClassifyItemActivity target = this.target;
    // Guards against a second unbind(), since target is null once the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs each field is null, so the activity's callbacks must not touch these views
    // anymore.
    target.fivCategory = null;
    target.tvClassify = null;
    target.tvClassifyHint = null;
    target.recyclerview = null;
    target.mPtr = null;
    target.mLoading = null;
  }
}
