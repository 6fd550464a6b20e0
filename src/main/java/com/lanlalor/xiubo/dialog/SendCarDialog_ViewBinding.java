/*
 * Fills the twelve view fields of SendCarDialog from its inflated layout, and clears them again in
 * unbind. The constructor looks up each id in source and fails if a view is missing or has the
 * wrong class. No click listeners are attached here: SendCarDialog.init sets its own listeners on
 * both buttons. unbind therefore has only the fields to clear.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.FrescoImageView;

public class SendCarDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which is what makes a second unbind throw.
   */
  public SendCarDialog target;

  @UiThread
  public SendCarDialog_ViewBinding(SendCarDialog target, View source) {
    this.target = target;

    // Every field is filled in the constructor, so init may use any of them without null checks,
    // as long as it runs after binding.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.etSendId = Utils.findRequiredViewAsType(source, R.id.etSendId, "field 'etSendId'", EditText.class);
    target.fivLogo = Utils.findRequiredViewAsType(source, R.id.fivLogo, "field 'fivLogo'", FrescoImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // vH and vD are declared as plain View, so they are fetched without a type check.
    target.vH = Utils.findRequiredView(source, R.id.vH, "field 'vH'");
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.mTvLeft, "field 'mTvLeft'", TextView.class);
    target.vD = Utils.findRequiredView(source, R.id.vD, "field 'vD'");
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.mTvRight, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state check above rejects any later unbind.
    this.target = null;

    // Nulling the fields drops the dialog's references to the views once the view is destroyed.
    target.tvHint = null;
    target.etSendId = null;
    target.fivLogo = null;
    target.tvHead = null;
    target.rlHead = null;
    target.tvNickName = null;
    target.tvId = null;
    target.rlTop = null;
    target.vH = null;
    target.mTvLeft = null;
    target.vD = null;
    target.mTvRight = null;
  }
}
