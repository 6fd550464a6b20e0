/*
 * Builds a four-tab ranking screen whose tab labels and ViewPager of fragments are linked by page
 * position 0 to 3. onCreateNew hides the title bar, sets immersive mode and runs initView.
 * initView finds the views, builds parallel lists of titles and fragments, and sets the pager
 * adapter and page listener. Tapping a label moves the pager to its page, and the page-selected
 * callback updates which label shows as selected; the back icon finishes the activity.
 */
package com.peltabex.livelibrary.ui.anchor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnUiUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorAchievementFragment;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorRankFragment;
import com.peltabex.livelibrary.ui.anchor.fragment.HourFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path string.
 */
@Route(path = "/minilive/AnchorListActivityold")
public class AnchorListActivityold extends BaseActivity implements View.OnClickListener {
    public TextView tvHourRank;
    public TextView tvAuchorRank;
    public TextView tvExceptionalRank;
    public TextView tvAchievementRank;
    public ViewPager viewpager;
    public ImageView ivBack;
    public List<String> mTitles = new ArrayList<>();
    public List<Fragment> mFragments;
    public TextView tvTitle;

    @Override
    public void getInitData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.live_anchor_list_activity;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        HnUiUtils.setImmersion(this);
        initView();

    }

    public boolean isUserLive = false;

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvHourRank = (TextView) findViewById(R.id.tvHourRank);
        tvAuchorRank = (TextView) findViewById(R.id.tvAuchorRank);
        tvExceptionalRank = (TextView) findViewById(R.id.tvExceptionalRank);
        tvAchievementRank = (TextView) findViewById(R.id.tvAchievementRank);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        ivBack.setOnClickListener(this);
        tvHourRank.setOnClickListener(this);
        tvAuchorRank.setOnClickListener(this);
        tvExceptionalRank.setOnClickListener(this);
        tvAchievementRank.setOnClickListener(this);
        // Page 0 is marked by hand because ViewPager sends no onPageSelected for the page it
        // starts on.
        tvHourRank.setSelected(true);


        // The value defaults to false when the launching intent has no such extra.
        isUserLive = this.getIntent().getBooleanExtra("isUserLive", false);


        // Each title's index is the page position that its label and fragment use.
        mTitles.add("小时榜");
        mTitles.add("主播榜");
        mTitles.add("打赏榜");
        mTitles.add("成就榜");

        mFragments = new ArrayList<>();


        // The fragment order must match the title order, because the adapter reads both lists by
        // the same index.
        mFragments.add(HourFragment.newInstance());
        mFragments.add(AuchorRankFragment.newInstance("AuchorRank", ""));
        mFragments.add(AuchorRankFragment.newInstance("ExceptionalRank", ""));
        mFragments.add(AuchorAchievementFragment.newInstance());


        // A limit equal to the page count keeps all four fragments alive while the user moves
        // between tabs.
        viewpager.setOffscreenPageLimit(mTitles.size());
        viewpager.setAdapter(new AuchorPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // The only callback with a body is onPageSelected, which drives the label state for both
        // swipes and label taps.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                selectAction(position);
            }
        });
    }

    public boolean getIsUserLive() {
        return isUserLive;
    }

    /**
     * Each case selects exactly one label and clears the other three; positions outside 0 to 3
     * leave the labels unchanged.
     */
    private void selectAction(int position) {
        switch (position) {
            case 0:
                tvHourRank.setSelected(true);
                tvAuchorRank.setSelected(false);
                tvExceptionalRank.setSelected(false);
                tvAchievementRank.setSelected(false);
                break;
            case 1:
                tvHourRank.setSelected(false);
                tvAuchorRank.setSelected(true);
                tvExceptionalRank.setSelected(false);
                tvAchievementRank.setSelected(false);
                break;
            case 2:
                tvHourRank.setSelected(false);
                tvAuchorRank.setSelected(false);
                tvExceptionalRank.setSelected(true);
                tvAchievementRank.setSelected(false);
                break;
            case 3:
                tvHourRank.setSelected(false);
                tvAuchorRank.setSelected(false);
                tvExceptionalRank.setSelected(false);
                tvAchievementRank.setSelected(true);
                break;
        }

    }

    /**
     * Label taps only change the pager page, and the selection state then follows through the page
     * listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.tvHourRank) {
            viewpager.setCurrentItem(0);
        } else if (view.getId() == R.id.tvAuchorRank) {
            viewpager.setCurrentItem(1);
        } else if (view.getId() == R.id.tvExceptionalRank) {
            viewpager.setCurrentItem(2);
        } else if (view.getId() == R.id.tvAchievementRank) {
            viewpager.setCurrentItem(3);
        }
    }

    /**
     * Keeps references to the activity's title and fragment lists, which must have the same length
     * and order.
     */
    public class AuchorPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> mFragments;
        public List<String> mTitles;

        public AuchorPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> mTitles) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        /**
         * The page count is taken from the titles, so the fragment list needs at least as many
         * entries.
         */
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int positon) {
            return mTitles.get(positon);
        }

        /**
         * Returns the prebuilt fragment at that index, so each page keeps one instance for the
         * life of the adapter.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
