/*
 * Butter Knife binder for HnLaborUnionActivity. The constructor looks up the search box, title
 * layout, list, refresh container and loading layout by id and stores them in the activity's
 * fields, and unbind sets them back to null.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.HnEditText;

public class HnLaborUnionActivity_ViewBinding implements Unbinder {
  public HnLaborUnionActivity target;

  @UiThread
  public HnLaborUnionActivity_ViewBinding(HnLaborUnionActivity target) {
    // The single-argument form binds against the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnLaborUnionActivity_ViewBinding(HnLaborUnionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so the
    // layout and the field types must match.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", HnEditText.class);
    target.rlTi = Utils.findRequiredViewAsType(source, R.id.rl_ti, "field 'rlTi'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mPtr, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnLaborUnionActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.rlTi = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mLoadingLayout = null;
  }
}
