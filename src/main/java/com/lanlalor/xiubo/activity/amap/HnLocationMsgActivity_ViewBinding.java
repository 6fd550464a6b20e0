/*
 * Looks up the four view fields of a HnLocationMsgActivity inside a source view, and sets them
 * back to null on unbind. The one-argument constructor binds against the window's decor view, so
 * the activity's content view must already be set.
 */
package com.lanlalor.xiubo.activity.amap;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnLocationMsgActivity_ViewBinding implements Unbinder {
  public HnLocationMsgActivity target;

  @UiThread
  public HnLocationMsgActivity_ViewBinding(HnLocationMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnLocationMsgActivity_ViewBinding(HnLocationMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the source or has another view type,
    // so the layout and the field types must match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.ivNavigation, "field 'ivNavigation'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnLocationMsgActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddr = null;
    target.ivNavigation = null;
    target.rlBottom = null;
  }
}
