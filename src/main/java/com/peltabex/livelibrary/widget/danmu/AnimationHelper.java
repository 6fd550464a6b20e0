/*
 * Builds the animator that moves each danmaku item across its channel by sliding the view's
 * translationX between two pixel offsets.
 */
package com.peltabex.livelibrary.widget.danmu;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimationHelper {

    /**
     * 创建平移动画
     *
     * @param fromX 开始X坐标
     * @param toX   结束X坐标
     */
    public static ObjectAnimator createTranslateAnim(View view, int fromX, int toX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX,
                toX);
        // With the decelerate interpolator the item moves fastest as it enters and slows before it
        // leaves.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(10000);//跑马灯时间
        return animator;
    }

}
