/*
 * Shows the user's liked content as two pages in a ViewPager, short videos and posts, with two
 * text tabs above it. The pager adapter hands out the two fragments from mFragments and gives each
 * one arguments that select liked items. Each fragment reports a value back, which is appended to
 * its tab label. Swipes and tab taps both go through tabChange, which keeps the tab colors and
 * underlines matching the page on screen.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.fragment.userhome.HnUserHomeVideoFragment
import com.lanlalor.xiubo.fragment.userhome.HnUserPublishFragment
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity

/**
 * 我的喜欢
 */
class MyLikeActivity : BaseActivity() {
    /**
     * Its size is the adapter's page count, so it must keep the same length and order as
     * mFragments.
     */
    var mTitles = arrayOf("小视频", "动态")


    /**
     * Created once on first access and then reused, so getItem always returns the same two
     * instances. The callbacks write whatever each fragment passes; for example, a report of 5
     * makes the video tab read 小视频 5.
     */
    private val mFragments by lazy {
        arrayOf(
            HnUserHomeVideoFragment.getInstance {
                findViewById<TextView>(R.id.tv_video).text = "小视频 $it"
            },
            HnUserPublishFragment.getInstance {
                findViewById<TextView>(R.id.tv_dynamic).text = "动态 $it"

            })
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle(
            "我的点赞", resources.getColor(R.color.bg_page_main), true
        )
    }


    override fun getInitData() {
        val fragmentManager = supportFragmentManager
        val myPagerAdapter = MyPagerAdapter(fragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = myPagerAdapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tabChange(position)
            }

        })
        findViewById<TextView>(R.id.tv_video).setOnClickListener {
            this.tabChange(0)
            // Setting currentItem fires onPageSelected when the page actually changes, so
            // tabChange may run twice. It only sets colors and visibility, so the repeat changes
            // nothing.
            findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        }

        findViewById<TextView>(R.id.tv_dynamic).setOnClickListener {
            tabChange(1)
            findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        }

    }

    /**
     * Position 0 highlights the video tab and shows line1. Every other position highlights the
     * posts tab and shows line2.
     */
    private fun tabChange(position: Int) {
        if (position == 0) {
            findViewById<TextView>(R.id.tv_video).setTextColor(
                resources.getColor(R.color.themeTextColor2)
            )
            findViewById<TextView>(R.id.tv_dynamic).setTextColor(
                resources.getColor(R.color.themeTextColor)
            )

            findViewById<View>(R.id.line1).visibility = View.VISIBLE
            findViewById<View>(R.id.line2).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_video).setTextColor(
                resources.getColor(R.color.themeTextColor)
            )
            findViewById<TextView>(R.id.tv_dynamic).setTextColor(
                resources.getColor(R.color.themeTextColor2)
            )

            findViewById<View>(R.id.line1).visibility = View.GONE
            findViewById<View>(R.id.line2).visibility = View.VISIBLE
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_my_like
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getItem(position: Int): Fragment {
            // Arguments are set on the cached instance each time the pager asks for it. The video
            // page gets an empty keyword, isTopic 0 and isLike 1.
            val fragment = mFragments[position]

            if (fragment is HnUserHomeVideoFragment) {
                val bundle = Bundle()
                bundle.putString("kw", "")
                bundle.putInt("isTopic", 0)
                bundle.putInt("isLike",1)
                fragment.arguments = bundle
            }
            if (fragment is HnUserPublishFragment) {
                val bundle = Bundle()
                // The posts page gets type 4, an empty uid and isLike 1.
                bundle.putInt("type", 4)
                bundle.putString("uid", "")
                bundle.putInt("isLike",1)

                fragment.arguments = bundle
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }


    }
}
