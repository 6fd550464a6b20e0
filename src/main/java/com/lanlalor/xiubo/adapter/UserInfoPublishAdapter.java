/*
 * Binds each DynamicBean post into the item_publish row: avatar, nickname, time, text, counters
 * and like icon, plus a media area chosen from play_url and cover. A post without a play_url shows
 * no media, one image, or a three-column grid built from the comma-separated cover. A post with a
 * play_url shows its cover under a play icon. Taps open the photo pager through launcher or open
 * the video player. View, like, message and more actions go to the OnDealCallback with the post id
 * and the position read at bind time. The payload overload of onBindViewHolder redraws only the
 * counters and the like icon.
 */
package com.lanlalor.xiubo.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnPhotoPagerActivity;
import com.lanlalor.xiubo.activity.video.SimplePlayerActivity;
import com.lanlalor.xiubo.model.bean.DynamicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.ScreenUtils;
import com.hn.library.view.FrescoImageView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * describe：个人信息发布列表适配器
 */

public class UserInfoPublishAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Set from the constructor's type argument. A value of 1 hides the more button in every row,
     * and any other value shows it; because the field is public, changing it affects only rows
     * bound afterwards.
     */
    public int isLike = 0;//是否是喜欢动态
    /**
     * Receives every row action. The click handlers call it with no null check, so the constructor
     * must be given a non-null callback.
     */
    public OnDealCallback onDealCallback;


    // 0 我的动态 1 我喜欢的。
    public UserInfoPublishAdapter(int type,ArrayList<DynamicBean> data,OnDealCallback onDealCallback) {
        super(R.layout.item_publish, data);
        isLike = type;
        this.onDealCallback = onDealCallback;
    }

    @Override
    public void convert(BaseViewHolder holder, DynamicBean item) {

        // Read once per bind and captured by every click handler below, so callbacks report the
        // position the row had when it was last bound, not when it is tapped.
        int pos = holder.getAdapterPosition();
        FrescoImageView ivAvatar = holder.getView(R.id.ivAvatar);
        ivAvatar.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        TextView tvNickName = holder.getView(R.id.tvNickName);
        TextView tvPublishTime = holder.getView(R.id.tvPublishTime);
        TextView tvContent = holder.getView(R.id.tvContent);
        TextView tvLookNum = holder.getView(R.id.tvLookNum);
        ImageView ivPlay = holder.getView(R.id.ivPlay);
        View ivMore = holder.getView(R.id.ivMore);

        //如果是喜欢动态界面，则屏蔽更多按钮.
        if(1 == isLike){
            // Both branches set visibility explicitly because rows are recycled; setting only GONE
            // would leave a reused row hidden after switching modes.
            ivMore.setVisibility(View.GONE);
        }else{
            ivMore.setVisibility(View.VISIBLE);
        }


        ConstraintLayout rlPicVideo = holder.getView(R.id.rlPicVideo);
        RecyclerView mRecyclerPic = holder.getView(R.id.mRecyclerPic);
        FrescoImageView ivSinglePic = holder.getView(R.id.ivSinglePic);

        ImageView ivLikeNum = holder.getView(R.id.ivLikeNum);
        TextView tvLikeNum = holder.getView(R.id.tvLikeNum);
        TextView tvMsgNum = holder.getView(R.id.tvMsgNum);


        // 判断是否是视频，根据 play_url 是否为空
        if (TextUtils.isEmpty(item.getPlay_url())) {
            // 判断是否有图 根据 图片地址
            if (TextUtils.isEmpty(item.getCover()) || item.getCover().equals(" ")) {
                // A cover that is null, empty or a single space means the post has no images, so
                // the whole media area is hidden.
                rlPicVideo.setVisibility(View.GONE);
            } else {
                rlPicVideo.setVisibility(View.VISIBLE);
                // cover holds comma-separated URLs: "a,b,c" gives three entries and selects the
                // grid, while "a" gives one entry and selects the single image. String.split drops
                // trailing empty strings, so "a," also counts as one.
                List<String> pics = Arrays.asList(item.getCover().split(","));
                // 判断是单张或者多张
                if (pics.size() == 1) {
                    // The play icon and grid are hidden here so that a recycled row that last
                    // showed a video or a grid is reset.
                    ivSinglePic.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.GONE);
                    mRecyclerPic.setVisibility(View.GONE);
                    ivSinglePic.setController(FrescoConfig.getHeadController(pics.get(0)));

                    ivSinglePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the pager at the only picture, then reports the view to the
                            // callback for this post.
                            launcher(v, 0, pics);
                            onDealCallback.onAddViewCount(item.getId(),pos);

                        }
                    });
                } else {
                    ivPlay.setVisibility(View.GONE);
                    ivSinglePic.setVisibility(View.GONE);
                    mRecyclerPic.setVisibility(View.VISIBLE);
                    // A new three-column manager is set on every bind. With vertical scrolling
                    // disabled, the grid never scrolls by itself and vertical drags are left to
                    // the outer list.
                    mRecyclerPic.setLayoutManager(new GridLayoutManager(mContext, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // A fresh PicsAdapter holding this post's picture list is attached on each
                    // bind, so a recycled grid never shows the previous post's pictures.
                    BaseQuickAdapter<String, BaseViewHolder> picsAdapter = new PicsAdapter(pics);
                    mRecyclerPic.setFocusable(false);
                    mRecyclerPic.setVerticalScrollBarEnabled(false);
                    mRecyclerPic.setHorizontalScrollBarEnabled(false);
                    // The decoration is added only when none exists, because the same grid view is
                    // reused across rows and each bind would otherwise stack another set of
                    // offsets.
                    if (mRecyclerPic.getItemDecorationCount() == 0) {
                        mRecyclerPic.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                // One-based index within the grid. Items 4 and later are below the
                                // first row, so they get a 10dp top gap.
                                int pos = parent.getChildAdapterPosition(view) + 1;
                                if (pos > 3) {
                                    outRect.top = ScreenUtils.dp2px(mContext, 10.0f);
                                }
                                // The remainder gives the column: 1 is the left column with a 5dp
                                // right gap, 0 the right column with a 5dp left gap, and 2 the
                                // middle with 5dp on both sides. For example, item 5 gives 5 % 3 =
                                // 2, so it is a middle cell.
                                int matcherPos = pos % 3;
                                if (matcherPos == 0) {
                                    outRect.left = ScreenUtils.dp2px(mContext, 5.0f);
                                } else if (matcherPos == 1) {
                                    outRect.right = ScreenUtils.dp2px(mContext, 5.0f);
                                } else {
                                    outRect.left = ScreenUtils.dp2px(mContext, 5.0f);
                                    outRect.right = ScreenUtils.dp2px(mContext, 5.0f);
                                }
                            }
                        });
                    }
                    mRecyclerPic.setAdapter(picsAdapter);
                    // position is the tapped cell, so the pager opens at that picture of the same
                    // list the grid shows.
                    picsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            launcher(view, position, pics);
                            onDealCallback.onAddViewCount(item.getId(),pos);
                        }
                    });
                }
            }
        } else {
            // A video post with an empty cover hides the media area, so this row offers no way to
            // open the video.
            if (!TextUtils.isEmpty(item.getCover())) {

                mRecyclerPic.setVisibility(View.GONE);
                //设置视频播放的图片
                ivPlay.setVisibility(View.VISIBLE);
                rlPicVideo.setVisibility(View.VISIBLE);
                // The video reuses the single-picture view for its cover, with ivPlay shown over
                // it.
                ivSinglePic.setVisibility(View.VISIBLE);
                ivSinglePic.setController(FrescoConfig.getHeadController(item.getCover()));
                ivSinglePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed play_url is passed as videoUrl along with a fixed title, and
                        // the callback is notified after the player activity is started.
                        mContext.startActivity(
                                new Intent(mContext, SimplePlayerActivity.class)
                                        .putExtra("videoUrl", item.getPlay_url().trim())
                                        .putExtra("title", "视频"));
                        onDealCallback.onAddViewCount(item.getId(),pos);

                    }
                });
            } else {
                rlPicVideo.setVisibility(View.GONE);
            }
        }
        tvNickName.setText(item.getUser_nickname());
        // HnDateUtils formats create_time with a pattern of month and day followed by 24-hour
        // time.
        tvPublishTime.setText(HnDateUtils.dateFormat(item.getCreate_time(), "M月d日 HH:mm"));
        tvContent.setText(item.getTitle());
        // For example, a watch_num of 12 shows as 12次浏览. The payload bind uses the same format, so
        // both paths show identical text.
        tvLookNum.setText(String.format("%s次浏览", item.getWatch_num()));
        tvMsgNum.setText(item.getReply_num());
        tvLikeNum.setText(item.getLike_num());
        // 判断点赞
        if (item.getIs_liked() == 1) {
            // An is_liked value of 1 shows the liked icon, and any other value shows the default
            // one. Both branches set the image because rows are recycled.
            ivLikeNum.setImageResource(R.mipmap.icon_like_p);
        } else {
            ivLikeNum.setImageResource(R.mipmap.page_btn_comment_nor);
        }


        //以下为点击事件处理

        //更多按钮
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is set in every mode, although the button is only visible when
               // isLike is not 1.
               onDealCallback.onMore(item.getId(),pos);
            }
        });

        //点赞按钮
        RxView.clicks(ivLikeNum)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                       // Reached only by clicks that pass throttleFirst: the first click is
                       // forwarded and further clicks within 500 ms are dropped, so a quick double
                       // tap sends a single onLike.
                       onDealCallback.onLike(item.getId(),pos);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
        //消息按钮
        RxView.clicks(tvMsgNum)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        // Message clicks use a 1000 ms throttle window, twice as long as the like
                        // button's.
                        onDealCallback.onMsg(item.getId(),pos);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 启动浏览的Activity
     *
     * @param view     点击的布局
     * @param position 起始的位置
     */
    private void launcher(View view, int position, List<String> pics) {
        int startWidth, startHeight;
        // Copied into a new ArrayList because putStringArrayList needs an ArrayList, and the
        // incoming list may be the fixed-size one from Arrays.asList; the cast below relies on
        // this copy.
        List<String> mTypeLs = new ArrayList<>(pics);
        Intent intent = new Intent(mContext, HnPhotoPagerActivity.class);
        Bundle bundle = new Bundle();
        // Clamped to no less than 0 and no more than the list size. For example, position 2 with
        // three pictures stays 2.
        bundle.putInt("start_pos", Math.min(mTypeLs.size(), Math.max(0, position)));
        int[] locations = new int[2];
        // The screen location and measured size of the tapped view are passed as start_x, start_y,
        // start_w and start_h, giving the pager the rectangle the picture was shown in.
        view.getLocationOnScreen(locations);
        startWidth = view.getMeasuredWidth();
        startHeight = view.getMeasuredHeight();
        bundle.putInt("start_x", locations[0]);
        bundle.putInt("start_y", locations[1]);
        bundle.putInt("start_w", startWidth);
        bundle.putInt("start_h", startHeight);
        bundle.putStringArrayList("photo_list", (ArrayList<String>) mTypeLs);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * 局部更新点赞状态
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, delegated to the two-argument
        // onBindViewHolder, which runs convert. Any payload at all, whatever its content, takes
        // the partial path below.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Reads the current model by position and refreshes only the view count, like count
            // and icon, and reply count, leaving media and listeners as last bound.
            DynamicBean model = getData().get(position);
            holder.setText(R.id.tvLookNum, String.format("%s次浏览", model.getWatch_num()));
            ImageView ivLikeNum = holder.getView(R.id.ivLikeNum);
            // 判断是否点赞
            TextView tvLikeNum = holder.getView(R.id.tvLikeNum);
            tvLikeNum.setText(model.getLike_num());
            if (model.getIs_liked() == 1) {
                ivLikeNum.setImageResource(R.mipmap.icon_like_p);
            } else {
                ivLikeNum.setImageResource(R.mipmap.page_btn_comment_nor);
            }
            holder.setText(R.id.tvMsgNum, model.getReply_num());
        }
    }

    /**
     * Implemented by the host screen. Each method receives the post id and the position captured
     * when the row was bound.
     */
    public  interface OnDealCallback{
        void onAddViewCount(String id,int position);
        void onMsg(String id,int position);
        void onLike(String id,int position);
        void onShare(String id,int position);
        void onMore(String id,int position);
    }
}
