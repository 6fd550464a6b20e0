/*
 * Connects the incoming-call screen's views to its fields and routes taps on the cancel and
 * confirm buttons to its onViewClicked, under ButterKnife's Unbinder contract. The two clickable
 * views are also kept in this object, so that unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.lanlalor.xiubo.activity.videocommu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.FrescoImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoCommuHintAcitivty_ViewBinding implements Unbinder {
  public VideoCommuHintAcitivty target;

  /**
   * Held only so that unbind can remove the click listeners after the activity's own fields are
   * set to null.
   */
  public View ivCancelView;
  public View ivConfirmView;

  @UiThread
  public VideoCommuHintAcitivty_ViewBinding(VideoCommuHintAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCommuHintAcitivty_ViewBinding(final VideoCommuHintAcitivty target, View source) {
    this.target = target;

    View view;
    target.mVideoPush = Utils.findRequiredViewAsType(source, R.id.mVideoPush, "field 'mVideoPush'", TXCloudVideoView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", FrescoImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // The button is looked up as a plain View first, so the same reference receives both the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageButton.class);
    ivCancelView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first one is handled, so
    // a quick double tap does not send the accept or refuse request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCancel = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivConfirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.ivConfirm, "field 'ivConfirm'", ImageButton.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommuHintAcitivty target = this.target;
    // Calling unbind twice throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPush = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.ivCancel = null;
    target.tvCancel = null;
    target.ivConfirm = null;
    target.tvConfirm = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
