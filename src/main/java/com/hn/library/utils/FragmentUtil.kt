/*
 * Switches which fragment is visible in a container. Each call hides the fragment named by
 * currentTag, then adds or shows the target fragment, keyed by its class name plus an id. Each
 * switch is a single transaction committed with commitAllowingStateLoss. showAgain re-shows
 * whatever currentTag last named, so it needs an earlier changeFragment call; without one, the
 * lookup is null and `!!` throws.
 */
package com.hn.library.utils

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentUtil(private val mFragmentManager: FragmentManager) {
    private var currentTag: String? = null
    fun changeFragment(containerViewId: Int, classFragment: Class<*>, args: Bundle?) {
        changeFragment(containerViewId, classFragment, 0, args)
    }

    @JvmOverloads
    fun changeFragment(
        containerViewId: Int,
        classFragment: Class<*>,
        id: Int = 0,
        args: Bundle? = null
    ) {
        var args = args
        // For example, HomeFragment with id 0 gets the tag "<class name>-0", so the same class
        // with different ids gets separate instances.
        val tag = String.format("%s-%d", classFragment.name, id)
        val transaction = mFragmentManager.beginTransaction()
        //隐藏掉当前的
        if (currentTag != null) {
            val currentFragment =
                mFragmentManager.findFragmentByTag(currentTag)
            if (currentFragment != null) {
                //之前已经添加过这个fragment
                transaction.hide(currentFragment)
            }
        }
        if (args == null) {
            args = Bundle()
        }
        // The tag is written into args before the lookup, and when the fragment already exists
        // these args are never applied to it.
        args.putString(FRAGMENT_TAG, tag)
        var fragment = mFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            //之前没有添加过该fragment
            fragment = newInstanceFragment(classFragment, args)
        }
        // currentTag moves before the commit, so the next call hides this fragment.
        currentTag = tag
        if (!fragment!!.isAdded) {
            //判断该fragment是否已经加载
            transaction.add(containerViewId, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    fun showAgain(containerViewId: Int) {
        val transaction = mFragmentManager.beginTransaction()
        val fragment = mFragmentManager.findFragmentByTag(currentTag)
        transaction.show(fragment!!)
        transaction.commitAllowingStateLoss()
    }

    private fun newInstanceFragment(fragmentClass: Class<*>, args: Bundle?): Fragment {
        val fragment = fragmentClass.newInstance() as Fragment
        fragment.arguments = args
        return fragment
    }

    companion object {
        const val FRAGMENT_TAG = "fragmentTag"
    }
}
