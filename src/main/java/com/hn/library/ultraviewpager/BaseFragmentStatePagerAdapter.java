package com.hn.library.ultraviewpager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A fragment pager adapter whose pages are rebuilt on notifyDataSetChanged, so removing an item
 * from the list shows the next one in its place. Pages get setUserVisibleHint when they come on
 * and off screen.
 */
public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    @SuppressWarnings("deprecation")
    public BaseFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
