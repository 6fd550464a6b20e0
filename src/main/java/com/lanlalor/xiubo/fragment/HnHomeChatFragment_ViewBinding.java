/*
 * Butter Knife binding for HnHomeChatFragment that fills its mRecycler and mRefresh fields from
 * the inflated view and sets them back to null in unbind, which throws if the bindings were
 * already cleared.
 */
package com.lanlalor.xiubo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnHomeChatFragment_ViewBinding implements Unbinder {
  public HnHomeChatFragment target;

  @UiThread
  public HnHomeChatFragment_ViewBinding(HnHomeChatFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    // The refresh view's id comes from the com.luskk.jskg R class, while the recycler's id comes
    // from the imported R class.
    target.mRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHomeChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
