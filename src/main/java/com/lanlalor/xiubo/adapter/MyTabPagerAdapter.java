/*
 * Paged adapter that takes fragments and titles as two parallel lists.
 */
package com.lanlalor.xiubo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标签栏的分页：第 i 页是 fragments[i]，标题是 titles[i]。
 */
public class MyTabPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments;
    public List<String> mTitles;

    public MyTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The page count follows the fragment list; titles are only read for labels.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list, or one shorter than the fragment list, gives an empty tab label
        // instead of an index error.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
