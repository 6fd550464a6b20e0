/*
 * Hosts a bottom-sheet dialog whose ViewPager holds a LotteryFragment built from the serialized
 * GameBean at index 0 and a BagFragment at index 1. The tvLottery and tvBag tabs set the current
 * page. onPageSelected recolours the tabs and toggles the underline views, so the tab style also
 * follows swipes. tvRecharge routes to the account screen and closes the dialog. Choosing a game
 * inside LotteryFragment calls back setOnGameItemClick, which opens LotteryDialog with that game's
 * href and then dismisses this dialog.
 */
package com.peltabex.livelibrary.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.hn.library.base.BaseDialogFragment2
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.bean.GameBean
import com.peltabex.livelibrary.ui.lottery.LotteryDialog

class GameSelectDialogFragment : BaseDialogFragment2(), OnClickListener,
    ViewPager.OnPageChangeListener, LotteryFragment.OnGameItemClick {

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_game_select_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvLottery).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvBag).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvRecharge).setOnClickListener(this)


        // The value is null if the fragment was created without newInstance, and it is passed on
        // to LotteryFragment as is.
        val gameBean = arguments?.getSerializable("game")
        val fragmentList: ArrayList<Fragment> = ArrayList()
        // The order of the list fixes the page indices that onClick and onPageSelected use: 0 for
        // lottery and 1 for bag. Passing this registers the dialog as the game-click listener.
        fragmentList.add(LotteryFragment.newInstance(gameBean,this))
        fragmentList.add(BagFragment.newInstance())

        // childFragmentManager keeps the pages nested inside this dialog fragment.
        val adapter = ViewPagerAdapter(childFragmentManager, fragmentList)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The listener is added after the adapter, so onPageSelected runs only on later page
        // changes. Until then, the tab styling comes from the layout.
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
    }

    override fun getAnimationStyle(): Int = R.style.BaseDialogBottomSlideAnimation

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity() = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(gameBean: GameBean): GameSelectDialogFragment {
            val args = Bundle()
            args.putSerializable("game", gameBean)
            val fragment = GameSelectDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.tvLottery) {
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        } else if (v.id == R.id.tvBag) {
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        } else if (v.id == R.id.tvRecharge) {
            // The screen is opened by route path string, which must match the destination's
            // registered route.
            ARouter.getInstance().build("/app/HnMyAccountActivity").navigation()
            dismiss()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0  -> {
                requireView().findViewById<TextView>(R.id.tvLottery).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<TextView>(R.id.tvBag).setTextColor(resources.getColor(R.color.grey))

                requireView().findViewById<View>(R.id.line1).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.line2).visibility = View.GONE
            }
            // Each branch sets both tab colours and both underline visibilities, so no stale
            // highlight remains from the previous page.
            1  -> {
                requireView().findViewById<TextView>(R.id.tvLottery).setTextColor(resources.getColor(R.color.grey))
                requireView().findViewById<TextView>(R.id.tvBag).setTextColor(resources.getColor(R.color.white))

                requireView().findViewById<View>(R.id.line2).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.line1).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun setOnGameItemClick(item: GameBean.ListDTO) {
        // LotteryDialog is shown on the activity's fragment manager, not tied to this dialog,
        // because this dialog is dismissed right after.
        LotteryDialog.newInstance(item.game_href).show(requireActivity().supportFragmentManager,null)
        dismiss()
    }

    /**
     * The adapter returns the prebuilt fragment instances by position instead of creating new ones
     * in getItem.
     */
    inner class ViewPagerAdapter(fm: FragmentManager, var fragments: List<out Fragment>) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

    }
}
