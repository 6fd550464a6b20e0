/*
 * Binds the edit-union screen's views to the activity's fields and sends taps on the logo, intro
 * text, save button and live-pro text to the activity's one onViewClicked handler. The constructor
 * looks up each view by id under the given root, so the layout must already be in place; a missing
 * view or a view of the wrong type fails at once. Each clickable view is also kept in a
 * view-prefixed field so that unbind can detach its listener later. unbind nulls the activity's
 * fields and may run only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.luskk.jskg.R;

public class HnEditUnionActivity_ViewBinding implements Unbinder {
  public HnEditUnionActivity target;

  public View view7f0a0494;

  public View view7f0a0cef;

  public View view7f0a0794;

  public View view7f0a0cff;

  @UiThread
  public HnEditUnionActivity_ViewBinding(HnEditUnionActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnEditUnionActivity_ViewBinding(final HnEditUnionActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the click binding. The message names both uses, so a
    // missing view is reported against each of them.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", FrescoImageView.class);
    view7f0a0494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvIntro' and method 'onViewClicked'");
    target.tvIntro = Utils.castView(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    view7f0a0cef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSave, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.mTvSave, "field 'mTvSave'", TextView.class);
    view7f0a0794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The checkbox id comes from org.litepal.R rather than the app's R class. This view gets no
    // click listener.
    target.checkbox = Utils.findRequiredViewAsType(source, org.litepal.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_live_pro, "field 'tvLivePro' and method 'onViewClicked'");
    target.tvLivePro = Utils.castView(view, R.id.tv_live_pro, "field 'tvLivePro'", TextView.class);
    view7f0a0cff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnEditUnionActivity target = this.target;
    // Because target is cleared first, a second unbind call throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.etName = null;
    target.tvIntro = null;
    target.mTvSave = null;
    target.checkbox = null;
    target.tvLivePro = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the view no
    // longer keeps the activity reachable.
    view7f0a0494.setOnClickListener(null);
    view7f0a0494 = null;
    view7f0a0cef.setOnClickListener(null);
    view7f0a0cef = null;
    view7f0a0794.setOnClickListener(null);
    view7f0a0794 = null;
    view7f0a0cff.setOnClickListener(null);
    view7f0a0cff = null;
  }
}
