/*
 * Builds a horizontally scrolling background that stretches to fit a given content view. A header
 * image sits before the content, and behind them runs a row of repeated middle images that ends in
 * a tail image. addChildView assembles a RelativeLayout whose lower layer is that row and whose
 * upper layer is the header plus the content, and it sizes the row by measuring the content
 * against one middle image. initResId, the margin and the tail threshold must all be set before
 * addChildView, which reads them while building; runAnim only starts an AnimatorSet the caller has
 * prepared.
 */
package com.lanlalor.xiubo.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.peltabex.livelibrary.util.HnLiveScreentUtils;

/**
 * @Description: 拼接背景View
 */
public class MosaicBgViewGroup extends HorizontalScrollView {
    @DrawableRes
    public int headerViewResId;//头view资源id
    @DrawableRes
    public int tailViewResId;//尾view资源id
    @DrawableRes
    public int middleViewResId;//中间循环view资源id
    /**
     * Both defaults are converted from dp once the base constructor has supplied the context; the
     * margin pads the start of the middle-image row, and the space is the leftover width that
     * earns one extra middle image.
     */
    public int middleViewMarginLeft = HnLiveScreentUtils.dp2px(getContext(), 25.0F);//中间循环view偏移量 make(正值右移,负值左移)
    public int tailViewEffectiveSpace = HnLiveScreentUtils.dp2px(getContext(), 0.5f);//适应偏移 make尽量适配

    public View childView;//具体项目中运用view
    public RelativeLayout rootView;//根布局
    public LinearLayout contentLy;//内容
    public ImageView headerView;//头view
    public ImageView tailView;//尾view
    public LinearLayout loadCarryingBgLy;
    public AnimatorSet animatorSet;

    public MosaicBgViewGroup(Context context) {
        super(context);
    }

    public MosaicBgViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MosaicBgViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initResId(@DrawableRes int headerViewResId, @DrawableRes int tailViewResId, @DrawableRes int middleViewResId){
        this.headerViewResId = headerViewResId;
        this.tailViewResId = tailViewResId;
        this.middleViewResId = middleViewResId;
    }

    //since [ middleViewMarginLeft ] and [ tailViewEffectiveSpace ] influence view display.Custom function is provided.
    public void setMiddleViewMarginLeft(int middleViewMarginLeft){
        this.middleViewMarginLeft = middleViewMarginLeft;
    }
    public void setTailViewEffectiveSpace(int tailViewEffectiveSpace){
        this.tailViewEffectiveSpace = tailViewEffectiveSpace;
    }

    public void addChildView(View childView){
        // A zero resource id counts as unset, so nothing is built until initResId has supplied all
        // three.
        if(childView==null || headerViewResId==0 || tailViewResId==0 || middleViewResId==0)return;
        this.removeAllViews();
        rootView = new RelativeLayout(getContext());
        this.childView = childView;

        // A view can have only one parent, so the given view is detached from the previous content
        // row before it goes into the new one.
        if(contentLy!=null)contentLy.removeView(childView);
        contentLy=new LinearLayout(getContext());
        contentLy.setOrientation(LinearLayout.HORIZONTAL);

        initHeaderView();
        initTailView();
        initLoadCarryingBgLy();

        // Added first, the middle-image row is drawn beneath the header and the content.
        rootView.addView(loadCarryingBgLy);
        contentLy.addView(headerView);
        contentLy.addView(MosaicBgViewGroup.this.childView);
        rootView.addView(contentLy);

        this.addView(rootView);
    }


    public void runAnim(AnimatorSet set){
        if(set==null)return;
        this.animatorSet=set;
        animatorSet.start();
    }

    private void initHeaderView(){
        headerView=new ImageView(getContext());
        headerView.setScaleType(ImageView.ScaleType.CENTER);
        headerView.setImageResource(headerViewResId);
    }

    private void initTailView(){
        tailView=new ImageView(getContext());
        tailView.setScaleType(ImageView.ScaleType.CENTER);
        tailView.setImageResource(tailViewResId);
    }

    private void initLoadCarryingBgLy() {
        loadCarryingBgLy = new LinearLayout(getContext());
        loadCarryingBgLy.setPadding(middleViewMarginLeft, 0, 0, 0);
        loadCarryingBgLy.setOrientation(LinearLayout.HORIZONTAL);

        // The loop bound is recomputed on each pass, measuring the content and a fresh middle view
        // every time.
        for (int i = 0; i < getMiddleCount(); i++) {
            ImageView middleView = new ImageView(getContext());
            middleView.setScaleType(ImageView.ScaleType.CENTER);
            middleView.setBackgroundResource(middleViewResId);
            loadCarryingBgLy.addView(middleView);
        }
        loadCarryingBgLy.addView(tailView);
    }

    /**
     * An UNSPECIFIED spec lets the view report its natural width; for a bare View that width comes
     * from its background drawable.
     */
    private int getChildViewWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    private int getMiddleCount(){

        // With content width W and middle width M, the count is W/M whole images, one more if the
        // remainder reaches tailViewEffectiveSpace, plus one: W=250, M=100 and a 1px space give
        // 2+1+1=4.
        boolean isAddHalfPic=(getChildViewWidth(childView) % getMiddleWidth()) >= tailViewEffectiveSpace;

        return 1+(isAddHalfPic?1:0)+getChildViewWidth(childView) / getMiddleWidth();
    }

    private int getMiddleWidth(){
        View middle = new View(getContext());
        middle.setBackgroundResource(middleViewResId);
       return getChildViewWidth(middle);
    }

}
