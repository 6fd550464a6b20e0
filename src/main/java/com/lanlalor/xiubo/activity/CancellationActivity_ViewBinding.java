/*
 * Attaches CancellationActivity's view fields by resource id and later detaches them. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up every field under that root. unbind nulls the same fields once and rejects
 * a second call.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;

public class CancellationActivity_ViewBinding implements Unbinder {
  public CancellationActivity target;

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has the wrong
    // type, so each of these ids must exist in the layout.
    target.etCancellation = Utils.findRequiredViewAsType(source, R.id.etCancellation, "field 'etCancellation'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.llCancellation = Utils.findRequiredViewAsType(source, R.id.llCancellation, "field 'llCancellation'", LinearLayout.class);
    target.llCanceling = Utils.findRequiredViewAsType(source, R.id.llCanceling, "field 'llCanceling'", LinearLayout.class);
    // mLoading and tvCancel are resolved from com.imlibrary.R, not the app's own R.
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so after this point the binding no longer holds the activity.
    this.target = null;

    target.etCancellation = null;
    target.tvCommit = null;
    target.llCancellation = null;
    target.llCanceling = null;
    target.mLoading = null;
    target.tvCancel = null;
  }
}
