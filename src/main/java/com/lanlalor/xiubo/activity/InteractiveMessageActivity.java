/*
 * Shows interactive messages as four swipeable pages under a sliding tab strip. getInitData fills
 * the shared fragments list and wraps it, with the title array, in the inner adapter. It then
 * hands the pager to the tab strip, which reads each page's title back through that adapter.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.InteractiveMessageFrag;
import com.lanlalor.xiubo.fragment.RewardFragment;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class InteractiveMessageActivity extends BaseActivity {


    /**
     * The adapter looks up titles by page position, so this array must have an entry for every
     * fragment in the list.
     */
    public static String[] mTitles = {"我心动的","相互好感", "对我好感", "打赏"};

    @BindView(R.id.mTab)
    public SlidingTabLayout mSlidTab;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * The adapter is given this same list, so its page count is this list's size at the time the
     * pager asks for it.
     */
    public ArrayList<Fragment> fragments= new ArrayList<>();

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("互动消息",true);
    }

    @Override
    public void getInitData() {
        // Types 1, 2 and 3 and the reward messages (of videos, video_type 1) are added in title order, so
        // each tab shows the list its title names.
        fragments.add(InteractiveMessageFrag.newInstance(1));
        fragments.add(InteractiveMessageFrag.newInstance(2));
        fragments.add(InteractiveMessageFrag.newInstance(3));
        fragments.add(RewardFragment.newInstance(1));

        PagerAdapter adaprtr = new PagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // A limit of the page count keeps every page attached, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(mTitles.length);
        viewPager.setAdapter(adaprtr);
        // The adapter is set first so the tab strip can read the page count and titles from the
        // pager when it builds its tabs.
        mSlidTab.setViewPager(viewPager);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_interactive_message;
    }



    /**
     * FragmentPagerAdapter only calls getItem for a position whose fragment is not already held by
     * the fragment manager. A position past the end of the titles array makes getPageTitle throw.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> mFragments;
        public String[] mTitles;

        public PagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmens, String[] mTitles) {
            super(fragmentManager);
            this.mFragments = fragmens;
            this.mTitles = mTitles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int pos) {
            return mFragments.get(pos);
        }
    }

}
