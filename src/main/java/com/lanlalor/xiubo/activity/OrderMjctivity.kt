/*
 * Shows four MjOrderFragment pages, made with indices 0 to 3, in a ViewPager with a row of tab
 * headers above it. Tapping a header moves the pager to that page. Every page change, whether from
 * a swipe or a tap, goes through onPageSelected, which calls initBgView to reset all headers and
 * then highlights the selected one. getInitData picks the starting page from the "postion" intent
 * extra, so it needs the adapter and listener that onCreateNew installs to be in place already.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.fragment.MjOrderFragment
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity

class OrderMjctivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the four page fragments in page order. A fragment's index in this list is its pager
     * position and matches the index passed to newInstance.
     */
    lateinit var mFragments: java.util.ArrayList<Fragment>

    override fun getContentViewId(): Int {
        return R.layout.activity_order_mjctivity
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setShowTitleBar(false)
        mFragments = ArrayList<Fragment>()
        mFragments.add(MjOrderFragment.newInstance(0))
        mFragments.add(MjOrderFragment.newInstance(1))
        mFragments.add(MjOrderFragment.newInstance(2))
        mFragments.add(MjOrderFragment.newInstance(3))
        // An offscreen limit equal to the page count (4) keeps every page attached once it is
        // created, so switching tabs does not destroy and rebuild the fragments next to it.
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(mFragments.size)
        //给ViewPager设置适配器
        findViewById<ViewPager>(R.id.viewPager).adapter = MyTabPagerAdapter(supportFragmentManager, mFragments)
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Positions 0 to 3 map to the header pairs all, dfh, dsh and dpj. initBgView runs
            // first in each branch so that only one header stays highlighted.
            override fun onPageSelected(position: Int) {

                when (position) {
                    0 -> {
                        initBgView()
                        findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.themeTextColor2))
                        findViewById<View>(R.id.view_all).setVisibility(View.VISIBLE)
                    }
                    1 -> {
                        initBgView()
                        findViewById<TextView>(R.id.tv_dfh).setTextColor(resources.getColor(R.color.themeTextColor2))
                        findViewById<View>(R.id.view_dfh).setVisibility(View.VISIBLE)

                    }
                    2 -> {
                        initBgView()
                        findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.themeTextColor2))
                        findViewById<View>(R.id.view_dsh).setVisibility(View.VISIBLE)

                    }
                    3 -> {
                        initBgView()
                        findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.themeTextColor2))
                        findViewById<View>(R.id.view_dpj).setVisibility(View.VISIBLE)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
        // Headers lin_all, lin_dfh, lin_dsh and lin_dtk select pages 0 to 3 in onClick. Page 3's
        // highlight uses tv_dpj and view_dpj in onPageSelected.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this);
        findViewById<LinearLayout>(R.id.lin_all).setOnClickListener(this);
        findViewById<LinearLayout>(R.id.lin_dfh).setOnClickListener(this);
        findViewById<LinearLayout>(R.id.lin_dsh).setOnClickListener(this);
        findViewById<LinearLayout>(R.id.lin_dtk).setOnClickListener(this);

    }


    override fun getInitData() {
        // The extra key is spelled "postion". If the extra is missing, the start page falls back
        // to 0.
        var pos = intent.getIntExtra("postion", 0)
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(pos)
        // setCurrentItem(0) on a pager already at 0 does not fire onPageSelected, so page 0's
        // highlight is applied here by hand. Every other start position gets its highlight from
        // the listener.
        if (pos == 0) {
            initBgView()
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.themeTextColor2))
            findViewById<View>(R.id.view_all).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Serves pages straight from the given list, so positions in getItem and getCount are list
     * indices. fm must be non-null, or the !! throws.
     */
    class MyTabPagerAdapter(fm: FragmentManager?, val mFragments: List<Fragment>) :
            FragmentStatePagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }


        /**
         * Supplies no titles beyond the superclass default. The tab headers are separate views
         * that the activity updates itself.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return super.getPageTitle(position)

        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    /**
     * A header moves the pager only when the pager is not already on that page. The page change
     * that follows triggers onPageSelected, which updates the highlight.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.luskk.jskg.R.id.iv_back -> {
                finish()
            }
            com.luskk.jskg.R.id.lin_all -> {
                if (findViewById<ViewPager>(R.id.viewPager).currentItem != 0) {
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)
                }
            }
            com.luskk.jskg.R.id.lin_dfh -> {
                if (findViewById<ViewPager>(R.id.viewPager).currentItem != 1) {
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(1)
                }
            }
            com.luskk.jskg.R.id.lin_dsh -> {
                if (findViewById<ViewPager>(R.id.viewPager).currentItem != 2) {
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(2)
                }
            }
            com.luskk.jskg.R.id.lin_dtk -> {
                if (findViewById<ViewPager>(R.id.viewPager).currentItem != 3) {
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(3)
                }
            }
        }
    }

    /**
     * Resets all four header texts to themeTextColor and hides their underline views. Callers then
     * highlight exactly one header with themeTextColor2 and VISIBLE.
     */
    private fun initBgView() {
        findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.themeTextColor))
        findViewById<TextView>(R.id.tv_dfh).setTextColor(resources.getColor(R.color.themeTextColor))
        findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.themeTextColor))
        findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.themeTextColor))
        findViewById<View>(R.id.view_all).setVisibility(View.INVISIBLE)
        findViewById<View>(R.id.view_dfh).setVisibility(View.INVISIBLE)
        findViewById<View>(R.id.view_dsh).setVisibility(View.INVISIBLE)
        findViewById<View>(R.id.view_dpj).setVisibility(View.INVISIBLE)

    }
}
