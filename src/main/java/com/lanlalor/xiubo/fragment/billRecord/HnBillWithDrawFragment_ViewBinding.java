/*
 * Looks up five views of an HnBillWithDrawFragment by id in the given root view and stores them in
 * its fields, then nulls them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the view is missing or has the wrong type.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnBillWithDrawFragment_ViewBinding implements Unbinder {
  public HnBillWithDrawFragment target;

  @UiThread
  public HnBillWithDrawFragment_ViewBinding(HnBillWithDrawFragment target, View source) {
    this.target = target;

    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.mLvBillRec = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mLvBillRec'", RecyclerView.class);
    // The ids come from three different R classes, and all of these views must exist in the same
    // inflated layout.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mSwipeRefresh'", PtrClassicFrameLayout.class);
    target.mTvMoneyTotal = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mTvMoneyTotal, "field 'mTvMoneyTotal'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mLlTop, "field 'mLlTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnBillWithDrawFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHnLoadingLayout = null;
    target.mLvBillRec = null;
    target.mSwipeRefresh = null;
    target.mTvMoneyTotal = null;
    target.mLlTop = null;
  }
}
