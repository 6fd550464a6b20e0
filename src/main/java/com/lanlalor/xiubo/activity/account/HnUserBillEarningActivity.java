/*
 * Shows the user's earnings history as seven swipeable tabs, with one bill-list fragment per kind
 * of income. onCreateNew only looks up the tab strip and the pager. getInitData builds the
 * fragments and their titles and attaches them to those views, so it relies on the lookups in
 * onCreateNew.
 */
package com.lanlalor.xiubo.activity.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.MyTabPagerAdapter;
import com.lanlalor.xiubo.fragment.billRecord.HnBillInviteFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillLiveBackEarnFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillReceiveFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillStartLiveFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillVideoChatEarnFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnBillVideoShowEarnFragment;
import com.lanlalor.xiubo.fragment.billRecord.HnUnionReceiveFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收益记录：开播、收礼、视频聊天、小视频、回放、公会、邀请，每种一个标签页
 */
public class HnUserBillEarningActivity extends BaseActivity {

    public SlidingTabLayout mTab;
    public ViewPager mViewPager;

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_bill_tabs;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("收益记录");
        mTab = findViewById(R.id.mTabBill);
        mViewPager = findViewById(R.id.mVpBill);
    }

    @Override
    public void getInitData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HnBillStartLiveFragment.newInstance());
        fragments.add(HnBillReceiveFragment.newInstance());
        fragments.add(HnBillVideoChatEarnFragment.newInstance(2));
        fragments.add(HnBillVideoShowEarnFragment.newInstance(3));
        fragments.add(HnBillLiveBackEarnFragment.newInstance(4));
        fragments.add(HnUnionReceiveFragment.newInstance());
        fragments.add(HnBillInviteFragment.newInstance());
        // Titles pair with fragments by index, so both lists must keep the same order and the same
        // count, currently seven each.
        List<String> titles = Arrays.asList("开播", "收礼", "视频聊天", "小视频", "回放", "公会", "邀请");
        // Only the page on each side of the current one is kept alive; pages farther away may be
        // torn down as the user swipes.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The pager gets its adapter before the tab strip is attached to it.
        mTab.setViewPager(mViewPager);
    }
}
