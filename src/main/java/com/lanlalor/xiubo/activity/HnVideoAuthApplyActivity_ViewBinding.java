/*
 * Binds the views of a HnVideoAuthApplyActivity layout to that activity's fields and sends clicks
 * on five of them to its single onClick method. The constructor finds each view by id under the
 * source view and casts it to the field's type. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this by nulling the
 * activity's fields and detaching every listener. It may run only once, because it clears target
 * first.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.squprogress.SquareProgressBar;

public class HnVideoAuthApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings are already
   * cleared.
   */
  public HnVideoAuthApplyActivity target;

  /**
   * The clickable views are kept in this binding as well as in the activity, so unbind can still
   * reach them to remove listeners after the activity's fields are nulled.
   */
  public View mIvBackView;

  public View mIvAddView;

  public View mTvEditView;

  public View mSqProView;

  public View mTvSumbitView;

  @UiThread
  public HnVideoAuthApplyActivity_ViewBinding(HnVideoAuthApplyActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set, or findRequiredView throws for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnVideoAuthApplyActivity_ViewBinding(final HnVideoAuthApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which has to tell the views apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvAdd, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
    mIvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvStatue = Utils.findRequiredViewAsType(source, R.id.mTvStatue, "field 'mTvStatue'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.mTvDetail, "field 'mTvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvEdit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.mTvEdit, "field 'mTvEdit'", TextView.class);
    mTvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLAdd = Utils.findRequiredViewAsType(source, R.id.mLLAdd, "field 'mLLAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mSqPro, "field 'mSqPro' and method 'onClick'");
    target.mSqPro = Utils.castView(view, R.id.mSqPro, "field 'mSqPro'", SquareProgressBar.class);
    mSqProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.mTvProgress, "field 'mTvProgress'", TextView.class);
    target.mLlPublishing = Utils.findRequiredViewAsType(source, R.id.mLlPublishing, "field 'mLlPublishing'", LinearLayout.class);
    target.mLlPublished = Utils.findRequiredViewAsType(source, R.id.mLlPublished, "field 'mLlPublished'", LinearLayout.class);
    target.mLLPro = Utils.findRequiredViewAsType(source, R.id.mLLPro, "field 'mLLPro'", LinearLayout.class);
    // The submit view is bound only for its click; the activity gets no field for it, so
    // mTvSumbitView is its only reference here.
    view = Utils.findRequiredView(source, R.id.mTvSumbit, "method 'onClick'");
    mTvSumbitView = view;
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
    HnVideoAuthApplyActivity target = this.target;
    // A second call throws instead of passing silently; target is read and cleared before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvAdd = null;
    target.mTvTitle = null;
    target.mTvStatue = null;
    target.mTvDetail = null;
    target.mTvEdit = null;
    target.mLLAdd = null;
    target.mSqPro = null;
    target.mTvProgress = null;
    target.mLlPublishing = null;
    target.mLlPublished = null;
    target.mLLPro = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvAddView.setOnClickListener(null);
    mIvAddView = null;
    mTvEditView.setOnClickListener(null);
    mTvEditView = null;
    mSqProView.setOnClickListener(null);
    mSqProView = null;
    mTvSumbitView.setOnClickListener(null);
    mTvSumbitView = null;
  }
}
