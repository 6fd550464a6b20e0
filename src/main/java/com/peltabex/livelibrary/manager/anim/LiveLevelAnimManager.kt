/*
 * Runs the live-room view animations: three view Animations loaded from XML resources, for a
 * high-level user's entry, that user's exit and a gift notice, plus two property-animator sets
 * that shrink a win/lose result view and move it toward the left or right. Setting the listener is
 * what loads the entry and exit animations, so it must come before startEnterAnim, startExitAnim
 * or cleanAnimation. The gift-notice animation loads on its first start. Each view animation
 * reports its end to the listener, and the two animator sets are kept in fields so they can be
 * cancelled later.
 */
package com.peltabex.livelibrary.manager.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.hn.library.App
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.RxHelper
import com.hn.library.utils.ScreenUtils
import com.peltabex.livelibrary.R

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 *  直播间画面动画管理器
 */
class LiveLevelAnimManager {

    /**
     * 高等级进入直播间的动画
     */
    lateinit var highLevelEntenerAnima: Animation

    /**
     * 高等级退出直播间的动画
     */
    lateinit var highLevelExitAnima: Animation


    /**
     * 礼物通知消息进入的动画
     */
    var giftNoticeAnim:Animation?=null

    /**
     * Read when any of the three animations ends, so it must be assigned before a started
     * gift-notice animation finishes.
     */
    lateinit var liveanimmanagerlistener:LiveAnimManagerListener




    /**
     * A repeat call replaces the listener and loads both animations again as new instances. The
     * end callbacks read this field, so they always reach the latest listener.
     */
    fun setLiveAnimManagerListener(liveanimmanagerlistener:LiveAnimManagerListener){
        this.liveanimmanagerlistener=liveanimmanagerlistener
        inithighLevelEnterAnima()
        inithighLevelExitAnima()
    }

    private fun inithighLevelExitAnima() {
        // fillAfter keeps the final transformation applied after the end, so the view stays where
        // the resource animation leaves it.
        highLevelExitAnima=AnimationUtils.loadAnimation(App.getApplication(), R.anim.hide_to_left)
        highLevelExitAnima.fillAfter=true
        highLevelExitAnima.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                liveanimmanagerlistener.highLevelExitAnimaEnd()
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
    }

    /**
     * Called only from startGiftNoticeAnim while the field is null. Without fillAfter the view
     * goes back to its normal drawing once the animation ends.
     */
    private fun initGiftNoticeAnim() {
        giftNoticeAnim=AnimationUtils.loadAnimation(App.getApplication(), R.anim.right_to_left)
        if(giftNoticeAnim!=null) {
            giftNoticeAnim!!.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    liveanimmanagerlistener.giftNoticeAnimEnd()
                }

                override fun onAnimationStart(animation: Animation) {

                }
            })
        }
    }

    private fun inithighLevelEnterAnima() {
        // Built the same way as the exit animation, with fillAfter set and its end routed to the
        // listener.
        highLevelEntenerAnima=AnimationUtils.loadAnimation(App.getApplication(),R.anim.enter_to_left)
        highLevelEntenerAnima.fillAfter=true
        highLevelEntenerAnima.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                liveanimmanagerlistener.highLevelEntenerAnimaEnd()
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
    }


    /**
     * 清除所有动画
     */
    fun cleanAnimation(){
        // Cancelling an Animation that has started and not yet ended reports its end, so the
        // listener may be called from here.
        highLevelEntenerAnima.cancel()
        highLevelExitAnima.cancel()
        giftNoticeAnim?.cancel()
    }

    /**
     * Kept so the next run on the same side, or clearWin_FailAnim, can cancel a set that is
     * pending or running.
     */
    var animatorSetleft:AnimatorSet?=null
    var animatorSetRight:AnimatorSet?=null
    /**
     * 输赢结果向左移动的动画
     * 使用属性动画的移动动画
     */
    fun left_win_fail_animNew(view: View){
        // Waits for a layout pass, because the distances use left, top, width and height, which
        // are 0 before layout.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
//                移除监听，否侧控件会无限回调
                if (view.top==0){
                    return
                }
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                Observable.just(view)
                        .compose(RxHelper.main_main())
                        .debounce(500,TimeUnit.MILLISECONDS)
                        .subscribe(Consumer {
//                            移动距离，控件左位置+宽度的四分之一减去10dp
                            val moveleft=((view.left+view.width/4).toFloat())-ScreenUtils.dp2px(App.getApplication(),10f)
//                            纵向移动距离，控件上位置+高度的四分之一减去7dp
                            val moveTop=(view.top+view.height/4).toFloat()-ScreenUtils.dp2px(App.getApplication(),7f)
                            HnLogUtils.e("view属性值X--》",view.left.toString()+"控件宽度-->"+view.width)
                            HnLogUtils.e("view属性值Y--》",view.top.toString()+"控件高度-->"+view.height)
//                            横向移动
                            val animatorx = ObjectAnimator.ofFloat(view, "translationX",0f,-moveleft)
//                            纵向移动
                            val animatortoy = ObjectAnimator.ofFloat(view, "translationY", 0f,moveTop)
                            // Scales about the view's pivot to half size while it moves.
                            val animatorscalex = ObjectAnimator.ofFloat(view, "scaleX",  1f, 0.5f)
                            val animatorscaley = ObjectAnimator.ofFloat(view, "scaleY",  1f, 0.5f)
                            // Cancels the previous set first so two sets never drive the same
                            // properties.
                            animatorSetleft?.cancel()
                            animatorSetleft = AnimatorSet()
                            animatorSetleft?.playTogether(animatorx, animatortoy, animatorscalex, animatorscaley)
                            animatorSetleft?.duration = 500
                            // The result stays in place for 2 s, then moves over 500 ms with an
                            // accelerating interpolator.
                            animatorSetleft?.startDelay = 2000
                            animatorSetleft?.interpolator = AccelerateInterpolator()
                            animatorSetleft?.start()
                        })

            }
        })
    }



    /**
     * 输赢结果向右移动的动画
     * 使用属性动画的移动动画
     */
    fun right_win_fail_animNew(view: View){
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
//                移除监听，否侧控件会无限回调
                if (view.top==0){
                    return
                }
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                Observable.just(view)
                        .compose(RxHelper.main_main())
                        .debounce(500,TimeUnit.MILLISECONDS)
                        .subscribe(Consumer {
//                            移动距离，屏幕宽度-控件右位置+宽度的四分之一减去10dp
                            val moveleft=((ScreenUtils.getScreenW(App.getApplication())-view.right+view.width/4).toFloat())-ScreenUtils.dp2px(App.getApplication(),10f)
//                            纵向移动距离，控件上位置+高度的四分之一减去7dp
                            val moveTop=(view.top+view.height/4).toFloat()-ScreenUtils.dp2px(App.getApplication(),7f)
                            HnLogUtils.e("view属性值X--》",view.left.toString()+"控件宽度-->"+view.width)
                            HnLogUtils.e("view属性值Y--》",view.top.toString()+"控件高度-->"+view.height)
//                            横向移动
                            val animatorx = ObjectAnimator.ofFloat(view, "translationX",0f,moveleft)
//                            纵向移动
                            val animatortoy = ObjectAnimator.ofFloat(view, "translationY", 0f,moveTop)
                            val animatorscalex = ObjectAnimator.ofFloat(view, "scaleX",  1f, 0.5f)
                            val animatorscaley = ObjectAnimator.ofFloat(view, "scaleY",  1f, 0.5f)
                            animatorSetRight?.cancel()
                            animatorSetRight = AnimatorSet()
                            animatorSetRight?.playTogether(animatorx, animatortoy, animatorscalex, animatorscaley)
                            animatorSetRight?.duration = 500
                            animatorSetRight?.startDelay = 2000
                            animatorSetRight?.interpolator = AccelerateInterpolator()
                            animatorSetRight?.start()
                        })

            }
        })
    }


    /**
     * 这里做清空所有输赢动画
     */
    fun clearWin_FailAnim(){
        // Cancelling leaves translation and scale at their current values. A layout listener still
        // waiting for a nonzero top is not removed, so an animation can still start after this
        // call.
        animatorSetleft?.cancel()
        animatorSetRight?.cancel()
    }



    /**
     * 开始高等级进入的动画
     */
    fun startEnterAnim(view: View){
        // Throws if setLiveAnimManagerListener has not run, because the lateinit animation is
        // still unassigned.
        view.startAnimation(highLevelEntenerAnima)
    }

    /**
     * 开始高等级退出的动画
     */
    fun startExitAnim(view: View){
        view.startAnimation(highLevelExitAnima)
    }


    /**
     * 开始礼物展示的动画
     */
    fun startGiftNoticeAnim(view: View){
        if (giftNoticeAnim==null) {
            initGiftNoticeAnim()
        }
        // Reuses a single Animation instance, so starting it on a second view restarts the shared
        // instance.
        view.startAnimation(giftNoticeAnim!!)
    }



    /**
     * Each method is called when its matching animation ends. This includes an end reported by
     * cleanAnimation's cancel.
     */
    interface LiveAnimManagerListener{
        fun highLevelEntenerAnimaEnd()
        fun highLevelExitAnimaEnd()
        fun giftNoticeAnimEnd()
    }
}
