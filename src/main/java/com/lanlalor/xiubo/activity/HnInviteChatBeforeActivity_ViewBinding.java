/*
 * Binds the target activity's layout views to its fields and sends clicks on five views to its
 * single onViewClicked handler. The constructor looks up each view under a root, casts those
 * stored on the activity, and keeps every clickable view here so unbind can detach its listener.
 * unbind may run only once; it nulls the activity's view fields and removes all five listeners.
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
import com.hn.library.view.FrescoImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

// View binding helpers wrap Android view lookups for activity fields.

public class HnInviteChatBeforeActivity_ViewBinding implements Unbinder {
  // Runtime view holder that exposes activity layout elements.

  public HnInviteChatBeforeActivity target;

  /**
   * Each field holds one clickable view found in the constructor, kept only so unbind can clear
   * its listener.
   */
  public View view7f0a07d2;
  public View view7f0a0613;
  public View view7f0a0733;
  public View view7f0a05fe;
  public View view7f0a065f;

  @UiThread
  public HnInviteChatBeforeActivity_ViewBinding(HnInviteChatBeforeActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnInviteChatBeforeActivity_ViewBinding(final HnInviteChatBeforeActivity target, View source) {
    // unbind relies on this reference: a null target means the bindings were already cleared.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not a
    // TXCloudVideoView, so a layout mismatch fails here rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.mVideoView, "field 'mVideoView' and method 'onViewClicked'");
    target.mVideoView = Utils.castView(view, R.id.mVideoView, "field 'mVideoView'", TXCloudVideoView.class);
    view7f0a07d2 = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled;
    // every clickable view shares onViewClicked, which receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHead, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
    view7f0a0613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvBg is filled from the view with id mIvImg.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvBg'", FrescoImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mTvStar, "field 'mTvStar'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvFouse, "field 'mTvFouse' and method 'onViewClicked'");
    target.mTvFouse = Utils.castView(view, R.id.mTvFouse, "field 'mTvFouse'", TextView.class);
    view7f0a0733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close and invite views get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
    view7f0a05fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlInvite, "method 'onViewClicked'");
    view7f0a065f = view;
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
    // Mirror setup to detach listeners and release bound fields.
    HnInviteChatBeforeActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIvHead = null;
    target.mIvBg = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mIvPlay = null;
    target.mTvMoney = null;
    target.mTvStar = null;
    target.mTvTitle = null;
    target.mTvFouse = null;

    // Listeners are removed because each anonymous listener holds the activity and would keep it
    // reachable from the views.
    view7f0a07d2.setOnClickListener(null);
    view7f0a07d2 = null;
    view7f0a0613.setOnClickListener(null);
    view7f0a0613 = null;
    view7f0a0733.setOnClickListener(null);
    view7f0a0733 = null;
    view7f0a05fe.setOnClickListener(null);
    view7f0a05fe = null;
    view7f0a065f.setOnClickListener(null);
    view7f0a065f = null;
  }
}
