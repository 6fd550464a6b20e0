/*
 * Shows gift notices as strips that scroll horizontally through one RelativeLayout channel.
 * mStartAnimation marks the channel busy and builds a row of colored text and 15dp images from the
 * notice's top message list. It then slides the row from the right screen edge to just past the
 * left edge. When the slide ends, the strip is removed and the owning DanmakuLinhorManager is
 * asked to poll again, so the channel and its manager form a loop that drains the manager's queue.
 * clearChildView removes whatever strips are still attached.
 */
package com.peltabex.livelibrary.widget.danmu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hn.library.utils.HnLogUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.GiftNoticeBean;
import com.peltabex.livelibrary.util.HnLiveScreentUtils;

import java.util.ArrayList;
import java.util.List;

public class DanmakuLinearChannel extends RelativeLayout {
    /**
     * DanmakuLinhorManager.looperDan reads this to skip busy channels. mStartAnimation sets it,
     * and it is cleared when a slide ends or when clearAll runs.
     */
    public boolean isRunning = false;
    public GiftNoticeBean mEntity;
    public View mRootView;
    /**
     * TAG
     */
    public String TAG = "DanmakuChannel";
    /**
     * The manager notified when a slide ends; while this is null, a finished channel never pulls
     * the next queued entry.
     */
    public DanmakuLinhorManager danAction;
    public Context context;

    public DanmakuLinhorManager getDanAction() {
        return danAction;
    }

    public void setDanAction(DanmakuLinhorManager danAction) {
        this.danAction = danAction;
    }

    public DanmakuLinearChannel(Context context) {
        this(context, null);
        this.context = context;
    }

    public DanmakuLinearChannel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public DanmakuLinearChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DanmakuLinearChannel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.live_danmaku_channel_layout, null);
        if (Build.VERSION.SDK_INT >= 21) {
            this.setClipToOutline(false);
        }
    }

    public void setDanmakuEntity(GiftNoticeBean entity) {
        mEntity = entity;

    }

    /**
     * Strips currently sliding in this channel: added when a slide starts, removed when it ends,
     * and walked by clearChildView.
     */
    public List<View> views = new ArrayList<>();

    public void mStartAnimation(GiftNoticeBean danEntity, int index) {
        isRunning = true;
        setDanmakuEntity(danEntity);
        if (mEntity != null) {
            final View view = View.inflate(getContext(), R.layout.live_danmu_hor, null);
            view.setBackgroundResource(R.drawable.bg_gift);
            LinearLayout linView = view.findViewById(R.id.lin_view);
            GiftNoticeBean.DataBean data = danEntity.getData();
            if (data != null) {
                // Any exception while building the row, such as a malformed color string or a
                // missing top block, stops the loop early; the strip still slides with the pieces
                // already added.
                try {
                    List<GiftNoticeBean.MsgBean> msgb = data.getTop().getMsg();
                    for (GiftNoticeBean.MsgBean msgBean : msgb) {
                        // Items typed msg become text whose color is a hex string stored without
                        // its leading #; every other type is treated as an image source that Glide
                        // loads at 15dp square.
                        if (msgBean.getType().equals("msg")) {
                            TextView textView = new TextView(getContext());
                            textView.setTextColor(Color.parseColor("#" + msgBean.getColor()));
                            textView.setTextSize(14);
                            textView.setText(msgBean.getStr() + " ");
                            linView.addView(textView);
                        } else {
                            ImageView imageView = new ImageView(getContext());
                            String str = msgBean.getStr();
                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
                            Glide.with(getContext()).load(imageView).override(size, size).load(str).into(imageView);
                            linView.addView(imageView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The measured width sets the end offset so that the strip leaves the screen
            // completely.
            view.measure(-1, -1);//计算view的宽高
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            int leftMargin;
            leftMargin = HnLiveScreentUtils.getScreenW(getContext());
            HnLogUtils.d(TAG, "leftMargin:" + leftMargin);
            HnLogUtils.d(TAG, "measuredWidth:" + measuredWidth);
            // Example: on a 1080px-wide screen, a 300px strip starts at translationX 1080, just
            // past the right edge, and ends at -300, fully past the left edge, 10 seconds later.
            ObjectAnimator animator = AnimationHelper.createTranslateAnim(view, leftMargin, -measuredWidth);//平移动画
            animator.start();//开启平移动画
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @TargetApi(17)
                @Override
                public void onAnimationEnd(Animator animation) {
                    //弹幕完美消失。。。
                    if (!((Activity) getContext()).isDestroyed()) {
                        // Posting defers the removal and the next poll until after this callback
                        // returns. By then isRunning below is already false, so looperDan can hand
                        // this channel a new entry.
                        new Handler().post(new Runnable() {
                            public void run() {
                                view.clearAnimation();//清除动画
                                removeView(view);//删除
                                if (danAction != null) {
                                    danAction.pollDanmu();//next
                                }
                            }
                        });
                    }
                    views.remove(view);
                    isRunning = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            views.add(view);
            addView(view);//添加至布局
        }
    }

    /**
     * 清除子布局
     */
    public void clearChildView() {
        int childCount = getChildCount();
        for (int i = 0; i < views.size(); i++) {
            views.get(i).clearAnimation();
        }

        HnLogUtils.i(TAG, "清除子布局" + childCount);
        // The child count is read before any removal, so removing index 0 that many times empties
        // the layout.
        for (int i = 0; i < childCount; i++) {
            // 每次移除首个子布局，后面的子布局会前移
            removeViewAt(0);
            HnLogUtils.i(TAG, "清除字布局");
        }

    }
}
