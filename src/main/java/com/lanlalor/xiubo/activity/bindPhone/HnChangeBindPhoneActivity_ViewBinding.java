/*
 * Binds HnChangeBindPhoneActivity's phone and code inputs, its send-code button and its bind text
 * into the activity's fields. It sends clicks on the send-code button and the bind text to the
 * same target.onClick through debouncing listeners, so onClick tells them apart by the view passed
 * in. The two clicked views are kept in fields so that unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.lanlalor.xiubo.activity.bindPhone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;

public class HnChangeBindPhoneActivity_ViewBinding implements Unbinder {
  public HnChangeBindPhoneActivity target;

  /**
   * This is held only so that unbind can remove the send-code button's listener.
   */
  public View sendCodeClickView;

  public View bindClickView;

  @UiThread
  public HnChangeBindPhoneActivity_ViewBinding(HnChangeBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnChangeBindPhoneActivity_ViewBinding(final HnChangeBindPhoneActivity target,
      View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", HnEditText.class);
    // The send-code id comes from com.luskk.jskg.R, while the other ids come from
    // com.lanlalor.xiubo.R.
    View view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode'", HnSendVerifyCodeButton.class);
    sendCodeClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", HnEditText.class);
    // The same local variable is reused. Here the view with id mTvBind is stored into the field
    // named mTvBindView.
    view = Utils.findRequiredView(source, R.id.mTvBind, "field 'mTvBindView' and method 'onClick'");
    target.mTvBindView = Utils.castView(view, R.id.mTvBind, "field 'mTvBindView'", TextView.class);
    bindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnChangeBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mBtnSendCode = null;
    target.mEtCode = null;
    target.mTvBindView = null;

    // Removing the listeners stops later clicks from calling onClick on an activity whose fields
    // are already null.
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    bindClickView.setOnClickListener(null);
    bindClickView = null;
  }
}
