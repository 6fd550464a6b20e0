/*
 * Shows two ranking fragments, an anchor rank and a reward rank, in a pager that stays in step
 * with a radio group above it. Swiping checks the matching radio button, and checking a button
 * moves the pager, so either control drives the other. The update time label shows the current
 * hour.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnDateUtils;
import com.lanlalor.xiubo.R;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorRankFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 平台榜单：主播榜与富豪榜两页，上方单选切换
 */
public class HnPlatformListActivity extends BaseActivity {

    @BindView(R.id.mRg)
    public RadioGroup mRg;
    @BindView(R.id.mVp)
    public ViewPager mVp;
    @BindView(R.id.mTvTime)
    public TextView mTvTime;

    public List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_platform_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("平台榜单", true);
        mFragments.add(AuchorRankFragment.newInstance("AuchorRank", ""));
        mFragments.add(AuchorRankFragment.newInstance("ExceptionalRank", ""));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other page stays started.
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // The radio group's child order must match the page order, because page i checks child i.
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRg.getChildAt(position)).setChecked(true);
            }
        });
        // Any checked id other than mRb2 maps to page 0. When onPageSelected checks a button, this
        // runs again with the page already current, and ViewPager treats that as no change.
        mRg.setOnCheckedChangeListener((group, checkedId) ->
                mVp.setCurrentItem(checkedId == R.id.mRb2 ? 1 : 0));
        ((RadioButton) mRg.getChildAt(0)).setChecked(true);
        // The pattern keeps the hour and prints fixed minutes, so 14:37 shows as 14:00.
        mTvTime.setText("更新时间：" + HnDateUtils.getCurrentDate("yyyy-MM-dd HH:00"));
    }

    @Override
    public void getInitData() {
    }
}
