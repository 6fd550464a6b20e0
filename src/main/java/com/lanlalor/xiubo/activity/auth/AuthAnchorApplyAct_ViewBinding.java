/*
 * Wires AuthAnchorApplyAct's nine view fields and five click handlers from a source view, and
 * undoes both on unbind. Each clickable view is looked up once, cast into its typed field, and
 * also kept in this class's own field so unbind can remove its listener. Every click goes to
 * target.onViewClicked, which tells the views apart by id. The one-argument constructor uses the
 * window's decor view, so the content view must be set first.
 */
package com.lanlalor.xiubo.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class AuthAnchorApplyAct_ViewBinding implements Unbinder {
  public AuthAnchorApplyAct target;

  /**
   * Kept only so unbind can clear the listeners. They point at the same views as the target's
   * typed fields.
   */
  public View cardPersonView;
  public View cardCountryView;
  public View cardPersonTakeView;
  public View mTvBtnView;
  public View ivWebView;

  @UiThread
  public AuthAnchorApplyAct_ViewBinding(AuthAnchorApplyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthAnchorApplyAct_ViewBinding(final AuthAnchorApplyAct target, View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    View view;
    // If card_person is missing or is not a CardView, the lookup or the cast throws, with a
    // message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.card_person, "field 'cardPerson' and method 'onViewClicked'");
    target.cardPerson = Utils.castView(view, R.id.card_person, "field 'cardPerson'", CardView.class);
    cardPersonView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPerson = Utils.findRequiredViewAsType(source, R.id.img_card_person, "field 'imgPerson'", ImageView.class);
    target.imgCountry = Utils.findRequiredViewAsType(source, R.id.img_country, "field 'imgCountry'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_country, "field 'cardCountry' and method 'onViewClicked'");
    target.cardCountry = Utils.castView(view, R.id.card_country, "field 'cardCountry'", CardView.class);
    cardCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPersonTake = Utils.findRequiredViewAsType(source, R.id.img_person_take, "field 'imgPersonTake'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_person_take, "field 'cardPersonTake' and method 'onViewClicked'");
    target.cardPersonTake = Utils.castView(view, R.id.card_person_take, "field 'cardPersonTake'", CardView.class);
    cardPersonTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button goes through the same handler, and its checks for the three photos live in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.mTvBtn, "field 'mTvBtn' and method 'onViewClicked'");
    target.mTvBtn = Utils.castView(view, R.id.mTvBtn, "field 'mTvBtn'", TextView.class);
    mTvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web, "field 'iv_web' and method 'onViewClicked'");
    target.iv_web = Utils.castView(view, R.id.iv_web, "field 'iv_web'", ImageView.class);
    ivWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthAnchorApplyAct target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.cardPerson = null;
    target.imgPerson = null;
    target.imgCountry = null;
    target.cardCountry = null;
    target.imgPersonTake = null;
    target.cardPersonTake = null;
    target.mTvBtn = null;
    target.iv_web = null;

    // Listeners are removed from the kept views, not from the target's fields, which were set to
    // null just above.
    cardPersonView.setOnClickListener(null);
    cardPersonView = null;
    cardCountryView.setOnClickListener(null);
    cardCountryView = null;
    cardPersonTakeView.setOnClickListener(null);
    cardPersonTakeView = null;
    mTvBtnView.setOnClickListener(null);
    mTvBtnView = null;
    ivWebView.setOnClickListener(null);
    ivWebView = null;
  }
}
