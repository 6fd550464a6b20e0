/*
 * Shows a bottom-anchored dialog that reuses the guard dialog layout, with a pager fed by one
 * NobleFragmentList built from the anchor model in the arguments. newInstance stores the model and
 * onCreate restores it. onViewCreated registers with EventBus before initView builds the pager,
 * and onDestroyView removes the registration, so the subscription follows the view's lifetime.
 * "SWITCH_GUARD_PAGE" events pick a list entry to refresh and a page to show, and "Close" events
 * dismiss the dialog.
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
import com.peltabex.livelibrary.ui.fragment.NobleFragmentList
import com.peltabex.livelibrary.ui.fragment.OpenGuardFragment
import kotlinx.android.synthetic.main.dialog_aud_guard.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 观众贵族弹窗
 */
class AudNobleDialog : BaseDialogFragment2() {

    companion object {
        /**
         * Passes the anchor model through the arguments bundle so onCreate can read it back,
         * including after the fragment is recreated.
         */
        fun newInstance(anchorBean: HnStartLiveInfoModel.DBean): AudNobleDialog {
            val bundle = Bundle()
            bundle.putSerializable("anchorBean", anchorBean)
            val dialog = AudNobleDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    lateinit var anchorBean: HnStartLiveInfoModel.DBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments, anchorBean is never assigned, and initView would throw when it
            // passes the model to NobleFragmentList.newInstance.
            anchorBean = it.getSerializable("anchorBean") as HnStartLiveInfoModel.DBean
        }
    }
    /**
     * 加载弹窗布局
     * @return Int
     */
    override fun onControllerGetContentLayoutId(): Int {
        // Uses the guard dialog's layout, which is why the pager here is reached as
        // viewpager_aud_guard.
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
        // Registered on each view creation and unregistered in onDestroyView, so the handler only
        // receives events while the views it touches exist.
        EventBus.getDefault().register(this)
        initView();
    }
    /**
     * initView appends the single noble page here, and the adapter reads this same list, so the
     * page count follows its size.
     */
    val mFragments: ArrayList<Fragment> = ArrayList()
    lateinit var pageradapter : GuardPagerAdapter
    private fun initView() {
        //贵族列表
        mFragments.add(NobleFragmentList.newInstance(anchorBean))
        pageradapter = GuardPagerAdapter(childFragmentManager, 2, mFragments)
        viewpager_aud_guard.adapter = pageradapter
        viewpager_aud_guard.setIntercept(true)
    }

    /**
     * Returns the stored fragment for each position; the fm!! means a null manager fails as soon
     * as the adapter is constructed.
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
        setBackgroundAlphaNoFlag(requireContext(),0.5f)
    }

    interface AudGuardDialogListener {
        fun goOpenGuard(level: GuardLevelMode.DBean)
    }

    fun setAudGuardDialogListener(listener: AudGuardDialogListener):AudNobleDialog{
        this.listener = listener
        return this
    }

    @Subscribe
    fun onEventBusCallBack(event: EventBusBean) {
        // The pos value chooses which mFragments entry is cast and refreshed: 0 selects the first
        // entry and any other value selects index 1. The pager then moves to pos.
        if ("SWITCH_GUARD_PAGE" == event.type){
            if (event.pos == 0 ){
                (mFragments[0] as GuardFragmentList).refreshData()
            }else{
                (mFragments[1] as OpenGuardFragment).refreshData()
            }
            viewpager_aud_guard.setCurrentItem(event.pos)
        }
        // This check is separate from the branch above, so a posted "Close" event dismisses the
        // dialog whenever it is registered.
        if ("Close" == event.type){
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
