/*
 * Looks up TeenagerActivity's three bound views from the window decor view or a given root and
 * stores them in its public fields; unbind() clears them again and throws if the binding was
 * already released.
 */
package com.lanlalor.xiubo.activity.teenager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class TeenagerActivity_ViewBinding implements Unbinder {
  public TeenagerActivity target;

  @UiThread
  public TeenagerActivity_ViewBinding(TeenagerActivity target) {
    // The decor view only holds these ids once the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagerActivity_ViewBinding(TeenagerActivity target, View source) {
    this.target = target;

    target.ivTeenager = Utils.findRequiredViewAsType(source, R.id.ivTeenager, "field 'ivTeenager'", ImageView.class);
    target.tvTeenTitle = Utils.findRequiredViewAsType(source, R.id.tvTeenTitle, "field 'tvTeenTitle'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() call hit the check above.
    this.target = null;

    target.ivTeenager = null;
    target.tvTeenTitle = null;
    target.tvCommit = null;
  }
}
