/*
 * Looks up the money input and the coin-name label of the charge-setting activity by id and stores
 * them in its fields. No click handlers are bound, so unbind only nulls those two fields.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnSetFastChatChargeActivity_ViewBinding implements Unbinder {
  public HnSetFastChatChargeActivity target;

  @UiThread
  public HnSetFastChatChargeActivity_ViewBinding(HnSetFastChatChargeActivity target) {
    // The decor view of the activity's window is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnSetFastChatChargeActivity_ViewBinding(HnSetFastChatChargeActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.mEtMoney, "field 'mEtMoney'", EditText.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.mTvCoinName, "field 'mTvCoinName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnSetFastChatChargeActivity target = this.target;
    // Clearing target on the first call makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mTvCoinName = null;
  }
}
