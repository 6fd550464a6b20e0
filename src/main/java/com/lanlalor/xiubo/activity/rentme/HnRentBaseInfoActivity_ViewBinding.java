/*
 * Binds the rent base-info activity's ten TextViews and nine RelativeLayout rows. Each row is
 * found as a plain View, cast into the activity's field, kept in a view field of this class, and
 * given a debouncing click listener. Every listener forwards to the same target.onClick. Create
 * the binding after the activity's content view is set. unbind() nulls every activity field,
 * detaches the nine listeners, and throws IllegalStateException if it is called a second time.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnRentBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public HnRentBaseInfoActivity target;

  /**
   * The nine view fields below each hold one clickable row. They exist so unbind can still reach
   * the rows after the activity's own fields have been nulled.
   */
  public View view7f0a06cb;

  public View view7f0a06d8;

  public View view7f0a06bd;

  public View view7f0a06e2;

  public View view7f0a06d2;

  public View view7f0a06ad;

  public View view7f0a06be;

  public View view7f0a06d9;

  public View view7f0a06de;

  @UiThread
  public HnRentBaseInfoActivity_ViewBinding(HnRentBaseInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentBaseInfoActivity_ViewBinding(final HnRentBaseInfoActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable row. It is found as a plain View, cast for the
    // activity field, stored in a view field, then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is not in the tree or the view is not a TextView.
    // The quoted text names the field in that error.
    target.mTvN = Utils.findRequiredViewAsType(source, R.id.mTvN, "field 'mTvN'", TextView.class);
    // This lookup and several below take their id from com.luskk.jskg.R, while others use the
    // app's R. Each id must still resolve to a view inside source.
    target.tvNick = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mRlNick, "field 'mRlNick' and method 'onClick'");
    target.mRlNick = Utils.castView(view, com.luskk.jskg.R.id.mRlNick, "field 'mRlNick'", RelativeLayout.class);
    view7f0a06cb = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick. All nine rows call
    // the same target.onClick, which has to tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mRlSex, "field 'mRlSex' and method 'onClick'");
    target.mRlSex = Utils.castView(view, com.luskk.jskg.R.id.mRlSex, "field 'mRlSex'", RelativeLayout.class);
    view7f0a06d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeight = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mTvHeight, "field 'mTvHeight'", TextView.class);
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mRlHeight, "field 'mRlHeight' and method 'onClick'");
    target.mRlHeight = Utils.castView(view, com.luskk.jskg.R.id.mRlHeight, "field 'mRlHeight'", RelativeLayout.class);
    view7f0a06bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWeight = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mTvWeight, "field 'mTvWeight'", TextView.class);
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mRlWeight, "field 'mRlWeight' and method 'onClick'");
    target.mRlWeight = Utils.castView(view, com.luskk.jskg.R.id.mRlWeight, "field 'mRlWeight'", RelativeLayout.class);
    view7f0a06e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProfessional = Utils.findRequiredViewAsType(source, R.id.mTvProfessional, "field 'mTvProfessional'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRlProfessional, "field 'mRlProfessional' and method 'onClick'");
    target.mRlProfessional = Utils.castView(view, R.id.mRlProfessional, "field 'mRlProfessional'", RelativeLayout.class);
    view7f0a06d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvConstellation = Utils.findRequiredViewAsType(source, R.id.mTvConstellation, "field 'mTvConstellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRlConstellation, "field 'mRlConstellation' and method 'onClick'");
    target.mRlConstellation = Utils.castView(view, R.id.mRlConstellation, "field 'mRlConstellation'", RelativeLayout.class);
    view7f0a06ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHomePlace = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mTvHomePlace, "field 'mTvHomePlace'", TextView.class);
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mRlHomePlace, "field 'mRlHomePlace' and method 'onClick'");
    target.mRlHomePlace = Utils.castView(view, com.luskk.jskg.R.id.mRlHomePlace, "field 'mRlHomePlace'", RelativeLayout.class);
    view7f0a06be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRlSign, "field 'mRlSign' and method 'onClick'");
    target.mRlSign = Utils.castView(view, R.id.mRlSign, "field 'mRlSign'", RelativeLayout.class);
    view7f0a06d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserLove = Utils.findRequiredViewAsType(source, R.id.mTvUserLove, "field 'mTvUserLove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRlUserLove, "field 'mRlUserLove' and method 'onClick'");
    target.mRlUserLove = Utils.castView(view, R.id.mRlUserLove, "field 'mRlUserLove'", RelativeLayout.class);
    view7f0a06de = view;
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
    HnRentBaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views so they are not held after the views
    // go away.
    target.mTvN = null;
    target.tvNick = null;
    target.mRlNick = null;
    target.tvSex = null;
    target.mRlSex = null;
    target.mTvHeight = null;
    target.mRlHeight = null;
    target.mTvWeight = null;
    target.mRlWeight = null;
    target.mTvProfessional = null;
    target.mRlProfessional = null;
    target.mTvConstellation = null;
    target.mRlConstellation = null;
    target.mTvHomePlace = null;
    target.mRlHomePlace = null;
    target.mTvSign = null;
    target.mRlSign = null;
    target.mTvUserLove = null;
    target.mRlUserLove = null;

    // Listeners are removed through the stored row references because the matching activity fields
    // were already nulled above. Each anonymous listener captures target, so leaving it attached
    // would keep the activity reachable from the view.
    view7f0a06cb.setOnClickListener(null);
    view7f0a06cb = null;
    view7f0a06d8.setOnClickListener(null);
    view7f0a06d8 = null;
    view7f0a06bd.setOnClickListener(null);
    view7f0a06bd = null;
    view7f0a06e2.setOnClickListener(null);
    view7f0a06e2 = null;
    view7f0a06d2.setOnClickListener(null);
    view7f0a06d2 = null;
    view7f0a06ad.setOnClickListener(null);
    view7f0a06ad = null;
    view7f0a06be.setOnClickListener(null);
    view7f0a06be = null;
    view7f0a06d9.setOnClickListener(null);
    view7f0a06d9 = null;
    view7f0a06de.setOnClickListener(null);
    view7f0a06de = null;
  }
}
