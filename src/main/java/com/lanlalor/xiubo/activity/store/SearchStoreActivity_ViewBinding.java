/*
 * Fills SearchStoreActivity's five view fields by looking up each id in a root view, and sets them
 * back to null on unbind. The activity reads these fields in onCreateNew, so binding must happen
 * before that code runs.
 */
package com.lanlalor.xiubo.activity.store;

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
import com.hn.library.view.HnEditText;

public class SearchStoreActivity_ViewBinding implements Unbinder {
  public SearchStoreActivity target;

  @UiThread
  public SearchStoreActivity_ViewBinding(SearchStoreActivity target) {
    // Uses the activity's window decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStoreActivity_ViewBinding(SearchStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.etSearchStore = Utils.findRequiredViewAsType(source, R.id.etSearchStore, "field 'etSearchStore'", HnEditText.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tvSearchResult, "field 'tvSearchResult'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStoreActivity target = this.target;
    // Unbinding is allowed only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchStore = null;
    target.tvSearchResult = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
