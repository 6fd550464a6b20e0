/*
 * Connects the video publish screen's views to the activity's fields and sends clicks on four
 * views to its one onClick handler. unbind undoes both steps. The constructor finds each required
 * view under the source view, casting it where the field has a specific type. It keeps every
 * clicked view in a field so unbind can detach that view's listener later. unbind may run only
 * once: it clears target first, so a second call throws.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.HnEditText;

public class HnVideoPublishBeforeActivity_ViewBinding implements Unbinder {
  public HnVideoPublishBeforeActivity target;

  public View view7f0a0794;

  public View view7f0a05f3;

  public View view7f0a0657;

  public View view7f0a0787;

  @UiThread
  public HnVideoPublishBeforeActivity_ViewBinding(HnVideoPublishBeforeActivity target) {
    // The one-argument form searches from the activity window's decor view, which holds every view
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnVideoPublishBeforeActivity_ViewBinding(final HnVideoPublishBeforeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.mEtTitle, "field 'mEtTitle'", HnEditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mTvCate = Utils.findRequiredViewAsType(source, R.id.mTvCate, "field 'mTvCate'", TextView.class);
    target.mIvCate = Utils.findRequiredViewAsType(source, R.id.mIvCate, "field 'mIvCate'", ImageView.class);
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mTvSave, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, com.luskk.jskg.R.id.mTvSave, "field 'mTvSave'", TextView.class);
    // mTvSave is both a field and a click target, so the one view that was found serves both
    // roles. It is stored here so unbind can remove its listener.
    view7f0a0794 = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not call
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvBack, mLlCate and mTvPublish have no fields. They are looked up only to attach a handler,
    // and because all four handlers call the same target.onClick, that method must tell them apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onClick'");
    view7f0a05f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlCate, "method 'onClick'");
    view7f0a0657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPublish, "method 'onClick'");
    view7f0a0787 = view;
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
    HnVideoPublishBeforeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvNum = null;
    target.mTvCate = null;
    target.mIvCate = null;
    target.mTvSave = null;

    // Each listener holds the activity through the captured target, so removing the listeners
    // breaks the link from these views back to the activity.
    view7f0a0794.setOnClickListener(null);
    view7f0a0794 = null;
    view7f0a05f3.setOnClickListener(null);
    view7f0a05f3 = null;
    view7f0a0657.setOnClickListener(null);
    view7f0a0657 = null;
    view7f0a0787.setOnClickListener(null);
    view7f0a0787 = null;
  }
}
