/*
 * Builds a ranking screen with four tabs, where a row of tab labels and a ViewPager of fragments
 * stay in step through the shared position index 0 to 3. initView finds the views, fills the
 * parallel title and fragment lists, and attaches the adapter and page listener. A tap on a label
 * moves the pager to that page, and the pager's page-selected callback then restyles the labels
 * through selectAction and topTitleChange. The rule icon shows only on the first tab and opens a
 * web page, and the back icon closes the activity.
 */
package com.peltabex.livelibrary.ui.anchor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.NetConstant;
import com.hn.library.utils.HnUiUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorAchievementFragment;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorRankFragment;
import com.peltabex.livelibrary.ui.anchor.fragment.HourFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this path, so callers open the screen by this string rather than by class.
 */
@Route(path = "/minilive/AnchorListActivity")
public class AnchorListActivity extends BaseActivity implements View.OnClickListener {
    public TextView tvHourRank;
    public TextView tvAuchorRank;
    public TextView tvExceptionalRank;
    public TextView tvAchievementRank;

    public ImageView imgRule;

    public ViewPager viewpager;
    public List<String> mTitles = new ArrayList<>();
    public List<Fragment> mFragments;

    @Override
    public void getInitData() {

    }

    /**
     * Label order here must match the pager positions, because topTitleChange indexes this array
     * with the page position.
     */
    public TextView[] textViews;

    @Override
    public int getContentViewId() {
        return R.layout.live_anchor_list_activity;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setShowTitleBar(false);
        initView();

    }

    /**
     * Filled from the launching intent in initView and read back through getIsUserLive.
     */
    public boolean isUserLive = false;

    private void initView() {
        ImageView star = (ImageView) findViewById(R.id.img_star);
        // The star image gets the alpha animation loaded from resources as soon as the view is
        // found.
        star.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_start));
        tvHourRank = (TextView) findViewById(R.id.tvHourRank);
        tvAuchorRank = (TextView) findViewById(R.id.tvAuchorRank);
        tvExceptionalRank = (TextView) findViewById(R.id.tvExceptionalRank);
        tvAchievementRank = (TextView) findViewById(R.id.tvAchievementRank);
        imgRule = (ImageView) findViewById(R.id.img_rule);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        tvHourRank.setOnClickListener(this);
        tvAuchorRank.setOnClickListener(this);
        tvExceptionalRank.setOnClickListener(this);
        tvAchievementRank.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        imgRule.setOnClickListener(this);
        // ViewPager does not call onPageSelected for the page it starts on, so the first label is
        // marked selected here by hand.
        tvHourRank.setSelected(true);
        textViews = new TextView[]{tvHourRank, tvAuchorRank, tvExceptionalRank, tvAchievementRank};


        // If the intent has no "isUserLive" extra, the value is false.
        isUserLive = getIntent().getBooleanExtra("isUserLive", false);


        // The titles are added in pager order, and the adapter's getCount is the size of this
        // list.
        mTitles.add("小时榜");
        mTitles.add("主播榜");
        mTitles.add("打赏榜");
        mTitles.add("成就榜");

        mFragments = new ArrayList<>();


        // Each fragment sits at the same index as its title; the two rank pages use the same
        // fragment class and differ only by the first argument.
        mFragments.add(HourFragment.newInstance());
        mFragments.add(AuchorRankFragment.newInstance("AuchorRank", ""));
        mFragments.add(AuchorRankFragment.newInstance("ExceptionalRank", ""));
        mFragments.add(AuchorAchievementFragment.newInstance());


        // A limit of 4 on a 4-page pager keeps every fragment attached, so switching tabs does not
        // rebuild their views.
        viewpager.setOffscreenPageLimit(mTitles.size());
        viewpager.setAdapter(new AuchorPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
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
     * Every index from 0 to 3 passes straight to topTitleChange; any other position falls through
     * and changes nothing.
     */
    private void selectAction(int position) {
        switch (position) {
            case 0:
                topTitleChange(0);
                break;
            case 1:
                topTitleChange(1);
                break;
            case 2:
                topTitleChange(2);
                break;
            case 3:
                topTitleChange(3);
                break;
        }
    }

    /**
     * Example: position 2 selects textViews[2] at 15 sp, sets the other three to 12 sp, and hides
     * the rule icon, because only position 0 shows it.
     */
    private void topTitleChange(int position) {
        for (int i = 0; i < textViews.length; i++) {
            if (i != position) {
                textViews[i].setSelected(false);
                textViews[i].setTextSize(12);
            } else {
                textViews[i].setSelected(true);
                textViews[i].setTextSize(15);

            }
            if (position == 0) {
                imgRule.setVisibility(View.VISIBLE);
            } else {
                imgRule.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each label only moves the pager, and the restyling follows through onPageSelected, so a
        // tap and a swipe restyle the labels the same way.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tvHourRank) {
            viewpager.setCurrentItem(0);
        } else if (view.getId() == R.id.tvAuchorRank) {
            viewpager.setCurrentItem(1);
        } else if (view.getId() == R.id.tvExceptionalRank) {
            viewpager.setCurrentItem(2);
        } else if (view.getId() == R.id.tvAchievementRank) {
            viewpager.setCurrentItem(3);
        } else if (view.getId() == R.id.img_rule) {
            // Opens the web route with the server base URL followed by the rule path, as an h5
            // page with its title string.
            ARouter.getInstance().build("/app/HnWebActivity")
                    .withString("title", "规则说明")
                    .withString("type", "h5")
                    .withString("url", NetConstant.BASE_SERVER + "/user/app/ruleDesc?id=4")
                    .navigation();
        }
    }

    /**
     * Title and fragment lists are shared by reference with the activity, so both must be filled
     * with equal length before the pager asks for items.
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
         * The count comes from the titles, so a fragment list shorter than the title list fails in
         * getItem.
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
         * Returns the same prebuilt instance each time instead of creating a new fragment.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
