/*
 * Hosts the teen-mode home screen: a tab strip over a ViewPager that holds a single small-video
 * page, plus a settings button. getInitData() fills the parallel mTitles and mFragments lists and
 * hands them to the inner PagerAdapter. It links tabs and pager in both directions and posts a
 * HomePagerChangerEvent on EventBus whenever a page is selected. It also asks HnAppManager to
 * finish the two login activities.
 */
package com.lanlalor.xiubo.activity.teenager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnLoginActivity;
import com.lanlalor.xiubo.activity.HnLoginTypeSelectActivity;
import com.lanlalor.xiubo.fragment.VideoSmallFragment;
import com.lanlalor.xiubo.model.HomePagerChangerEvent;
import com.hn.library.base.BaseActivity;
import com.hn.library.manager.HnAppManager;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnUiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeenagerMainActivity extends BaseActivity {

  /**
   * This id is taken from com.luskk.jskg.R while the other ids use the app's R class.
   */
  @BindView(com.luskk.jskg.R.id.mSlidTab)
  public SlidingTabLayout mSlidTab;
  @BindView(R.id.mIvSet)
  public AppCompatImageButton mIvSet;
  @BindView(R.id.rl_title)
  public RelativeLayout rlTitle;
  /**
   * Tab titles; index i must match the fragment at index i in mFragments, because the adapter
   * reads both lists by the same position.
   */
  public List<String> mTitles = new ArrayList<>();
  @BindView(R.id.home_viewpager)
  public ViewPager mHomeViewpager;
  public List<Fragment> mFragments = new ArrayList<>();

  @Override
  public int getContentViewId() {
    return R.layout.activity_teenager_main;
  }

  @Override
  public void onCreateNew(Bundle savedInstanceState) {

    HnUiUtils.setImmersion(this);
    setShowTitleBar(false);
  }

  @Override
  public void getInitData() {

    mTitles.add("小视频");
    mFragments.add(new VideoSmallFragment());
    // Set to the tab count so that every page stays alive off screen; with the single tab added
    // above this is 1.
    mHomeViewpager.setOffscreenPageLimit(mTitles.size());
    mHomeViewpager.setAdapter(new PagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
    mHomeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {

        // Fires whenever the selected position changes, including changes started from the tab
        // strip through setCurrentItem.
        EventBus.getDefault().post(new HomePagerChangerEvent());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    mSlidTab.setViewPager(mHomeViewpager);
    mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {

      @Override
      public void onTabSelect(int position) {

        mHomeViewpager.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int position) {

      }
    });
    mIvSet.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Passes true, so TeenagerActivity shows the mode as on and its button leads to closing
        // it.
        TeenagerActivity.launcher(mActivity, true);
      }
    });
    HnAppManager.getInstance().finishActivity(HnLoginTypeSelectActivity.class);
    HnAppManager.getInstance().finishActivity(HnLoginActivity.class);
  }

  /**
   * Serves pages from the very lists passed in, not copies, so it shows whatever the activity's
   * lists hold.
   */
  public class PagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> mFragments;
    public List<String> mTitles;

    public PagerAdapter(FragmentManager fragmentManager, List<Fragment> mFragments,
        List<String> mTitles) {

      super(fragmentManager);
      this.mFragments = mFragments;
      this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
      return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

      // Throws IndexOutOfBoundsException if mTitles is shorter than mFragments, since getCount()
      // is based on the fragment list.
      return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

      // Returns the existing instance from the list rather than a new fragment, after replacing
      // its arguments with an empty Bundle; for example, position 0 gives the VideoSmallFragment
      // added in getInitData().
      Fragment fragment = mFragments.get(position);
      fragment.setArguments(new Bundle());
      return fragment;
    }
  }
}
