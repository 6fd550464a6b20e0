/*
 * Shows a bottom-anchored dialog with two AuchorGiftFragment pages and a pair of tab labels above
 * the pager. Both pages are created for the same anchor id, with the type strings "1" and "2". The
 * id arrives through the arguments bundle and is normalized in onCreate. initView builds the pager
 * and keeps the tabs and pager in step: a tab click sets the current page, and the page-change
 * listener calls setTitleShow to restyle the tabs. setTitleShow(0) is also called once directly,
 * so the first tab is styled before any page change.
 */
package com.peltabex.livelibrary.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hn.library.base.BaseDialogFragment2
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorGiftFragment
import kotlinx.android.synthetic.main.dialog_gift_auchor.*
import kotlinx.android.synthetic.main.dialog_gift_auchor.view.*

/**
 *  主播礼物视图
 */
class HNgiftDialogNew : BaseDialogFragment2() {
    companion object{
        /**
         * Stores the id in the arguments bundle so it can be read back in onCreate when the
         * fragment is created or recreated.
         */
        fun newInstance(anchor_user_id: String): HNgiftDialogNew {
            val bundle = Bundle()
            bundle.putString("anchor_user_id", anchor_user_id)
            val dialog = HNgiftDialogNew()
            dialog.arguments = bundle
            return dialog
        }
    }

    var anchor_user_id:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Null and empty both become the empty string. For example, a bundle without an
            // anchor_user_id key yields "", while "42" is kept as it is.
            anchor_user_id=  if (it.getString("anchor_user_id").isNullOrEmpty()) "" else it.getString("anchor_user_id")
        }
    }

    /**
     * 加载弹窗布局
     * @return Int
     */
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_gift_auchor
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView();
    }

    // Positions 0 and 1 in this list match the indices used by the tab click handlers and by
    // setTitleShow.
    val mFragments: ArrayList<Fragment> = ArrayList()
    lateinit var pageradapter : PagerAdapter
    private fun initView() {
        //礼物列表
        mFragments.add(AuchorGiftFragment.newInstance("1",anchor_user_id))
        //守护列表
        mFragments.add(AuchorGiftFragment.newInstance("2",anchor_user_id))
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the other page stays at started.
        pageradapter = PagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments)
        viewPager_gift.adapter = pageradapter
        // Setting the adapter does not fire onPageSelected for the first page, so the initial tab
        // styling has to be applied here directly.
        setTitleShow(0)
        viewPager_gift.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Fires for swipes and for the setCurrentItem calls in the tab click listeners
            // whenever the page actually changes, so both paths restyle the tabs through one
            // method.
            override fun onPageSelected(position: Int) {
                setTitleShow(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        tvGiftLeft.setOnClickListener {
            // Tapping the tab for the page already shown changes nothing, because the listener
            // only reacts to a page change.
            viewPager_gift.setCurrentItem(0);
        };
        tvGiftRight.setOnClickListener {
            viewPager_gift.setCurrentItem(1);
        };
    }
    // Position 0 marks the left tab as selected, and every other position marks the right one. For
    // position 1, the right underline view is shown and its text turns white, while the left
    // underline is removed from layout and its text turns gray.
    fun setTitleShow(position : Int){
        if (position == 0){
            v_tvGiftLeft.visibility = View.VISIBLE
            tvGiftLeft.setTextColor(resources.getColor(R.color.white))
            v_tvGiftRight.visibility = View.GONE
            tvGiftRight.setTextColor(resources.getColor(R.color.text_color_gray))
        }else{
            v_tvGiftLeft.visibility = View.GONE
            tvGiftLeft.setTextColor(resources.getColor(R.color.text_color_gray))
            v_tvGiftRight.visibility = View.VISIBLE
            tvGiftRight.setTextColor(resources.getColor(R.color.white))
        }
    }
    // Hands out the stored fragment instances by position, and its count is the list size, two
    // after initView. A null FragmentManager fails at fm!!.
    class PagerAdapter(fm: FragmentManager?, mbehavior: Int, mFragments: List<Fragment>): FragmentStatePagerAdapter(fm!!, mbehavior) {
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
        // Applied again on every resume with 0.5f, so the value is restored each time the dialog
        // comes back to the foreground.
        setBackgroundAlphaNoFlag(requireContext(),0.5f)
    }

    override fun onDestroy() {
        // Removes the page-change listener added in initView; the safe calls avoid a crash when no
        // view is present here.
        view?.viewPager_gift?.clearOnPageChangeListeners();
        super.onDestroy()
    }


}
