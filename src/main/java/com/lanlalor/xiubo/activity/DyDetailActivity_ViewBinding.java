/*
 * Binds the views of a screen showing one post (author, media, counters, reply list) into fields
 * of DyDetailActivity, and clears them again. The one-argument constructor uses the activity's
 * window decor view as the root and hands off to the two-argument one. That constructor looks up
 * each view by id under the root and casts it to the field's type; unbind later nulls the same
 * fields. It must be built after the layout is set, since every lookup is required.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.FrescoImageView;

public class DyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; null means the bindings were already cleared.
   */
  public DyDetailActivity target;

  @UiThread
  public DyDetailActivity_ViewBinding(DyDetailActivity target) {
    // Searching the whole window means views from included layouts are found too, as long as they
    // are attached when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DyDetailActivity_ViewBinding(DyDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field, such as "field 'ivAvatar'", when the id is
    // missing under source or the view has another type, so a layout change must keep every id
    // used here.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", FrescoImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tvPublishTime, "field 'tvPublishTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.mRecyclerPic, "field 'mRecyclerPic'", RecyclerView.class);
    // The field and the id differ: ivSinglePicOrVideoCover is filled from R.id.ivSinglePic.
    target.ivSinglePicOrVideoCover = Utils.findRequiredViewAsType(source, R.id.ivSinglePic, "field 'ivSinglePicOrVideoCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.rlPicVideo = Utils.findRequiredViewAsType(source, R.id.rlPicVideo, "field 'rlPicVideo'", RelativeLayout.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tvLookNum, "field 'tvLookNum'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    // The ids for mLoading, tvCancel, mRecycler and mRefresh come from com.imlibrary.R, so those
    // views must carry the library's ids in the layout.
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    target.ivLikeNum = Utils.findRequiredViewAsType(source, R.id.ivLikeNum, "field 'ivLikeNum'", AppCompatImageButton.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.llLikeNum = Utils.findRequiredViewAsType(source, R.id.llLikeNum, "field 'llLikeNum'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.etReply, "field 'etReply'", EditText.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tvReplyNum, "field 'tvReplyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DyDetailActivity target = this.target;
    // A second unbind call ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same twenty-one fields set in the constructor are nulled here, so the activity drops its
    // view references after unbinding.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvPublishTime = null;
    target.tvContent = null;
    target.mRecyclerPic = null;
    target.ivSinglePicOrVideoCover = null;
    target.ivPlay = null;
    target.rlPicVideo = null;
    target.tvLookNum = null;
    target.tvMsgNum = null;
    target.tvShare = null;
    target.mLoading = null;
    target.ivLikeNum = null;
    target.tvLikeNum = null;
    target.llLikeNum = null;
    target.tvCancel = null;
    target.tvSend = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.etReply = null;
    target.tvReplyNum = null;
  }
}
