/*
 * Shows a two-page gift screen: a ViewPager holds one HnGiftFragment for received gifts and one
 * for sent gifts, and a row of tab labels follows the current page. Clicking a label only moves
 * the pager; the pager's page-change callback then calls selectAction, so swipes and clicks update
 * the labels the same way. Only the current page's label is selected and only its paired view is
 * visible.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.HnGiftFragment;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HnMyGiftActivity extends BaseActivity {

    @BindView(R.id.tvMyGetGift_live)
    public TextView tvMyGetGiftLive;
    @BindView(R.id.vMyGetGift_live)
    public View vMyGetGiftLive;
    @BindView(R.id.tvMyGetGift_friend)
    public TextView tvMyGetGiftFriend;
    @BindView(R.id.vMyGetGift_friend)
    public View vMyGetGiftFriend;
    @BindView(R.id.tvMySendGift)
    public TextView tvMySendGift;
    @BindView(R.id.vMySendGift)
    public View vMySendGift;
    @BindView(R.id.vp)
    public ViewPager vp;
    /**
     * Page order matters: index 0 is the received list and index 1 the sent list, which matches
     * the cases in selectAction and onViewClicked.
     */
    public List<Fragment> mFragments;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(getString(R.string.gift_my), getResources().getColor(R.color.bg_page_main), true);
        // The listener is added after the adapter and the pager starts on page 0 without a page
        // change, so the first tab's state is set by hand here.
        tvMyGetGiftLive.setSelected(true);
        vMyGetGiftLive.setVisibility(View.VISIBLE);
        mFragments = new ArrayList<>();
        mFragments.add(HnGiftFragment.newInstance("recevie_for_live"));
        mFragments.add(HnGiftFragment.newInstance("send"));
        // With two fragments the limit is 2, so both pages stay attached and are not recreated
        // when the user switches between them.
        vp.setOffscreenPageLimit(mFragments.size());
        vp.setAdapter(new PagerAdapter(getSupportFragmentManager(), mFragments));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectAction(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page 0 selects the live-received label and shows its paired view while clearing the sent
     * pair; page 1 does the reverse. The friend pair is hidden in both cases, and any other
     * position leaves the views as they are.
     */
    private void selectAction(int position) {
        switch (position) {
            case 0:
                tvMyGetGiftLive.setSelected(true);
                vMyGetGiftLive.setVisibility(View.VISIBLE);
                tvMySendGift.setSelected(false);
                vMySendGift.setVisibility(View.GONE);
                tvMyGetGiftFriend.setSelected(false);
                vMyGetGiftFriend.setVisibility(View.GONE);
                break;
            case 1:
                tvMyGetGiftLive.setSelected(false);
                vMyGetGiftLive.setVisibility(View.GONE);
                tvMySendGift.setSelected(true);
                vMySendGift.setVisibility(View.VISIBLE);
                tvMyGetGiftFriend.setSelected(false);
                vMyGetGiftFriend.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Changing the current item fires onPageSelected, which updates the labels, so this method
     * does not change them itself.
     */
    @OnClick({R.id.tvMyGetGift_live, R.id.tvMySendGift, R.id.tvMyGetGift_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMyGetGift_live:
                vp.setCurrentItem(0);
                break;
            case R.id.tvMySendGift:
                vp.setCurrentItem(1);
                break;
        }
    }

    /**
     * Holds the activity's own list by reference, so the page count and page order are whatever
     * mFragments contains.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> mFragments;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Each page reports an empty title; the labels shown on screen are the separate TextViews.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
