/*
 * Wires the feedback screen's views into HnFeedBackActivity: two text inputs, three picture slots,
 * an add-picture button, a commit button and the add container. Each clickable view (the three
 * pictures, the add button and commit) forwards its taps to the activity's one onClick, which
 * receives the tapped view so it can tell them apart. The clickable views are kept in
 * view-prefixed fields so that unbind can remove their listeners after nulling the activity's
 * fields. unbind throws if it is called twice.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;

public class HnFeedBackActivity_ViewBinding implements Unbinder {
  public HnFeedBackActivity target;

  public View view7f0a049f;

  public View view7f0a04a0;

  public View view7f0a04a1;

  public View view7f0a0463;

  public View view7f0a0c9a;

  @UiThread
  public HnFeedBackActivity_ViewBinding(HnFeedBackActivity target) {
    // Binding against the decor view searches the whole window. Calling this before the layout is
    // set makes the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnFeedBackActivity_ViewBinding(final HnFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Text fields are looked up and cast in one step because they need no listener.
    target.etData = Utils.findRequiredViewAsType(source, R.id.et_data, "field 'etData'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onClick'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", FrescoImageView.class);
    view7f0a049f = view;
    // Debouncing listeners drop a tap that arrives right after another accepted one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onClick'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", FrescoImageView.class);
    view7f0a04a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onClick'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", FrescoImageView.class);
    view7f0a04a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view7f0a0463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // etWay is cast to the library's HnEditText type, so castView fails if the layout holds a
    // plain EditText at this id.
    target.etWay = Utils.findRequiredViewAsType(source, R.id.et_way, "field 'etWay'", HnEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0a0c9a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llAdd is bound without a listener; taps to add pictures go through ivAdd instead.
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etData = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivAdd = null;
    target.etWay = null;
    target.tvCommit = null;
    target.llAdd = null;

    // Listeners are removed after the activity's fields are nulled. The retained view references
    // make this possible, since the activity's own fields are already null.
    view7f0a049f.setOnClickListener(null);
    view7f0a049f = null;
    view7f0a04a0.setOnClickListener(null);
    view7f0a04a0 = null;
    view7f0a04a1.setOnClickListener(null);
    view7f0a04a1 = null;
    view7f0a0463.setOnClickListener(null);
    view7f0a0463 = null;
    view7f0a0c9a.setOnClickListener(null);
    view7f0a0c9a = null;
  }
}
