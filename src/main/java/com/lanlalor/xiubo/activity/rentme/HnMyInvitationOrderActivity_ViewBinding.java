/*
 * Connects HnMyInvitationOrderActivity's view fields to the views in its layout and sends clicks
 * on the four tab containers to onViewClicked. The constructor looks up each view by id under the
 * given root; when only the activity is passed, that root is its window's decor view. It keeps the
 * four clickable views so that unbind can detach their listeners. unbind clears every field and
 * listener and can run only once, throwing on a second call.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;

public class HnMyInvitationOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  public HnMyInvitationOrderActivity target;

  /**
   * The clickable tab views are kept only so that unbind can remove their click listeners.
   */
  public View view7f0a0938;

  public View view7f0a0963;

  public View view7f0a0988;

  public View view7f0a094a;

  @UiThread
  public HnMyInvitationOrderActivity_ViewBinding(HnMyInvitationOrderActivity target) {
    // With no root given, views are looked up in the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyInvitationOrderActivity_ViewBinding(final HnMyInvitationOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when a view id is missing from the layout, and the quoted
    // field name appears in the error message.
    target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tvAllOrder, "field 'tvAllOrder'", TextView.class);
    target.vAllOrder = Utils.findRequiredView(source, R.id.vAllOrder, "field 'vAllOrder'");
    view = Utils.findRequiredView(source, R.id.rlAllOrder, "field 'rlAllOrder' and method 'onViewClicked'");
    target.rlAllOrder = Utils.castView(view, R.id.rlAllOrder, "field 'rlAllOrder'", RelativeLayout.class);
    view7f0a0938 = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one. It then
    // passes the view to onViewClicked, which tells the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOnGoingOrder = Utils.findRequiredViewAsType(source, R.id.tvOnGoingOrder, "field 'tvOnGoingOrder'", TextView.class);
    target.vOnGoingOrder = Utils.findRequiredView(source, R.id.vOnGoingOrder, "field 'vOnGoingOrder'");
    view = Utils.findRequiredView(source, R.id.rlOnGoingOrder, "field 'rlOnGoingOrder' and method 'onViewClicked'");
    target.rlOnGoingOrder = Utils.castView(view, R.id.rlOnGoingOrder, "field 'rlOnGoingOrder'", RelativeLayout.class);
    view7f0a0963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWDealOrder = Utils.findRequiredViewAsType(source, R.id.tvWDealOrder, "field 'tvWDealOrder'", TextView.class);
    target.vWDealOrder = Utils.findRequiredView(source, R.id.vWDealOrder, "field 'vWDealOrder'");
    view = Utils.findRequiredView(source, R.id.rlWDealOrder, "field 'rlWDealOrder' and method 'onViewClicked'");
    target.rlWDealOrder = Utils.castView(view, R.id.rlWDealOrder, "field 'rlWDealOrder'", RelativeLayout.class);
    view7f0a0988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndOrder = Utils.findRequiredViewAsType(source, R.id.tvEndOrder, "field 'tvEndOrder'", TextView.class);
    target.vEndOrder = Utils.findRequiredView(source, R.id.vEndOrder, "field 'vEndOrder'");
    view = Utils.findRequiredView(source, R.id.rlEndOrder, "field 'rlEndOrder' and method 'onViewClicked'");
    target.rlEndOrder = Utils.castView(view, R.id.rlEndOrder, "field 'rlEndOrder'", RelativeLayout.class);
    view7f0a094a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    // These three ids come from com.imlibrary's R class, not the app's own.
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyInvitationOrderActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllOrder = null;
    target.vAllOrder = null;
    target.rlAllOrder = null;
    target.tvOnGoingOrder = null;
    target.vOnGoingOrder = null;
    target.rlOnGoingOrder = null;
    target.tvWDealOrder = null;
    target.vWDealOrder = null;
    target.rlWDealOrder = null;
    target.tvEndOrder = null;
    target.vEndOrder = null;
    target.rlEndOrder = null;
    target.llTop = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;

    // Listeners are removed so that the views no longer hold a reference to this binding and its
    // activity.
    view7f0a0938.setOnClickListener(null);
    view7f0a0938 = null;
    view7f0a0963.setOnClickListener(null);
    view7f0a0963 = null;
    view7f0a0988.setOnClickListener(null);
    view7f0a0988 = null;
    view7f0a094a.setOnClickListener(null);
    view7f0a094a = null;
  }
}
