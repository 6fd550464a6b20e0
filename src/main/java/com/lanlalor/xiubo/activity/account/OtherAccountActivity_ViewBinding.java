/*
 * Binds the activity's RecyclerView and refresh layout fields from a view tree and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source. Both
 * lookups are required ones, typed to the field's class.
 */
package com.lanlalor.xiubo.activity.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class OtherAccountActivity_ViewBinding implements Unbinder {
  public OtherAccountActivity target;

  @UiThread
  public OtherAccountActivity_ViewBinding(OtherAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherAccountActivity_ViewBinding(OtherAccountActivity target, View source) {
    this.target = target;

    target.mLvBillRec = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mLvBillRec'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mSwipeRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAccountActivity target = this.target;
    // Unbinding is allowed only once, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvBillRec = null;
    target.mSwipeRefresh = null;
  }
}
