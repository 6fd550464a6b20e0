/*
 * Hosts two pages in a ViewPager, the user's own guards and the fans guarding an anchor, and keeps
 * a two-tab header in step with them. onCreateNew fills mFragments, and MyPagerAdapter, attached
 * in getInitData, serves pages from that list and from mTitles. A swipe and a header tap both end
 * in tabChange, which recolors the tab labels and switches the underline.
 */
package com.lanlalor.xiubo.activity.guardlist

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lanlalor.xiubo.R
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseScollFragment
import com.hn.library.user.UserManager
import com.hn.library.utils.HnUiUtils

import java.util.ArrayList

class GuardListActivity : BaseActivity() {

    override fun getContentViewId() = R.layout.activity_guard_list
    private var mAnchorId = ""

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowSubTitle(false)
        setShowTitleBar(false)
        HnUiUtils.setImmersion(this)

        // Falls back to the user_id of the user held by UserManager when the intent has no
        // anchorId extra.
        mAnchorId = intent.getStringExtra("anchorId") ?: UserManager.getInstance().user.user_id
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // Adding order fixes the page index: 0 is MyGuardFragment and 1 is GuardFansFragment,
        // matching tabChange and mTitles.
        mFragments.add(MyGuardFragment.newInstance())
        mFragments.add(GuardFansFragment.newInstance(mAnchorId))
    }

    /**
     * Indexed like mFragments; getCount uses its size, so it must keep the same number of entries.
     */
    private var mTitles = arrayOf("我守护的", "守护我的")

    /**
     * Initialized when the activity is constructed, so it already exists when onCreateNew adds to
     * it.
     */
    private val mFragments = ArrayList<BaseScollFragment>()

    override fun getInitData() {
        val fragmentManager = supportFragmentManager
        val myPagerAdapter = MyPagerAdapter(fragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = myPagerAdapter

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Keeps the header in step when the user swipes between pages.
            override fun onPageSelected(position: Int) {
                tabChange(position)
            }
        })
        findViewById<TextView>(R.id.tvMyGuard).setOnClickListener {
            // Setting currentItem can also fire onPageSelected, calling tabChange again; it only
            // sets fixed colors and visibility, so the second call changes nothing.
            tabChange(0)
            findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        }
        findViewById<TextView>(R.id.tvGuardMy).setOnClickListener {
            tabChange(1)
            findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        }
    }

    /**
     * Position 0 gives tvMyGuard themeTextColor2 and shows line1; any other position does the same
     * for tvGuardMy and line2.
     */
    private fun tabChange(position: Int) {
        if (position == 0) {
            findViewById<TextView>(R.id.tvMyGuard).setTextColor(resources.getColor(R.color.themeTextColor2))
            findViewById<TextView>(R.id.tvGuardMy).setTextColor(resources.getColor(R.color.themeTextColor))
            findViewById<View>(R.id.line1).visibility = View.VISIBLE
            findViewById<View>(R.id.line2).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvMyGuard).setTextColor(resources.getColor(R.color.themeTextColor))
            findViewById<TextView>(R.id.tvGuardMy).setTextColor(resources.getColor(R.color.themeTextColor2))
            findViewById<View>(R.id.line1).visibility = View.GONE
            findViewById<View>(R.id.line2).visibility = View.VISIBLE
        }
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getItem(position: Int): Fragment {
            // Returns the instances built in onCreateNew instead of creating new ones.
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

    }
}
