/*
 * Binds the recharge screen's views to fields of its target activity, wires the agreement text's
 * click to the activity's onClick, and undoes both on unbind. Every view is looked up by id under
 * the source view and must exist, else the lookup throws. unbind may run only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;

public class HnMyRechargeActivity_ViewBinding implements Unbinder {
  public HnMyRechargeActivity target;

  public View view7f0a0c66;

  @UiThread
  public HnMyRechargeActivity_ViewBinding(HnMyRechargeActivity target) {
    // Uses the window's decor view as the search root, so it covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyRechargeActivity_ViewBinding(final HnMyRechargeActivity target, View source) {
    this.target = target;

    target.tvMoeny = Utils.findRequiredViewAsType(source, R.id.tv_moeny, "field 'tvMoeny'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // Kept because unbind must detach this listener after the target's field is already cleared.
    view7f0a0c66 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above.
    this.target = null;

    target.tvMoeny = null;
    target.mTvId = null;
    target.mTvName = null;
    target.mRecyclerView = null;
    target.mHnLoadingLayout = null;
    target.tvAgreement = null;

    view7f0a0c66.setOnClickListener(null);
    view7f0a0c66 = null;
  }
}
