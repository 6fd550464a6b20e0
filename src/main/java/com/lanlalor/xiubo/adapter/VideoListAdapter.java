/*
 * Binds mini video items into item_video rows and handles playback and collect toggling. Tapping
 * the title or cover makes startVideo configure the row's SampleCoverVideo through the shared
 * gsyVideoOptionBuilder, with sound muted except in fullscreen. Tapping the row body opens
 * SimpleDetailActivity with the item. The collect checkbox calls careVideo, which posts collect or
 * cancelCollect and writes the new state back into the item on success. Duration is shown as
 * minutes:seconds and play count in units of ten thousand.
 */
package com.lanlalor.xiubo.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.video.SampleCoverVideo;
import com.lanlalor.xiubo.activity.video.SimpleDetailActivity;
import com.lanlalor.xiubo.model.MiniVideoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hn.library.global.NetConstant;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * describe：热门视频列表适配器
 */

public class VideoListAdapter extends BaseQuickAdapter<MiniVideoModel.DBean.ItemsBean, BaseViewHolder> {

    public VideoListAdapter(List<MiniVideoModel.DBean.ItemsBean> data) {
        super(R.layout.item_video, data);
    }

    /**
     * One builder is shared by all rows. startVideo overwrites its settings and builds it onto the
     * tapped row's player each time.
     */
    public GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    @Override
    public void convert(final BaseViewHolder helper,final MiniVideoModel.DBean.ItemsBean item) {
        final SampleCoverVideo mSampleVideo = helper.getView(R.id.mSampleVideo);
        TextView mTvTitle = helper.getView(R.id.mTvTitle);
        TextView mTvTime = helper.getView(R.id.mTvTime);
        TextView mTvSee = helper.getView(R.id.mTvSee);
        TextView mTvNum = helper.getView(R.id.mTvNum);
        CheckBox mBoxCare = helper.getView(R.id.mBoxCare);
        SimpleDraweeView mIvLogo = (FrescoImageView) helper.getView(R.id.mIvLogo);

        // Title and cover taps both call startVideo, with the position read at tap time through
        // getPosition.
        helper.getView(R.id.mTvTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo(item.getPlay_url(), item.getTitle(), helper.getPosition(), mSampleVideo);
            }
        });
        helper.getView(R.id.mIvLogo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo(item.getPlay_url(),item.getTitle(),helper.getPosition(),mSampleVideo);
            }
        });
        helper.getView(R.id.mRlConversation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item is passed as the bean extra, which compiles only because the item
                // type is Serializable or Parcelable.
                helper.itemView.getContext().startActivity(new Intent(helper.itemView.getContext(), SimpleDetailActivity.class).putExtra("bean",item));
            }
        });
        helper.getView(R.id.mIvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnToastUtils.showToastShort("分享视频");
            }
        });
        mIvLogo.setImageURI(NetConstant.setImageUri(item.getCover()));
        mTvTitle.setText(item.getTitle());
        // comment_num is parsed as an integer. Zero hides the count; otherwise the raw string is
        // shown.
        if (Integer.valueOf(item.getComment_num()) == 0) {
            mTvNum.setVisibility(View.GONE);
        } else {
            mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText(item.getComment_num());
        }
        // Only the exact string "0" leaves the box unchecked. Any other value, including null,
        // checks it.
        if (TextUtils.equals(item.getIs_collect(), "0")) {
            mBoxCare.setChecked(false);
        } else {
            mBoxCare.setChecked(true);
        }
        // Duration in seconds is split into minutes and zero-padded seconds. For example, 125
        // gives 2 and 5, shown as 2:05.
        String minutes = Integer.valueOf(item.getDuration()) / 60 + "";
        String seconds = Integer.valueOf(item.getDuration()) % 60 + "";
        mTvTime.setText(minutes + ":" + (seconds.length() == 1 ? "0" + seconds : seconds));
        try {
            // Counts under 10000 are shown as they are. Larger counts are shown in ten-thousands
            // with one truncated decimal: 123456 gives 12 and 3, shown as 12.3次浏览. If play_num
            // does not parse, the catch shows the raw value.
            if (Integer.valueOf(item.getPlay_num()) / 10000 == 0) {
                mTvSee.setText(item.getPlay_num() + "次浏览");
            } else {
                String tenThousands = Integer.valueOf(item.getPlay_num()) / 10000 + "";
                String tenths = (Integer.valueOf(item.getPlay_num()) % 10000) / 1000 + "";
                mTvSee.setText(tenThousands + "." + tenths + "次浏览");
            }
        } catch (Exception e) {
            mTvSee.setText(item.getPlay_num() + "次浏览");
        }

        mBoxCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked is the
                // state being requested. The box stays disabled until the request answers, so a
                // second tap cannot start another request.
                mBoxCare.setEnabled(false);
                if (mBoxCare.isChecked()) {
                    careVideo(item.getId(), true, mBoxCare, helper.getPosition());
                } else {
                    careVideo(item.getId(), false, mBoxCare, helper.getPosition());
                }
            }
        });
    }

    /**
     * 视频播放
     */
    private void startVideo(String url, String title, int position, final SampleCoverVideo gsyVideoPlayer) {
        // setSetUpLazy defers player setup until playback. setPlayTag with TAG and setPlayPosition
        // with the row position identify which row of this list is playing.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(url)
                .setSetUpLazy(true)
                .setVideoTitle(title)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Playback starts muted unless the player is already fullscreen.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            //静音，声音问题
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //退出全屏后静音
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Entering fullscreen unmutes and sets the first callback argument as the
                        // fullscreen player's title. Leaving fullscreen mutes again.
                        GSYVideoManager.instance().setNeedMute(false);
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                    }
                }).build(gsyVideoPlayer);


        // The inline player hides its title and back button, so the title appears only in
        // fullscreen.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
    }

    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // The two true flags are the action bar and status bar arguments of startWindowFullscreen.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }


    /**
     * 收藏或取消收藏视频
     */
    private void careVideo(final String id, final boolean yesType, final CheckBox mBoxCare, final int position) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        String url;
        String path_ex;
        // url is the requested action and path_ex its opposite. yesType true selects collect,
        // false selects cancelCollect, and both paths go to postRequest.
        if (yesType) {
            url = "/microvideo/video/collect";
            path_ex = "/microvideo/video/cancelCollect";
        } else {
            url = "/microvideo/video/cancelCollect";
            path_ex = "/microvideo/video/collect";
        }
        HnHttpUtils.postRequest(url, params, path_ex, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String message) {
                if (VideoListAdapter.this == null) return;
                // On success the stored flag becomes "1" or "0", so a rebind keeps the checkbox in
                // its new state. position is the one read when the box was tapped.
                mData.get(position).setIs_collect(yesType ? "1" : "0");
                mBoxCare.setEnabled(true);
            }

            @Override
            public void hnErr(int code, String message) {
                if (VideoListAdapter.this == null) return;
                // On failure a toast shows the server message and the box is re-enabled. The
                // item's stored flag is not changed, so a later rebind shows the previous state.
                HnToastUtils.showToastShort(message);
                mBoxCare.setEnabled(true);
            }
        });

    }
}
