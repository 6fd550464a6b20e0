/*
 * Looks up the eight views of a RecyclerItemNormalHolder's item layout and assigns them to the
 * holder's fields; no click listeners are set. unbind nulls those fields and throws if the binding
 * was already cleared.
 */
package com.lanlalor.xiubo.activity.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class RecyclerItemNormalHolder_ViewBinding implements Unbinder {
  public RecyclerItemNormalHolder target;

  @UiThread
  public RecyclerItemNormalHolder_ViewBinding(RecyclerItemNormalHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the item
    // layout must contain all eight views.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleCoverVideo.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvSee = Utils.findRequiredViewAsType(source, R.id.mTvSee, "field 'mTvSee'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mBoxCare = Utils.findRequiredViewAsType(source, R.id.mBoxCare, "field 'mBoxCare'", CheckBox.class);
    target.mRlConversation = Utils.findRequiredViewAsType(source, R.id.mRlConversation, "field 'mRlConversation'", RelativeLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.mIvShare, "field 'mIvShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerItemNormalHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyVideoPlayer = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvSee = null;
    target.mTvNum = null;
    target.mBoxCare = null;
    target.mRlConversation = null;
    target.mIvShare = null;
  }
}
