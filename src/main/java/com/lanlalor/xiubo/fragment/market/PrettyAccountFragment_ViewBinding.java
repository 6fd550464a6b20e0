/*
 * Fills the three view fields of PrettyAccountFragment from source and throws if any view is
 * missing or of the wrong type; unbind clears them again. The nulls that unbind writes are what
 * the loading == null checks in PrettyAccountFragment test for.
 */
package com.lanlalor.xiubo.fragment.market;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class PrettyAccountFragment_ViewBinding implements Unbinder {
  public PrettyAccountFragment target;

  @UiThread
  public PrettyAccountFragment_ViewBinding(PrettyAccountFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout's id is taken from com.luskk.jskg.R, and the other two ids from
    // com.imlibrary.R.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrettyAccountFragment target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ptrRefresh = null;
    target.loading = null;
  }
}
