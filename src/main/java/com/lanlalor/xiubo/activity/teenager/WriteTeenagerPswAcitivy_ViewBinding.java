/*
 * Binds WriteTeenagerPswAcitivy's two titles, password field, Next button and forget link from the
 * window decor view or a given root; unbind() clears them along with the target.
 */
package com.lanlalor.xiubo.activity.teenager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.PwdEditText;

public class WriteTeenagerPswAcitivy_ViewBinding implements Unbinder {
  public WriteTeenagerPswAcitivy target;

  @UiThread
  public WriteTeenagerPswAcitivy_ViewBinding(WriteTeenagerPswAcitivy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteTeenagerPswAcitivy_ViewBinding(WriteTeenagerPswAcitivy target, View source) {
    this.target = target;

    target.tvPswTitle = Utils.findRequiredViewAsType(source, R.id.tvPswTitle, "field 'tvPswTitle'", TextView.class);
    target.tvPswTitleHint = Utils.findRequiredViewAsType(source, R.id.tvPswTitleHint, "field 'tvPswTitleHint'", TextView.class);
    // Typed as PwdEditText so the activity can register its text listener and read the required
    // length without a cast.
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", PwdEditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteTeenagerPswAcitivy target = this.target;
    // Guards against a second unbind(): target is already null then, so it throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPswTitle = null;
    target.tvPswTitleHint = null;
    target.etPsw = null;
    target.tvNext = null;
    target.tvForget = null;
  }
}
