/*
 * Hosts a two-page swipe view, nearby live streams and nearby users, with a sliding tab strip
 * bound to the pager. Titles and fragments are added in the same order because the adapter pairs
 * them by position.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.MyTabPagerAdapter;
import com.lanlalor.xiubo.fragment.near.HnNearChatFragment;
import com.lanlalor.xiubo.fragment.near.HnNearLiveFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 附近：两页，附近的直播与附近可聊的人
 */
public class HnNearActivity extends BaseActivity {

    @BindView(R.id.mTab)
    public SlidingTabLayout mTab;
    @BindView(R.id.mVp)
    public ViewPager mVp;

    public List<Fragment> mFragments = new ArrayList<>();
    public List<String> mTitles = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_near;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mTitles.add("附近直播");
        mTitles.add("附近的人");
        mFragments.add(new HnNearLiveFragment());
        mFragments.add(new HnNearChatFragment());
        // Keeps both pages alive off screen, so switching tabs does not recreate either fragment.
        mVp.setOffscreenPageLimit(mFragments.size());
        mVp.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Binding the tab strip to the pager keeps the selected tab and the selected page in step.
        mTab.setViewPager(mVp);
    }

    @Override
    public void getInitData() {
    }

    @OnClick(R.id.mIbBack)
    public void onViewClicked() {
        finish();
    }
}
