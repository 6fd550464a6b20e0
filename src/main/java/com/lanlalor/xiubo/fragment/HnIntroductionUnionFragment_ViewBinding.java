/*
 * Binds the two views of HnIntroductionUnionFragment's layout into its fields and clears them
 * again on unbind, with no click handling. Both lookups are required. A layout that lacks either
 * id, or holds a view of another type there, makes the constructor throw IllegalStateException.
 */
package com.lanlalor.xiubo.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luskk.jskg.R;

/**
 * tv_intro resolves through the imported R class, while activity_hn_web_page resolves through
 * com.lanlalor.xiubo.R.
 */
public class HnIntroductionUnionFragment_ViewBinding implements Unbinder {
  public HnIntroductionUnionFragment target;

  @UiThread
  public HnIntroductionUnionFragment_ViewBinding(HnIntroductionUnionFragment target,
      View source) {
    // The stored target marks the bindings as live. unbind checks it and then nulls it.
    this.target = target;

    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.activityHnWebPage = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.activity_hn_web_page, "field 'activityHnWebPage'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnIntroductionUnionFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntro = null;
    target.activityHnWebPage = null;
  }
}
