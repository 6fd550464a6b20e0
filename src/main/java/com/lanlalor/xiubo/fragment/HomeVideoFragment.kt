/*
 * Shows two VideoDetailFragment pages in a ViewPager linked to a sliding tab strip, and sends tab
 * reselection, the more button and playback control to whichever page is current.
 * mCurrentPosition, updated on page selection, decides which page receives each call. Selecting a
 * page starts its playback, except the first selection of page 1 while isFirst is still set.
 * Hiding, resuming and stopping pause every page and replay only the current one when the fragment
 * becomes visible.
 */
package com.lanlalor.xiubo.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.HnHomeSearchActivity
import com.lanlalor.xiubo.fragment.video.VideoDetailFragment
import com.hn.library.base.BaseLazyFragment
import com.hn.library.tab.SlidingTabLayout
import com.hn.library.tab.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.fragment_home_video2.*

/**
 * 首页视频
 */
class HomeVideoFragment : BaseLazyFragment() {
    // Last value passed to onHiddenChanged; while true, onResume leaves playback alone.
    var mHidden = false
    private lateinit var mTitles: MutableList<String>
    private var mFragments = arrayListOf<Fragment>()
    // Starts at 1, so the tab strip opens on the second title.
    private var mCurrentPosition = 1
    // Cleared one second after page 1 is first selected; until then onResume does nothing.
    private var isFirst = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_video2, container, false)
    }

    override fun lazyInit() {
        mTitles = ArrayList()
        mTitles.add("关注")
        mTitles.add("全部")
        mFragments.add(VideoDetailFragment.newInstance("1", "0"))
        mFragments.add(VideoDetailFragment.newInstance("0", "0"))
        // A limit equal to the page count (2) keeps both pages alive, so pause and replay calls
        // reach each of them.
        viewPager.offscreenPageLimit = mFragments.size
        viewPager.adapter = MyTabPagerAdapter(childFragmentManager, mFragments, mTitles)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                mCurrentPosition = position
                // Every entry in mFragments must be a VideoDetailFragment, or this cast throws.
                val fragment = mFragments[mCurrentPosition] as VideoDetailFragment
                if (isFirst && position == 1) {
                    // First selection of the default tab: only clear the first-time flag after a delay
                    Handler().postDelayed({ isFirst = false }, 1000)
                } else {
                    fragment.setStartPlay()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        mSlidTab.setViewPager(viewPager, mTitles.toTypedArray())
        // Sets the starting tab only after setViewPager has bound the strip to the pager.
        mSlidTab.currentTab = mCurrentPosition
        mSlidTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
                // A tap on the tab that is already selected refreshes that page instead of
                // switching.
                if (position == mCurrentPosition) {
                    (mFragments[mCurrentPosition] as VideoDetailFragment).setRefresh()
                }
            }

            override fun onTabSelect(position: Int) {}
        })
        tv_search.setOnClickListener {
            mActivity?.openActivity(HnHomeSearchActivity::class.java)
        }
        mIvMore.setOnClickListener {
            (mFragments[mCurrentPosition] as VideoDetailFragment).ivJubao()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mHidden = hidden
        if (hidden) {
            // Hidden: every page pauses, including the current one.
            for (j in mFragments) {
                (j as VideoDetailFragment).setPause()
            }
        } else {
            // Shown again: only the current page replays and every other page pauses.
            for ((index, j) in mFragments.withIndex()) {
                j as VideoDetailFragment
                if (index == mCurrentPosition) {
                    j.setRePlay()
                } else {
                    j.setPause()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips resuming while hidden, or before the first one-second delay has cleared isFirst.
        if (mHidden || isFirst) {
            return
        }
        for ((index, j) in mFragments.withIndex()) {
            j as VideoDetailFragment
            if (index == mCurrentPosition) {
                j.setRePlay()
            } else {
                j.setPause()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pauses every page whenever the fragment stops, hidden or not.
        for (j in mFragments) {
            (j as VideoDetailFragment).setPause()
        }
    }

    // Serves the list built in lazyInit in its original order; a null manager throws at fm!!.
    class MyTabPagerAdapter(fm: FragmentManager?, private val mFragments: List<Fragment>, private val mTitles: List<String>?) : FragmentStatePagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A null title list gives "", an empty one falls back to super, and otherwise position
            // 0 returns the first title.
            return if (mTitles != null) when (mTitles.isNotEmpty()) {
                true -> mTitles[position]
                false -> super.getPageTitle(position)
            } else ""
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
