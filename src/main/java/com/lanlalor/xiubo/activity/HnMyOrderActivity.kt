/*
 * Hosts five OrderFragment pages, created with indexes 0 to 4, in a ViewPager with a row of five
 * tabs above it. Tapping a tab only sets the pager's current item. The page-change listener then
 * clears every tab through initBgView and highlights the tab for the new position, so swipes and
 * taps share one highlight path. getInitData opens the page given by the "postion" intent extra,
 * which defaults to 0. Tab views and fragments are matched by index, so adding a tab needs a new
 * fragment, a new branch in both when blocks, and new lines in initBgView.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.fragment.OrderFragment
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import kotlinx.android.synthetic.main.activity_hn_my_order.*

class HnMyOrderActivity : BaseActivity(), View.OnClickListener{
    override fun getContentViewId(): Int {
        return R.layout.activity_hn_my_order
    }

    // Filled in onCreateNew before the adapter is built; the order here is the page order, and
    // index n matches tab n.
    lateinit var mFragments : ArrayList<Fragment>

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setShowTitleBar(false)

        mFragments = ArrayList<Fragment>()
        mFragments.add(OrderFragment.newInstance(0))

        mFragments.add(OrderFragment.newInstance(1))
        mFragments.add(OrderFragment.newInstance(2))
        mFragments.add(OrderFragment.newInstance(3))
        mFragments.add(OrderFragment.newInstance(4))

        // With a limit equal to the page count, no page ever falls outside the limit, so once
        // created all five fragments stay alive instead of being destroyed and rebuilt when swiped
        // away.
        viewPager.offscreenPageLimit = mFragments.size
        viewPager.adapter = MyTabPagerAdapter(supportFragmentManager,mFragments)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Each branch resets all tabs first, so only one tab is highlighted at a time; a
            // position outside 0 to 4 matches no branch and leaves the tabs unchanged.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 -> {
                        initBgView()
                        tv_all.setTextColor(resources.getColor(R.color.themeTextColor2))
                        view_all.visibility = View.VISIBLE
                    }
                    1 -> {
                        initBgView()
                        tv_dfh.setTextColor(resources.getColor(R.color.themeTextColor2))
                        view_dfh.visibility = View.VISIBLE
                    }
                    2 -> {
                        initBgView()
                        tv_dsh.setTextColor(resources.getColor(R.color.themeTextColor2))
                        view_dsh.visibility = View.VISIBLE
                    }
                    3 -> {
                        initBgView()
                        tv_dpj.setTextColor(resources.getColor(R.color.themeTextColor2))
                        view_dpj.visibility = View.VISIBLE
                    }
                    4 -> {
                        initBgView()
                        tv_ywc.setTextColor(resources.getColor(R.color.themeTextColor2))
                        view_ywc.visibility = View.VISIBLE
                    }
                }
            }

        })

        iv_back.setOnClickListener(this)
        lin_all.setOnClickListener(this)
        lin_dfh.setOnClickListener(this)
        lin_dsh.setOnClickListener(this)
        lin_dpj.setOnClickListener(this)
        lin_ywc.setOnClickListener(this)
    }

    override fun getInitData() {
        var postion = intent.getIntExtra("postion",0)
        viewPager.currentItem = postion
        // Setting the current item to 0 while the pager is already on 0 does not fire
        // onPageSelected, so the first tab's underline is shown here by hand; other positions get
        // their highlight from the listener.
        if (postion == 0){
            initBgView()
            view_all.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            com.luskk.jskg.R.id.iv_back -> finish()
            // Each tab maps to a fixed page index; the page-change listener does the highlighting
            // once the item changes.
            com.luskk.jskg.R.id.lin_all -> if (viewPager.currentItem != 0) viewPager.currentItem = 0
            com.luskk.jskg.R.id.lin_dfh -> if (viewPager.currentItem != 1) viewPager.currentItem = 1
            com.luskk.jskg.R.id.lin_dsh -> if (viewPager.currentItem != 2) viewPager.currentItem = 2
            com.luskk.jskg.R.id.lin_dpj -> if (viewPager.currentItem != 3) viewPager.currentItem = 3
            com.luskk.jskg.R.id.lin_ywc -> if (viewPager.currentItem != 4) viewPager.currentItem = 4
        }
    }

    // Returns every tab to its normal colour and hides every underline. INVISIBLE is used so the
    // hidden lines keep their space and the tab row does not shift.
    private fun initBgView(){

        tv_all.setTextColor(resources.getColor(R.color.themeTextColor))
        tv_dfh.setTextColor(resources.getColor(R.color.themeTextColor))
        tv_dsh.setTextColor(resources.getColor(R.color.themeTextColor))
        tv_dpj.setTextColor(resources.getColor(R.color.themeTextColor))
        tv_ywc.setTextColor(resources.getColor(R.color.themeTextColor))

        view_all.visibility = View.INVISIBLE
        view_dfh.visibility = View.INVISIBLE
        view_dsh.visibility = View.INVISIBLE
        view_dpj.visibility = View.INVISIBLE
        view_ywc.visibility = View.INVISIBLE
    }

    // getItem returns the prebuilt fragments from the list instead of creating new ones; fm must
    // be non-null, or the !! throws before the adapter exists.
    class MyTabPagerAdapter(fm: FragmentManager?, val mFragments: List<Fragment>) : FragmentStatePagerAdapter(fm!!){
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        /**
         * Defers to the base class, so the pages get no titles of their own.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return super.getPageTitle(position)
        }
    }
}
