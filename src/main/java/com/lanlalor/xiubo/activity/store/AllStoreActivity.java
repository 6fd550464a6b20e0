/*
 * Shows store listings split into one tab per category. On start it requests the category list,
 * then builds one DiscStoreFrag per category inside a ViewPager linked to a sliding tab bar. The
 * loading layout covers the screen until the request answers: success switches it to content,
 * failure to a no-network or error state whose reload button repeats the same request. The launch
 * extra "type" chooses which tab is shown first.
 */
package com.lanlalor.xiubo.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanlalor.xiubo.biz.store.StoreBiz;
import com.lanlalor.xiubo.fragment.store.DiscStoreFrag;
import com.lanlalor.xiubo.model.AllCategoryModel;
import com.lanlalor.xiubo.model.bean.Category;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.imlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class AllStoreActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {
    @BindView(com.lanlalor.xiubo.R.id.mTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(com.lanlalor.xiubo.R.id.view_pager)
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public StoreBiz storeBiz;
    public ArrayList<Category> categories;

    /**
     * type is a tab index, not a category id: requestSuccess passes it to setCurrentTab once the
     * tabs exist, so type 1 opens the second category in the response.
     */
    public static void launcher(Activity activity, int type) {
        Intent intent = new Intent(activity, AllStoreActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_interactive_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("全部探店", true);
    }

    @Override
    public void getInitData() {
        storeBiz = new StoreBiz(this);
        storeBiz.setBaseRequestStateListener(this);
        mLoading.setOnReloadListener(this);
        mLoading.setStatus(HnLoadingLayout.LOADING);
        // The answer arrives in requestSuccess or requestFail through this activity as listener;
        // onReload repeats the call with the same argument.
        storeBiz.getCategory(2);
    }

    @Override
    public void requestSuccess(String code, String message, Object data) {
        // The cast assumes StoreBiz delivers an AllCategoryModel for this request; fragments and
        // titles are filled in the same loop, so index i in both lists refers to the same
        // category.
        AllCategoryModel model = (AllCategoryModel) data;
        categories = model.getD();
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(DiscStoreFrag.newInstance(categories.get(i).getId()));
            titles.add(categories.get(i).getName());
        }
        int type = getIntent().getIntExtra("type", 0);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titles.toArray(new String[titles.size()]));
        // Setting the offscreen limit to the tab count keeps every created category page attached,
        // so switching tabs does not destroy and rebuild page views.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(pagerAdapter);
        mSlidTab.setViewPager(viewPager);
        mSlidTab.setCurrentTab(type);
        mLoading.setStatus(HnLoadingLayout.SUCCESS);
    }

    @Override
    public void requestFail(String code, int flag, String message) {
        // A callback that arrives after the activity is finishing, or after its views were
        // unbound, is ignored.
        if (mLoading == null || isFinishing()) {
            return;
        }
        done();
        // Only flag 2 shows the no-network state; every other flag shows the generic error state.
        if (2 == flag) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            mLoading.setStatus(HnLoadingLayout.ERROR);
        }
    }

    @Override
    public void onReload(View v) {
        storeBiz.getCategory(2);
    }

    @Override
    public void requesting() {

    }

    /**
     * Serves the prebuilt fragment list as it is; getCount comes from the fragment list while
     * titles come from the array, so both must have the same length.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> mFragments;
        public String[] mTitles;

        public PagerAdapter(FragmentManager fm, List<Fragment> mFragments, String[] mTitles) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
