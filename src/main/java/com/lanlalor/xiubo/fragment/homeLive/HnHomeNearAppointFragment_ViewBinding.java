/*
 * Connects a fragment's view fields and click handling to an inflated layout, and later
 * disconnects them. The constructor looks up each required view by id in the source view, casts it
 * to the field's type and assigns it onto the target fragment. Five of those views also get a
 * debouncing click listener that forwards to the target's onClick, and this binding keeps its own
 * reference to each of them. unbind then nulls every target field and detaches those listeners,
 * and it may run only once per binding.
 */
package com.lanlalor.xiubo.fragment.homeLive;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanlalor.xiubo.R;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.NoScrollRecyclerView;

public class HnHomeNearAppointFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released, so
   * a second unbind throws.
   */
  public HnHomeNearAppointFragment target;

  /**
   * Kept here rather than read back from the target, because unbind nulls the target's fields
   * before it removes the listeners.
   */
  public View clNearView;

  public View clRecommendView;

  public View clMemberView;

  public View ivChangeSexView;

  public View tvGoDetailView;

  @UiThread
  public HnHomeNearAppointFragment_ViewBinding(final HnHomeNearAppointFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given class; the
    // description string names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    target.vNear = Utils.findRequiredView(source, R.id.vNear, "field 'vNear'");
    target.vRecommend = Utils.findRequiredView(source, R.id.vRecommend, "field 'vRecommend'");
    target.vMember = Utils.findRequiredView(source, R.id.vMember, "field 'vMember'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mRecyclerView, "field 'mRecyclerView'", NoScrollRecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    // Fetched as a plain View first so one reference can be both cast into the field and kept for
    // listener removal; the description names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.clNear, "field 'clNear' and method 'onClick'");
    target.clNear = Utils.castView(view, R.id.clNear, "field 'clNear'", ConstraintLayout.class);
    clNearView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one burst of taps
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, which must tell the views apart by the id of
        // v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clRecommend, "field 'clRecommend' and method 'onClick'");
    target.clRecommend = Utils.castView(view, R.id.clRecommend, "field 'clRecommend'", ConstraintLayout.class);
    clRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clMember, "field 'clMember' and method 'onClick'");
    target.clMember = Utils.castView(view, R.id.clMember, "field 'clMember'", ConstraintLayout.class);
    clMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNear = Utils.findRequiredViewAsType(source, R.id.tvNear, "field 'tvNear'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_change_sex, "field 'iv_change_sex' and method 'onClick'");
    target.iv_change_sex = Utils.castView(view, R.id.iv_change_sex, "field 'iv_change_sex'", ImageView.class);
    ivChangeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_detail, "field 'tv_go_detail' and method 'onClick'");
    target.tv_go_detail = Utils.castView(view, R.id.tv_go_detail, "field 'tv_go_detail'", TextView.class);
    tvGoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lay_info = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'lay_info'", ConstraintLayout.class);
    target.lay_info_view = Utils.findRequiredView(source, R.id.lay_info_view, "field 'lay_info_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHomeNearAppointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a repeated call always hits the guard above.
    this.target = null;

    // Nulling releases the fragment's references to views that belong to the layout being torn
    // down.
    target.mBanner = null;
    target.vNear = null;
    target.vRecommend = null;
    target.vMember = null;
    target.mRecyclerView = null;
    target.mPtr = null;
    target.clNear = null;
    target.clRecommend = null;
    target.clMember = null;
    target.tvNear = null;
    target.tvRecommend = null;
    target.tvMember = null;
    target.rlEmpty = null;
    target.iv_change_sex = null;
    target.tv_go_detail = null;
    target.lay_info = null;
    target.lay_info_view = null;

    // Detaching the listeners drops the anonymous listeners, which hold the target, from views
    // that may outlive this binding.
    clNearView.setOnClickListener(null);
    clNearView = null;
    clRecommendView.setOnClickListener(null);
    clRecommendView = null;
    clMemberView.setOnClickListener(null);
    clMemberView = null;
    ivChangeSexView.setOnClickListener(null);
    ivChangeSexView = null;
    tvGoDetailView.setOnClickListener(null);
    tvGoDetailView = null;
  }
}
