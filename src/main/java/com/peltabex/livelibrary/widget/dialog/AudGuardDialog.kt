/*
 * Shows a bottom-anchored dialog whose pager holds two child fragments, both built from the anchor
 * model passed in through the arguments bundle. newInstance stores the model, onCreate reads it
 * back, and onViewCreated registers with EventBus before initView fills the pager. A
 * "SWITCH_GUARD_PAGE" event refreshes one of the two fragments and then moves the pager to the
 * requested page. The subscription is removed in onDestroy.
 */
package com.peltabex.livelibrary.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.base.EventBusBean
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.GuardLevelMode
import com.peltabex.livelibrary.model.HnStartLiveInfoModel
import com.peltabex.livelibrary.ui.fragment.GuardFragmentList
import com.peltabex.livelibrary.ui.fragment.OpenGuardFragment
import kotlinx.android.synthetic.main.dialog_aud_guard.*
import kotlinx.android.synthetic.main.dialog_aud_guard.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 观众守护弹窗
 */
class AudGuardDialog : BaseDialogFragment2() {
    companion object{
        /**
         * Puts the anchor model in the arguments bundle rather than a field, so the framework can
         * hand it back when it recreates the fragment.
         */
        fun newInstance(anchorBean: HnStartLiveInfoModel.DBean): AudGuardDialog {
            val bundle = Bundle()
            bundle.putSerializable("anchorBean",anchorBean)
            val dialog = AudGuardDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    lateinit var anchorBean : HnStartLiveInfoModel.DBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If there are no arguments, this assignment is skipped and anchorBean stays
            // uninitialized, so initView would throw when it reads it; build the dialog through
            // newInstance.
            anchorBean = it.getSerializable("anchorBean") as HnStartLiveInfoModel.DBean
        }
    }
    /**
     * 加载弹窗布局
     * @return Int
     */
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_aud_guard
    }
    /**
     * 设置弹窗动画
     * @return Int
     */
    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    /**
     * 中间，下边，上边
     * @return Int
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * 弹窗高度 -1 -2
     * @return Int
     */
    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 弹窗宽度 -1 -2
     * @return Int
     */
    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * 设置外部可点击
     * @return Boolean
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    lateinit var listener: AudGuardDialogListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroy, so onEventBusCallBack can run at any
        // point between those two calls.
        EventBus.getDefault().register(this)
        initView();
    }
    /**
     * Holds the pages in a fixed order that onEventBusCallBack relies on: index 0 is the
     * GuardFragmentList and index 1 is the OpenGuardFragment.
     */
    val mFragments: ArrayList<Fragment> = ArrayList()
    lateinit var pageradapter : GuardPagerAdapter
    private fun initView() {
        //守护列表
        mFragments.add(GuardFragmentList.newInstance(anchorBean))
        //开通守护
        mFragments.add(OpenGuardFragment.newInstance(anchorBean))
        // The adapter is given this same list, so its page count is mFragments.size whenever the
        // pager asks for it.
        pageradapter = GuardPagerAdapter(childFragmentManager, 2, mFragments)
        viewpager_aud_guard.adapter = pageradapter
        viewpager_aud_guard.setIntercept(true)
    }

    /**
     * Serves pages straight from the given list, and getItem returns the stored instance for each
     * position; a null FragmentManager fails at fm!! when the adapter is constructed.
     */
    class GuardPagerAdapter(fm: FragmentManager?, mbehavior: Int, mFragments: List<Fragment>) : FragmentStatePagerAdapter(fm!!, mbehavior) {
        val mFragments: List<Fragment>

        init {
            this.mFragments = mFragments
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]

        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }


    override fun onResume() {
        super.onResume()
        // Reapplied on every resume with 0.5f, so coming back to the dialog sets the same value
        // again.
        setBackgroundAlphaNoFlag(requireContext(),0.5f)
    }

    interface AudGuardDialogListener {
        fun goOpenGuard(level: GuardLevelMode.DBean)
    }

    fun setAudGuardDialogListener(listener: AudGuardDialogListener):AudGuardDialog{
        this.listener = listener
        return this
    }

    @Subscribe
    fun onEventBusCallBack(event: EventBusBean) {
        // Example: an event with pos 1 refreshes the OpenGuardFragment at index 1 and then shows
        // page 1. Any pos other than 0 takes the else branch.
        if ("SWITCH_GUARD_PAGE" == event.type){
            if (event.pos == 0 ){
                (mFragments[0] as GuardFragmentList).refreshData()
            }else{
                (mFragments[1] as OpenGuardFragment).refreshData()
            }
            viewpager_aud_guard.setCurrentItem(event.pos)
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The safe calls let this line run without a crash when no view exists at this point.
        view?.viewpager_aud_guard?.clearOnPageChangeListeners();
        super.onDestroy()
    }
}
