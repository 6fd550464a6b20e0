/*
 * Connects the rent-time activity's fields to views in its layout and sends clicks on six
 * container views to the activity's one onViewClicked handler. The constructor looks up each view
 * by id under the given root and assigns it to the matching activity field. For each clickable
 * container it also keeps the view in one of its own fields, so unbind can later detach that
 * listener. unbind must run once, after the constructor has finished; it nulls every activity
 * field and every stored view.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.widget.RentView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.flow.TagFlowLayout;
import com.imlibrary.R;

public class HnRentTimeActivity_ViewBinding implements Unbinder {
  /**
   * Points at the activity whose fields were filled; unbind sets it to null, and that is how a
   * second unbind call is detected.
   */
  public HnRentTimeActivity target;

  /**
   * Each of these fields keeps one clicked container so unbind can clear its listener;
   * display-only views are not stored here because they get no listener.
   */
  public View view7f0a0192;

  public View view7f0a0196;

  public View view7f0a01a0;

  public View view7f0a01a1;

  public View view7f0a01a6;

  public View view7f0a0985;

  @UiThread
  public HnRentTimeActivity_ViewBinding(HnRentTimeActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's window; call only after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentTimeActivity_ViewBinding(final HnRentTimeActivity target, View source) {
    this.target = target;

    View view;
    // mLoading resolves through com.imlibrary.R while every other id uses com.lanlalor.xiubo.R;
    // each must keep matching the activity's layout.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    // findRequiredView and castView are split here, not combined as findRequiredViewAsType,
    // because the plain View is needed both for the field and for the listener; the message names
    // the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.clBaseInfo, "field 'clBaseInfo' and method 'onViewClicked'");
    target.clBaseInfo = Utils.castView(view, com.lanlalor.xiubo.R.id.clBaseInfo, "field 'clBaseInfo'", ConstraintLayout.class);
    view7f0a0192 = view;
    // DebouncingOnClickListener ignores repeated clicks until it re-enables itself, so a quick
    // double tap calls onViewClicked once; all six containers share that handler, which must tell
    // them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntroduction = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.clIntroduction, "field 'clIntroduction' and method 'onViewClicked'");
    target.clIntroduction = Utils.castView(view, com.lanlalor.xiubo.R.id.clIntroduction, "field 'clIntroduction'", ConstraintLayout.class);
    view7f0a0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSchedule = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.clSchedule, "field 'clSchedule' and method 'onViewClicked'");
    target.clSchedule = Utils.castView(view, com.lanlalor.xiubo.R.id.clSchedule, "field 'clSchedule'", ConstraintLayout.class);
    view7f0a01a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.clSkills, "field 'clSkills' and method 'onViewClicked'");
    target.clSkills = Utils.castView(view, com.lanlalor.xiubo.R.id.clSkills, "field 'clSkills'", ConstraintLayout.class);
    view7f0a01a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.clVideo, "field 'clVideo' and method 'onViewClicked'");
    target.clVideo = Utils.castView(view, com.lanlalor.xiubo.R.id.clVideo, "field 'clVideo'", ConstraintLayout.class);
    view7f0a01a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlVideo is cast to RelativeLayout, unlike the five ConstraintLayout containers; the class
    // passed to castView must match the layout's view type or the cast throws.
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.rlVideo, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, com.lanlalor.xiubo.R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    view7f0a0985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here to the end get no listener and no stored reference; they are only
    // assigned to the activity.
    target.tvVideo = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.tvSkillsHint = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvSkillsHint, "field 'tvSkillsHint'", TextView.class);
    target.ivVideoArrow = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.ivVideoArrow, "field 'ivVideoArrow'", ImageView.class);
    target.mRentView = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mRentView, "field 'mRentView'", RentView.class);
    target.fivVideo = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.fivVideo, "field 'fivVideo'", FrescoImageView.class);
    target.flSkills = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.flSkills, "field 'flSkills'", TagFlowLayout.class);
    target.flSchedule = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.flSchedule, "field 'flSchedule'", TagFlowLayout.class);
    target.tvBaseInfoHint = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvBaseInfoHint, "field 'tvBaseInfoHint'", TextView.class);
    target.tvIntoHint = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvIntoHint, "field 'tvIntoHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so the rest of the method
    // works on it while a second call finds null and throws IllegalStateException.
    HnRentTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.clBaseInfo = null;
    target.tvIntroduction = null;
    target.clIntroduction = null;
    target.tvSchedule = null;
    target.clSchedule = null;
    target.clSkills = null;
    target.clVideo = null;
    target.rlVideo = null;
    target.tvVideo = null;
    target.tvSkillsHint = null;
    target.ivVideoArrow = null;
    target.mRentView = null;
    target.fivVideo = null;
    target.flSkills = null;
    target.flSchedule = null;
    target.tvBaseInfoHint = null;
    target.tvIntoHint = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures target; these calls dereference the stored views without a null check, so unbind
    // relies on the constructor having completed.
    view7f0a0192.setOnClickListener(null);
    view7f0a0192 = null;
    view7f0a0196.setOnClickListener(null);
    view7f0a0196 = null;
    view7f0a01a0.setOnClickListener(null);
    view7f0a01a0 = null;
    view7f0a01a1.setOnClickListener(null);
    view7f0a01a1 = null;
    view7f0a01a6.setOnClickListener(null);
    view7f0a01a6 = null;
    view7f0a0985.setOnClickListener(null);
    view7f0a0985 = null;
  }
}
