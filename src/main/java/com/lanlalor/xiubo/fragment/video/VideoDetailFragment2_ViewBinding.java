/*
 * Butter Knife binding for VideoDetailFragment2 that fills its view fields and routes clicks from
 * twelve views to the fragment's single onClick. Each clickable view is kept in a field of this
 * binding, so unbind can remove its listener and drop the reference after clearing the fragment's
 * own fields. Calling unbind a second time throws.
 */
package com.lanlalor.xiubo.fragment.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.PlayView;
import com.reslibrarytwo.HnSkinTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoDetailFragment2_ViewBinding implements Unbinder {
	public VideoDetailFragment2 target;

	/**
	 * The twelve clickable views, kept here only so unbind can detach their listeners. Some of
	 * them have no field in the fragment.
	 */
	public View mIvImgView;
	public View ivFouseView;
	public View mICloseView;
	public View mIvMoreView;
	public View mIvZanView;
	public View mIvCommView;
	public View mIvShareView;
	public View ivSendGiftView;
	public View mIvBackView;
	public View mTvCommView;
	public View mTvFinishView;
	public View mTvGoToView;

	@UiThread
	public VideoDetailFragment2_ViewBinding(final VideoDetailFragment2 target, View source) {
		this.target = target;

		View view;
		target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", TXCloudVideoView.class);
		target.mViewClick = Utils.findRequiredViewAsType(source, R.id.mViewClick, "field 'mViewClick'", PlayView.class);
		// A view that needs both a field and a listener is found once and then cast, so the same
		// instance gets the field value and the listener.
		view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onClick'");
		target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
		mIvImgView = view;
		// Each listener here forwards the clicked view to the same target.onClick, so that method
		// has to tell the twelve sources apart by the view it receives. The debouncing base class
		// filters out rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", FrescoImageView.class);
		target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ivFouse, "field 'ivFouse' and method 'onClick'");
		target.ivFouse = Utils.castView(view, R.id.ivFouse, "field 'ivFouse'", AppCompatImageButton.class);
		ivFouseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mIClose, "field 'mIClose' and method 'onClick'");
		target.mIClose = Utils.castView(view, R.id.mIClose, "field 'mIClose'", ImageView.class);
		mICloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// This id and the field are taken from the com.luskk.jskg R class, not from the package R
		// imported above.
		view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mIvMore, "field 'mIvMore' and method 'onClick'");
		target.mIvMore = Utils.castView(view, com.luskk.jskg.R.id.mIvMore, "field 'mIvMore'", ImageView.class);
		mIvMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The id R.id.mIvZan fills the field mTvZan as an HnSkinTextView. The same pattern holds
		// for mIvComm to mTvComm and mIvShare to mTvShare.
		view = Utils.findRequiredView(source, R.id.mIvZan, "field 'mTvZan' and method 'onClick'");
		target.mTvZan = Utils.castView(view, R.id.mIvZan, "field 'mTvZan'", HnSkinTextView.class);
		mIvZanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mIvComm, "field 'mTvComm' and method 'onClick'");
		target.mTvComm = Utils.castView(view, R.id.mIvComm, "field 'mTvComm'", TextView.class);
		mIvCommView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mIvShare, "field 'mTvShare' and method 'onClick'");
		target.mTvShare = Utils.castView(view, R.id.mIvShare, "field 'mTvShare'", TextView.class);
		mIvShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ivSendGift, "field 'ivSendGift' and method 'onClick'");
		target.ivSendGift = Utils.castView(view, R.id.ivSendGift, "field 'ivSendGift'", ImageView.class);
		ivSendGiftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.video_load = Utils.findRequiredViewAsType(source, R.id.video_load, "field 'video_load'", HnLoadingLayout.class);
		target.mTvDialogDetail = Utils.findRequiredViewAsType(source, R.id.mTvDialogDetail, "field 'mTvDialogDetail'", TextView.class);
		target.mRlPayDialog = Utils.findRequiredViewAsType(source, R.id.mRlPayDialog, "field 'mRlPayDialog'", RelativeLayout.class);
		// Views from here to the end get only a click listener and no fragment field. R.id.mTvComm
		// below is a separate view from R.id.mIvComm, which fills the field mTvComm.
		view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onClick'");
		mIvBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mTvComm, "method 'onClick'");
		mTvCommView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mTvFinish, "method 'onClick'");
		mTvFinishView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mTvGoTo, "method 'onClick'");
		mTvGoToView = view;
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
		VideoDetailFragment2 target = this.target;
		// The target is cleared on the first call, so any later call fails here before any field
		// or listener is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clears every field this binding set on the fragment, including those of the views that
		// only have a field and no listener.
		target.mVideoView = null;
		target.mViewClick = null;
		target.mIvImg = null;
		target.mIvBg = null;
		target.mIvPlay = null;
		target.ivFouse = null;
		target.mIClose = null;
		target.mIvMore = null;
		target.mTvZan = null;
		target.mTvComm = null;
		target.mTvShare = null;
		target.tvTitle = null;
		target.tvAuthor = null;
		target.ivSendGift = null;
		target.video_load = null;
		target.mTvDialogDetail = null;
		target.mRlPayDialog = null;

		// Each stored view drops its listener before its reference is cleared, so a view that
		// outlives the binding no longer calls onClick on the fragment.
		mIvImgView.setOnClickListener(null);
		mIvImgView = null;
		ivFouseView.setOnClickListener(null);
		ivFouseView = null;
		mICloseView.setOnClickListener(null);
		mICloseView = null;
		mIvMoreView.setOnClickListener(null);
		mIvMoreView = null;
		mIvZanView.setOnClickListener(null);
		mIvZanView = null;
		mIvCommView.setOnClickListener(null);
		mIvCommView = null;
		mIvShareView.setOnClickListener(null);
		mIvShareView = null;
		ivSendGiftView.setOnClickListener(null);
		ivSendGiftView = null;
		mIvBackView.setOnClickListener(null);
		mIvBackView = null;
		mTvCommView.setOnClickListener(null);
		mTvCommView = null;
		mTvFinishView.setOnClickListener(null);
		mTvFinishView = null;
		mTvGoToView.setOnClickListener(null);
		mTvGoToView = null;
	}
}
