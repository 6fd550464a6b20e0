/*
 * Finds the etNick HnEditText under source and assigns it to the activity. unbind() nulls that
 * field and throws IllegalStateException if it is called again.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.HnEditText;

public class HnRentEditNickActivity_ViewBinding implements Unbinder {
  public HnRentEditNickActivity target;

  @UiThread
  public HnRentEditNickActivity_ViewBinding(HnRentEditNickActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentEditNickActivity_ViewBinding(HnRentEditNickActivity target, View source) {
    this.target = target;

    target.etNick = Utils.findRequiredViewAsType(source, R.id.etNick, "field 'etNick'", HnEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRentEditNickActivity target = this.target;
    // Clearing target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNick = null;
  }
}
