/*
 * Shows the user's spending history as two tabs, gifts sent and short-video spending, each a
 * bill-list fragment. Views are found in onCreateNew and filled in getInitData, which pairs the
 * fragments with their titles by position.
 */
package com.lanlalor.xiubo.activity.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.MyTabPagerAdapter;
import com.lanlalor.xiubo.fragment.billRecord.HnBillSendFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillVideoShowExpFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消费记录：送礼、小视频，每种一个标签页
 */
public class HnUserBillExpenseActivity extends BaseActivity {

    public SlidingTabLayout mTab;
    public ViewPager mViewPager;

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_bill_tabs;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("消费记录");
        mTab = findViewById(R.id.mTabBill);
        mViewPager = findViewById(R.id.mVpBill);
    }

    @Override
    public void getInitData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HnBillSendFragment.newInstance());
        fragments.add(HnBillVideoShowExpFragment.newInstance());
        // The titles match the fragment list by index, so a new tab needs an entry in both lists
        // at the same position.
        List<String> titles = Arrays.asList("送礼", "小视频");
        mViewPager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mTab.setViewPager(mViewPager);
    }
}
