/*
 * Butter Knife view binding for the store fragment: the constructor looks up the list and the
 * refresh layout in the source view and assigns them to the fragment's fields. unbind clears both
 * fields and drops the target.
 */
package com.lanlalor.xiubo.fragment.homeLive;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnHomeDiscoverStoreFragment_ViewBinding implements Unbinder {
  public HnHomeDiscoverStoreFragment target;

  @UiThread
  public HnHomeDiscoverStoreFragment_ViewBinding(HnHomeDiscoverStoreFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHomeDiscoverStoreFragment target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what lets the fragment's response handlers see a null mRefresh and
    // return early.
    target.mRecycler = null;
    target.mRefresh = null;
  }
}
