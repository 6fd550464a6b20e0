/*
 * Connects a HnPlayBackVideoActivity to its layout. The constructor looks up the video view, play
 * button, time text, seek bar and image by id and stores them in the activity's fields. Taps on
 * the play and close views go to the activity's onClick through debouncing listeners. unbind
 * clears every bound field and detaches both listeners, and it may run only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.FrescoImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class HnPlayBackVideoActivity_ViewBinding implements Unbinder {
  public HnPlayBackVideoActivity target;

  public View view7f0a05fe;

  public View view7f0a0629;

  @UiThread
  public HnPlayBackVideoActivity_ViewBinding(HnPlayBackVideoActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnPlayBackVideoActivity_ViewBinding(final HnPlayBackVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.mIvPlay, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
    // Kept so unbind can detach this listener later.
    view7f0a0629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTextProgress'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekbar, "field 'mSeekBar'", SeekBar.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    // The close view gets only a click handler and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onClick'");
    view7f0a05fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnPlayBackVideoActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIvPlay = null;
    target.mTextProgress = null;
    target.mSeekBar = null;
    target.mIvImg = null;

    // Detaching the listeners stops these views from holding anonymous listeners that still refer
    // to the activity.
    view7f0a0629.setOnClickListener(null);
    view7f0a0629 = null;
    view7f0a05fe.setOnClickListener(null);
    view7f0a05fe = null;
  }
}
