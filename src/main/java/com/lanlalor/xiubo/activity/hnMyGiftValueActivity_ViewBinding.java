/*
 * ButterKnife view binding for hnMyGiftValueActivity. It looks up all eight views by id, drawing
 * on three different R classes, assigns them to the activity's fields, and nulls them on unbind.
 * It registers no listeners; the back button's click is set by the activity itself.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.FrescoImageView;

public class hnMyGiftValueActivity_ViewBinding implements Unbinder {
  public hnMyGiftValueActivity target;

  @UiThread
  public hnMyGiftValueActivity_ViewBinding(hnMyGiftValueActivity target) {
    // Binds against the decor view, so the layout from getContentViewId must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public hnMyGiftValueActivity_ViewBinding(hnMyGiftValueActivity target, View source) {
    this.target = target;

    target.fivAvatar = Utils.findRequiredViewAsType(source, R.id.fivAvatar, "field 'fivAvatar'", FrescoImageView.class);
    target.tvGiftValue = Utils.findRequiredViewAsType(source, R.id.tvGiftValue, "field 'tvGiftValue'", TextView.class);
    target.tvNowLevel = Utils.findRequiredViewAsType(source, R.id.tvNowLevel, "field 'tvNowLevel'", TextView.class);
    target.tvGiftNextTop = Utils.findRequiredViewAsType(source, R.id.tvGiftNextTop, "field 'tvGiftNextTop'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.loading, "field 'loading'", HnLoadingLayout.class);
    // iv_back's id comes from a different package's R class than the other views, so the layout
    // must contain a view with that id.
    target.iv_back = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tv_lv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    hnMyGiftValueActivity target = this.target;
    // A second unbind throws. The nulled fields are the reason requestSuccess and requestFail
    // check loading for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivAvatar = null;
    target.tvGiftValue = null;
    target.tvNowLevel = null;
    target.tvGiftNextTop = null;
    target.loading = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_lv = null;
  }
}
