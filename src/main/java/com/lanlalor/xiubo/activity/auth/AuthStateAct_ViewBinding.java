/*
 * Looks up AuthStateAct's four views inside a root view and assigns them to its public fields, and
 * unbind sets those fields back to null.
 */
package com.lanlalor.xiubo.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;

public class AuthStateAct_ViewBinding implements Unbinder {
  public AuthStateAct target;

  @UiThread
  public AuthStateAct_ViewBinding(AuthStateAct target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthStateAct_ViewBinding(AuthStateAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these views fails at bind time.
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.mIvTag, "field 'mIvTag'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.mTvBtn, "field 'mTvBtn'", TextView.class);
    // The loading layout id comes from com.imlibrary.R, unlike the other three ids.
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthStateAct target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTag = null;
    target.mTvHint = null;
    target.mTvBtn = null;
    target.mHnLoadingLayout = null;
  }
}
