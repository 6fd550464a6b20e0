/*
 * Fills the three view fields of HnEditNickInfoActivity from its layout, and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor searches whichever root view it is given.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnEditNickInfoActivity_ViewBinding implements Unbinder {
  public HnEditNickInfoActivity target;

  @UiThread
  public HnEditNickInfoActivity_ViewBinding(HnEditNickInfoActivity target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnEditNickInfoActivity_ViewBinding(HnEditNickInfoActivity target, View source) {
    this.target = target;

    target.mEdSign = Utils.findRequiredViewAsType(source, R.id.mEdSign, "field 'mEdSign'", EditText.class);
    target.mEdSingle = Utils.findRequiredViewAsType(source, R.id.mEdSingle, "field 'mEdSingle'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnEditNickInfoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSign = null;
    target.mEdSingle = null;
    target.mTvNum = null;
  }
}
