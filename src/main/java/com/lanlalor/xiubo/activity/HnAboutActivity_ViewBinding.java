/*
 * Binds the icon, version text and list of HnAboutActivity to their views and clears them again.
 * It uses the activity's decor view as root unless a root is passed, and unbind throws if called
 * twice.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.FrescoImageView;

public class HnAboutActivity_ViewBinding implements Unbinder {
  public HnAboutActivity target;

  @UiThread
  public HnAboutActivity_ViewBinding(HnAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAboutActivity_ViewBinding(HnAboutActivity target, View source) {
    this.target = target;

    // The ids iv_icon and tv_version differ from the field names, and mRecycler uses the id from
    // com.imlibrary.R; a missing id fails with an error naming the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", FrescoImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvVersion = null;
    target.mRecycler = null;
  }
}
