/*
 * Binds the fragment's three @BindView fields: the constructor looks up each required view by id
 * in source and assigns it to the target. unbind sets those fields and the stored target to null,
 * so a second call throws IllegalStateException.
 */
package com.lanlalor.xiubo.fragment.rent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class RentMeWithdrawalRecordFragment_ViewBinding implements Unbinder {
  public RentMeWithdrawalRecordFragment target;

  @UiThread
  public RentMeWithdrawalRecordFragment_ViewBinding(RentMeWithdrawalRecordFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type; the message names the field.
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mSwipeRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentMeWithdrawalRecordFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHnLoadingLayout = null;
    target.recyclerView = null;
    target.mSwipeRefresh = null;
  }
}
