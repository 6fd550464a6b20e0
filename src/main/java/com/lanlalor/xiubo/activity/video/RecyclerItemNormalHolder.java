/*
 * Binds one short-video feed item to a SampleCoverVideo player row. The constructor binds the
 * item's views and creates one thumbnail image and one option builder, which every later onBind
 * reuses. onBind loads the cover into that image, detaches the image from its old parent, and
 * rebuilds the player options with the item's URL, title and list position. Player callbacks hide
 * the time label once playback is prepared or completes. The fullscreen button is rerouted to
 * resolveFullBtn.
 */
package com.lanlalor.xiubo.activity.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.MiniVideoModel;
import com.hn.library.global.NetConstant;
import com.hn.library.view.FrescoImageView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {

    /**
     * Play tag shared by every holder of this class; together with the play position it identifies
     * which list item owns playback.
     */
    public static final String TAG = "RecyclerView2List";

    @BindView(R.id.video_item_player)
    public SampleCoverVideo gsyVideoPlayer;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvTime)
    public TextView mTvTime;
    @BindView(R.id.mTvSee)
    public TextView mTvSee;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;
    @BindView(R.id.mBoxCare)
    public CheckBox mBoxCare;
    @BindView(R.id.mRlConversation)
    public RelativeLayout mRlConversation;
    @BindView(R.id.mIvShare)
    public ImageView mIvShare;
    /**
     * Kept for the fullscreen call in resolveFullBtn, which needs a Context.
     */
    public Context context = null;
    /**
     * Created once per holder and passed to each build as the thumbnail view.
     */
    public FrescoImageView imageView;
    /**
     * Reused on every bind, so each onBind overwrites all the options it sets before build applies
     * them to gsyVideoPlayer.
     */
    public GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public RecyclerItemNormalHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        imageView = new FrescoImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public void onBind(final int position, MiniVideoModel.DBean.ItemsBean itemsBean) {
        String masterImg =itemsBean.getCover();
        imageView.setImageURI(NetConstant.setImageUri(masterImg));
        // A View can have only one parent. The image is therefore removed from wherever the
        // previous bind attached it before build attaches it again.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        String url = itemsBean.getPlay_url();
        String words = itemsBean.getTitle();
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setSetUpLazy(true)
                .setVideoTitle(words)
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
                        mTvTime.setVisibility(View.GONE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //For processing my custom display logic of the caption bar
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        mTvTime.setVisibility(View.GONE);
                    }

                })
                .build(gsyVideoPlayer);

        // Title and back button are hidden in the list row; onEnterFullscreen sets the title on
        // the fullscreen player.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        // Replaces the player's own fullscreen click with this holder's handler.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
    }

    /**
     * Full-screen display
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Passes the holder's context and two true flags to the player's fullscreen call.
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }


}
