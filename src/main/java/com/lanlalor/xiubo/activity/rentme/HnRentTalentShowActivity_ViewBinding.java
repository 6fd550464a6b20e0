/*
 * Binds HnRentTalentShowActivity's upload ImageView to its field, looking it up in the window's
 * decor view unless a root is given; unbind clears the field and throws if the bindings were
 * already cleared.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnRentTalentShowActivity_ViewBinding implements Unbinder {
  public HnRentTalentShowActivity target;

  @UiThread
  public HnRentTalentShowActivity_ViewBinding(HnRentTalentShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentTalentShowActivity_ViewBinding(HnRentTalentShowActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the layout has no such ImageView.
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.ivUpload, "field 'ivUpload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRentTalentShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpload = null;
  }
}
