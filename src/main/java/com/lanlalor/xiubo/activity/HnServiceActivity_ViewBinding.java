/*
 * Looks up the service activity's two copy buttons and its row container by id and stores them in
 * its fields. Both buttons send clicks through debouncing listeners to the same onViewClicked,
 * which tells them apart by view id. The container is bound as a field only. unbind nulls the
 * fields, detaches both listeners and may run only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnServiceActivity_ViewBinding implements Unbinder {
  public HnServiceActivity target;

  /**
   * The button views are kept here so unbind can remove their listeners even after the target's
   * fields are nulled.
   */
  public View tvCopyWechatView;

  public View tvCopyOfficialAccountsView;

  @UiThread
  public HnServiceActivity_ViewBinding(HnServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnServiceActivity_ViewBinding(final HnServiceActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click target; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat, "field 'tvCopyWechat' and method 'onViewClicked'");
    target.tvCopyWechat = Utils.castView(view, R.id.tv_copy_wechat, "field 'tvCopyWechat'", TextView.class);
    tvCopyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_official_accounts, "field 'tvCopyOfficialAccounts' and method 'onViewClicked'");
    target.tvCopyOfficialAccounts = Utils.castView(view, R.id.tv_copy_official_accounts, "field 'tvCopyOfficialAccounts'", TextView.class);
    tvCopyOfficialAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container gets no listener; rows are added to it at run time.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnServiceActivity target = this.target;
    // Since target is cleared on the first call, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCopyWechat = null;
    target.tvCopyOfficialAccounts = null;
    target.mContainer = null;

    // Detaching the listeners stops clicks from reaching the released activity.
    tvCopyWechatView.setOnClickListener(null);
    tvCopyWechatView = null;
    tvCopyOfficialAccountsView.setOnClickListener(null);
    tvCopyOfficialAccountsView = null;
  }
}
