/*
 * A bottom-anchored dialog that lists contribution rankings for a live room. newInstance stores
 * the anchor id and role in the arguments, and onViewCreated reads them back before initView
 * builds the pages. For the anchor, initView builds three ranking pages (day, week, all) with a
 * tab row; for anyone else it builds a single page. The pages go into a pager through the inner
 * PagerAdapter, and tab clicks and page selections keep the tabs and the pager in step. The dialog
 * is registered with the default EventBus only while its view exists, and the send-gift button
 * posts an event and closes the dialog.
 */
package com.peltabex.livelibrary.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.base.EventBusBean
import com.hn.library.image.ImageWrapper
import com.hn.library.user.UserManager
import com.hn.library.utils.HnDimenUtil
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.config.HnLiveConstants
import com.peltabex.livelibrary.model.event.HnLiveEvent
import com.peltabex.livelibrary.ui.NoScrollViewPager
import com.peltabex.livelibrary.ui.fragment.HnContributionFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HnContributionDialog : BaseDialogFragment2(), View.OnClickListener {

    /**
     * Read from the arguments in onViewCreated; it decides how many pages initView builds and what
     * setIntercept receives.
     */
    var isAnchor: Boolean = false

    var anchor_user_id:String? = null

    /**
     * Filled once by initView. For the anchor, positions 0, 1 and 2 hold day, week and all,
     * matching tvLeft, tvMiddle and tvRight.
     */
    val mFragments = ArrayList<Fragment>()

    companion object{

        @JvmStatic
        fun newInstance(anchor_user_id: String?,isAnchor:Boolean): HnContributionDialog {
            val bundle = Bundle()
            bundle.putString("anchor_user_id",anchor_user_id)
            bundle.putBoolean("isAnchor",isAnchor)
            val fragmentDialog = HnContributionDialog()
            fragmentDialog.arguments = bundle
            return fragmentDialog
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.live_rank_dialog
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        // Converts a fixed 425dp into pixels for the current screen density.
        return HnDimenUtil.dp2px(context,425f)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers after the view exists because chooseVideoEvent calls requireView(); the
        // matching unregister is in onDestroyView.
        EventBus.getDefault().register(this)

        // Must run before initView, which branches on isAnchor and passes anchor_user_id to every
        // page.
        arguments?.let {
            anchor_user_id = it.getString("anchor_user_id")
            isAnchor = it.getBoolean("isAnchor")
        }

        initView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chooseVideoEvent(event: EventBusBean) {
        // Only events with pos 99 are handled. type fills the rank number, and the sender must put
        // a String in obj for the cast to succeed.
        if (99 == event.pos){
            requireView().findViewById<TextView>(R.id.tvRankNum).setText(event.type)
            requireView().findViewById<TextView>(R.id.tvStatusStr).setText(event.obj as String)
        }
    }

    private fun initView(){
        // Anchor branch: shows llTop, hides mLlBottom and builds three pages. Other viewers get
        // one "single" page.
        if (isAnchor){
            requireView().findViewById<LinearLayout>(R.id.llTop).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.mLlBottom).visibility = View.GONE
            mFragments.add(HnContributionFragment.newInstance("day",anchor_user_id,isAnchor))
            mFragments.add(HnContributionFragment.newInstance("week",anchor_user_id,isAnchor))
            mFragments.add(HnContributionFragment.newInstance("all",anchor_user_id,isAnchor))
        }else{
            mFragments.add(HnContributionFragment.newInstance("single",anchor_user_id,isAnchor))
        }

        // The header shows the logged-in user from UserManager, not the anchor passed in the
        // arguments.
        ImageWrapper.setCircleImage(requireView().findViewById<ImageView>(R.id.ivAvatar),
            UserManager.getInstance().getUser().user_avatar)
        requireView().findViewById<TextView>(R.id.tvNickName).text =  UserManager.getInstance().getUser().user_nickname


        // Passes true for non-anchor viewers and false for the anchor.
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager).setIntercept(!isAnchor)

        requireView().findViewById<NoScrollViewPager>(R.id.viewPager).setAdapter(PagerAdapter(childFragmentManager, mFragments))
        // The limit equals the page count (three for the anchor), so every page stays alive
        // instead of being rebuilt when tabs switch.
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager).setOffscreenPageLimit(mFragments.size)
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Marks exactly one tab as selected for positions 0 to 2; any other position leaves
            // the tabs unchanged.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    requireView().findViewById<TextView>(R.id.tvLeft).isSelected = true
                    requireView().findViewById<TextView>(R.id.tvMiddle).isSelected = false
                    requireView().findViewById<TextView>(R.id.tvRight).isSelected = false
                } else if (position == 1) {
                    requireView().findViewById<TextView>(R.id.tvLeft).isSelected = false
                    requireView().findViewById<TextView>(R.id.tvMiddle).isSelected = true
                    requireView().findViewById<TextView>(R.id.tvRight).isSelected = false
                } else if (position == 2) {
                    requireView().findViewById<TextView>(R.id.tvLeft).isSelected = false
                    requireView().findViewById<TextView>(R.id.tvMiddle).isSelected = false
                    requireView().findViewById<TextView>(R.id.tvRight).isSelected = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // onPageSelected does not fire for the page shown first, so the first tab is selected here
        // by hand.
        requireView().findViewById<TextView>(R.id.tvLeft).setSelected(true)
        requireView().findViewById<TextView>(R.id.tvLeft).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvMiddle).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSendGift).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.tvLeft) {
            requireView().findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(0)
        } else if (viewId == R.id.tvMiddle) {
            requireView().findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(1)
        } else if (viewId == R.id.tvRight) {
            requireView().findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(2)
        }else if (viewId == R.id.tvSendGift) {
            // Asks another subscriber to show the gift dialog, then dismisses this one.
            EventBus.getDefault().post(HnLiveEvent(0, HnLiveConstants.EventBus.Show_Gift_Dialog,""))
            dismiss()
        }
    }

    /**
     * ViewPager 适配器
     */
    inner class PagerAdapter(fm: FragmentManager?, mFragments: List<Fragment>) :
        FragmentPagerAdapter(fm!!) {

        val mFragments: List<Fragment>

        init {
            this.mFragments = mFragments
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position is already
         * attached in childFragmentManager, so the same instances from the list are reused.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // No titles are supplied; the tab TextViews act as the labels.
            return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register in onViewCreated. Without it, the bus would keep delivering events
        // whose handler calls requireView() on a destroyed view.
        EventBus.getDefault().unregister(this)
    }
}
