/*
 * Binds the hobby activity's tag flow layout and loading layout into its fields, and clears both
 * on unbind. The loading layout's id is taken from the library's R class.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.flow.TagFlowLayout;

public class HnHobbyActivity_ViewBinding implements Unbinder {
  public HnHobbyActivity target;

  @UiThread
  public HnHobbyActivity_ViewBinding(HnHobbyActivity target) {
    // Searches from the window's decor view, so both ids must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnHobbyActivity_ViewBinding(HnHobbyActivity target, View source) {
    this.target = target;

    target.flHoHobyTag = Utils.findRequiredViewAsType(source, R.id.flHoHobyTag, "field 'flHoHobyTag'", TagFlowLayout.class);
    // Like the line above, this throws with the field name if the view is missing or of the wrong
    // type.
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHobbyActivity target = this.target;
    // Nulling target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHoHobyTag = null;
    target.mLoading = null;
  }
}
