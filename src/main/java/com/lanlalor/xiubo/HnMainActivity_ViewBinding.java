/*
 * Looks up HnMainActivity's five bottom-bar buttons and five other views under a given root and
 * writes them into the activity's fields. Clicks on the five buttons all go to the activity's
 * single onClick. The button views are also kept in this object's own fields, because unbind
 * clears the activity's fields first and still has to detach their listeners afterwards. Build it
 * only once the layout is inflated, and call unbind only once.
 */
package com.lanlalor.xiubo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hn.library.view.ImageTextButton;

public class HnMainActivity_ViewBinding implements Unbinder {
  public HnMainActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  public View viewIbhome;
  public View viewIbsmallvideo;
  public View viewIbmsg;
  public View viewIbmine;
  public View viewIbcenter;

  @UiThread
  public HnMainActivity_ViewBinding(HnMainActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMainActivity_ViewBinding(final HnMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted text is used only in that error message.
    view = Utils.findRequiredView(source, R.id.ib_home, "field 'mIbHome' and method 'onClick'");
    target.mIbHome = Utils.castView(view, R.id.ib_home, "field 'mIbHome'", ImageTextButton.class);
    viewIbhome = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. Every button passes the clicked view, so the one onClick can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_small_video, "field 'mIbSmallVideo' and method 'onClick'");
    target.mIbSmallVideo = Utils.castView(view, R.id.ib_small_video, "field 'mIbSmallVideo'", ImageTextButton.class);
    viewIbsmallvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_msg, "field 'mIbMsg' and method 'onClick'");
    target.mIbMsg = Utils.castView(view, R.id.ib_msg, "field 'mIbMsg'", ImageTextButton.class);
    viewIbmsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_mine, "field 'mIbMine' and method 'onClick'");
    target.mIbMine = Utils.castView(view, R.id.ib_mine, "field 'mIbMine'", ImageTextButton.class);
    viewIbmine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_center, "field 'mIbCenter' and method 'onClick'");
    // The center button is bound as a plain View, not an ImageTextButton.
    target.mIbCenter = Utils.castView(view, R.id.ib_center, "field 'mIbCenter'", View.class);
    viewIbcenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click listener, so unbind only nulls their fields.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
    target.mMainBar = Utils.findRequiredViewAsType(source, R.id.main_bar, "field 'mMainBar'", LinearLayout.class);
    target.bgShape = Utils.findRequiredView(source, R.id.bgShape, "field 'bgShape'");
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    target.mTvNewMsg = Utils.findRequiredViewAsType(source, R.id.mTvNewMsg, "field 'mTvNewMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMainActivity target = this.target;
    // A second unbind throws, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbMine = null;
    target.mIbHome = null;
    target.mIbMsg = null;
    target.mIbSmallVideo = null;
    target.mIbCenter = null;
    target.mContentLayout = null;
    target.mMainBar = null;
    target.bgShape = null;
    target.mTvSign = null;
    target.mTvNewMsg = null;

    // Uses the kept references, because the activity's fields are already null at this point.
    viewIbhome.setOnClickListener(null);
    viewIbhome = null;

    viewIbsmallvideo.setOnClickListener(null);
    viewIbsmallvideo = null;

    viewIbmsg.setOnClickListener(null);
    viewIbmsg = null;

    viewIbmine.setOnClickListener(null);
    viewIbmine = null;

    viewIbcenter.setOnClickListener(null);
    viewIbcenter = null;
  }
}
