/*
 * Wires PublishVideoEditActivity's fields to views in its layout and routes its clickable views to
 * onViewClicked. The constructor looks up each required view and casts it to the field's type. For
 * the five clickable views it also keeps the View in a field here, so unbind can later remove its
 * listener. unbind nulls every view field on the activity, removes those listeners, and can run
 * only once.
 */
package com.lanlalor.xiubo.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

/**
 * Holds the bound activity in target until unbind. A null target is how a second unbind is
 * detected.
 */
public class PublishVideoEditActivity_ViewBinding implements Unbinder {
  public PublishVideoEditActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  public View rlLocationView;

  public View mTvPublishView;

  public View mTvSaveView;

  public View rlSmallCategoryView;

  public View rlTopicView;

  @UiThread
  public PublishVideoEditActivity_ViewBinding(PublishVideoEditActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoEditActivity_ViewBinding(final PublishVideoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout edit that drops a view fails at bind time.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.tvVideoCategory = Utils.findRequiredViewAsType(source, R.id.tvVideoCategory, "field 'tvVideoCategory'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // Clickable views are fetched as plain Views and then cast, so the same View object can be
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlLocation, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    rlLocationView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSmallCategory = Utils.findRequiredViewAsType(source, R.id.tvSmallCategory, "field 'tvSmallCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvPublish, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = Utils.castView(view, R.id.mTvPublish, "field 'mTvPublish'", TextView.class);
    mTvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvSave is looked up with the other R class's id. That is the same id listed in the
    // activity's @OnClick, so the two must stay in step.
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mTvSave, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, com.luskk.jskg.R.id.mTvSave, "field 'mTvSave'", TextView.class);
    mTvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSmallCategory, "field 'rlSmallCategory' and method 'onViewClicked'");
    target.rlSmallCategory = Utils.castView(view, R.id.rlSmallCategory, "field 'rlSmallCategory'", RelativeLayout.class);
    rlSmallCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTopic, "field 'rlTopic' and method 'onViewClicked'");
    target.rlTopic = Utils.castView(view, R.id.rlTopic, "field 'rlTopic'", RelativeLayout.class);
    rlTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoEditActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.cv = null;
    target.tvVideoCategory = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.tvSmallCategory = null;
    target.mTvPublish = null;
    target.mTvSave = null;
    target.rlSmallCategory = null;
    target.rlTopic = null;
    target.tvTopic = null;
    target.etTitle = null;

    // The listeners capture target, so removing them stops the kept Views from reaching the
    // activity.
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    mTvPublishView.setOnClickListener(null);
    mTvPublishView = null;
    mTvSaveView.setOnClickListener(null);
    mTvSaveView = null;
    rlSmallCategoryView.setOnClickListener(null);
    rlSmallCategoryView = null;
    rlTopicView.setOnClickListener(null);
    rlTopicView = null;
  }
}
