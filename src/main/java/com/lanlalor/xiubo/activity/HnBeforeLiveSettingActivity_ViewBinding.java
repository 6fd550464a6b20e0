/*
 * Connects HnBeforeLiveSettingActivity to the views of its layout using ButterKnife's Unbinder
 * pattern. The constructor looks up each required view under the given root, stores it in the
 * activity's fields, and routes the clickable ones to the activity's single onClick(View) through
 * debouncing listeners. Each view that gets a listener is also kept in one of this class's own
 * fields so that unbind can detach the listener later. Binding needs the layout to be inflated
 * already. Unbind may run at most once, and afterwards the activity's view fields are null.
 */
package com.lanlalor.xiubo.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.view.HnEditText;
import com.luskk.jskg.R;

public class HnBeforeLiveSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public HnBeforeLiveSettingActivity target;

  /**
   * Views kept only so unbind can remove their click listeners. Each one is set in the constructor
   * and nulled in unbind.
   */
  public View view7f0a0c93;

  public View view7f0a047d;

  public View view7f0a03bb;

  public View view7f0a0d6e;

  public View view7f0a075c;

  public View view7f0a067a;

  public View view7f0a067e;

  public View view7f0a067f;

  public View view7f0a06f8;

  public View view7f0a0471;

  public View view7f0a0c85;

  /**
   * Uses the window's decor view as the search root, so it works only after the activity's content
   * view has been set; before that the required lookups fail.
   */
  @UiThread
  public HnBeforeLiveSettingActivity_ViewBinding(HnBeforeLiveSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent from source, or the view is not of the expected
   * class, ButterKnife's Utils throws an exception whose message names the field given in the
   * description string.
   */
  @UiThread
  public HnBeforeLiveSettingActivity_ViewBinding(final HnBeforeLiveSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_city is both stored in tvCity and given a listener, so the lookup and the cast are done
    // separately. The raw view is kept for unbind and the cast one goes to the activity field.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", SuperTextView.class);
    view7f0a0c93 = view;
    // DebouncingOnClickListener drops clicks that arrive before it is re-enabled on the main
    // thread, so a fast double tap reaches onClick once. Every bound view calls the same onClick,
    // which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, com.lanlalor.xiubo.R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0a047d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use the combined findRequiredViewAsType and are not held here,
    // since there is no listener to clear.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tv_title, "field 'tvTitle'", HnEditText.class);
    target.rlPassWord = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.rl_password, "field 'rlPassWord'", RelativeLayout.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassWord'", EditText.class);
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.img_hidden, "field 'imgHidden' and method 'onClick'");
    target.imgHidden = Utils.castView(view, com.lanlalor.xiubo.R.id.img_hidden, "field 'imgHidden'", ImageView.class);
    view7f0a03bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, com.lanlalor.xiubo.R.id.tv_start, "field 'tvStart'", TextView.class);
    view7f0a0d6e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.mTvLiveType, "field 'mTvLiveType' and method 'onClick'");
    target.mTvLiveType = Utils.castView(view, com.lanlalor.xiubo.R.id.mTvLiveType, "field 'mTvLiveType'", TextView.class);
    view7f0a075c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.mRbQq, "field 'mRbQq' and method 'onClick'");
    target.mRbQq = Utils.castView(view, com.lanlalor.xiubo.R.id.mRbQq, "field 'mRbQq'", RadioButton.class);
    view7f0a067a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.mRbWx, "field 'mRbWx' and method 'onClick'");
    target.mRbWx = Utils.castView(view, com.lanlalor.xiubo.R.id.mRbWx, "field 'mRbWx'", RadioButton.class);
    view7f0a067e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.mRbWxCri, "field 'mRbWxCri' and method 'onClick'");
    target.mRbWxCri = Utils.castView(view, com.lanlalor.xiubo.R.id.mRbWxCri, "field 'mRbWxCri'", RadioButton.class);
    view7f0a067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAgree, "field 'mTvAgree' and method 'onClick'");
    target.mTvAgree = Utils.castView(view, R.id.mTvAgree, "field 'mTvAgree'", TextView.class);
    view7f0a06f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_hide_vis is stored as a plain View, so no cast is performed and a view of any type with
    // that id is accepted.
    target.view_hide_vis = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.view_hide_vis, "field 'view_hide_vis'");
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view7f0a0471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTips = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.llTips, "field 'llTips'", LinearLayoutCompat.class);
    // The field name differs from the id it binds (video_view), so the layout must keep that id
    // for this lookup to succeed.
    target.mGLSurfaceView = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.video_view, "field 'mGLSurfaceView'", GLSurfaceView.class);
    // The switch-camera button has only a click handler and no activity field, so view7f0a0c85 is
    // the only reference this class keeps to it.
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.tv_btn_switch_camera, "method 'onClick'");
    view7f0a0c85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs on the UI thread before the activity's views are discarded. An override must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    HnBeforeLiveSettingActivity target = this.target;
    // this.target is cleared before anything else, so a later unbind call throws here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity fields so the activity no longer holds the views. Activity code that
    // reads them after unbind gets null.
    target.tvCity = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.rlPassWord = null;
    target.etPassWord = null;
    target.imgHidden = null;
    target.tvStart = null;
    target.mTvLiveType = null;
    target.mRbQq = null;
    target.mRbWx = null;
    target.mRbWxCri = null;
    target.mTvAgree = null;
    target.view_hide_vis = null;
    target.iv_avatar = null;
    target.llTips = null;
    target.mGLSurfaceView = null;

    // Each listener holds the activity as its target, so the listeners are detached here;
    // otherwise the views would keep the activity reachable.
    view7f0a0c93.setOnClickListener(null);
    view7f0a0c93 = null;
    view7f0a047d.setOnClickListener(null);
    view7f0a047d = null;
    view7f0a03bb.setOnClickListener(null);
    view7f0a03bb = null;
    view7f0a0d6e.setOnClickListener(null);
    view7f0a0d6e = null;
    view7f0a075c.setOnClickListener(null);
    view7f0a075c = null;
    view7f0a067a.setOnClickListener(null);
    view7f0a067a = null;
    view7f0a067e.setOnClickListener(null);
    view7f0a067e = null;
    view7f0a067f.setOnClickListener(null);
    view7f0a067f = null;
    view7f0a06f8.setOnClickListener(null);
    view7f0a06f8 = null;
    view7f0a0471.setOnClickListener(null);
    view7f0a0471 = null;
    view7f0a0c85.setOnClickListener(null);
    view7f0a0c85 = null;
  }
}
