/*
 * Pager for the scrolling pages: each page is one fragment from the list, and its title is taken
 * from the array at the same index.
 */
package com.lanlalor.xiubo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanlalor.xiubo.base.BaseScollFragment;

import java.util.List;

/**
 * 可随头部滚动的分页（用户主页、公会详情、出租详情）：每页一个 BaseScollFragment，标题按下标取 titles。
 */
public class HnScrollViewPagerAdapter extends FragmentPagerAdapter {

    public List<BaseScollFragment> mFragments;
    public String[] mTitles;

    public HnScrollViewPagerAdapter(FragmentManager fm, List<BaseScollFragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The page count follows the fragment list, not the titles.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array, or one shorter than the fragment list, gives an empty tab label
        // instead of an index error.
        return mTitles != null && position < mTitles.length ? mTitles[position] : "";
    }
}
