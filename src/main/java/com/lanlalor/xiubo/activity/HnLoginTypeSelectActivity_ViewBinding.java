/*
 * Wires the login chooser's views into HnLoginTypeSelectActivity. The constructor looks up six
 * required views by id, casts them into the activity's fields and gives three of them debounced
 * click listeners that all call onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.videocache.CustomerVideoView;

public class HnLoginTypeSelectActivity_ViewBinding implements Unbinder {
  public HnLoginTypeSelectActivity target;

  public View tvAkeyLoginView;
  public View mTvAgreeView;
  public View mTvPrivacyPolicyView;

  @UiThread
  public HnLoginTypeSelectActivity_ViewBinding(HnLoginTypeSelectActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnLoginTypeSelectActivity_ViewBinding(final HnLoginTypeSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_akey_login, "field 'tvAkeyLogin' and method 'onViewClicked'");
    target.tvAkeyLogin = Utils.castView(view, R.id.tv_akey_login, "field 'tvAkeyLogin'", TextView.class);
    // Kept so that unbind can detach this view's listener.
    tvAkeyLoginView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layMiddle = Utils.findRequiredViewAsType(source, R.id.lay_middle, "field 'layMiddle'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mTvAgree, "field 'mTvAgree' and method 'onViewClicked'");
    target.mTvAgree = Utils.castView(view, com.luskk.jskg.R.id.mTvAgree, "field 'mTvAgree'", TextView.class);
    mTvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mTvPrivacyPolicy, "field 'mTvPrivacyPolicy' and method 'onViewClicked'");
    target.mTvPrivacyPolicy = Utils.castView(view, com.luskk.jskg.R.id.mTvPrivacyPolicy, "field 'mTvPrivacyPolicy'", TextView.class);
    mTvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.mLlRoot, "field 'mLlRoot'", RelativeLayout.class);
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", CustomerVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnLoginTypeSelectActivity target = this.target;
    // A second call finds target null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAkeyLogin = null;
    target.layMiddle = null;
    target.mTvAgree = null;
    target.mTvPrivacyPolicy = null;
    target.mLlRoot = null;
    target.video_view = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    tvAkeyLoginView.setOnClickListener(null);
    tvAkeyLoginView = null;
    mTvAgreeView.setOnClickListener(null);
    mTvAgreeView = null;
    mTvPrivacyPolicyView.setOnClickListener(null);
    mTvPrivacyPolicyView = null;
  }
}
