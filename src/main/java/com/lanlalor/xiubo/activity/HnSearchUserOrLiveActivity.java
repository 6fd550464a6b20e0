/*
 * Runs a three-page search screen (topic, user, live room) in a ViewPager with a sliding tab
 * strip, and sends the current keyword to the pages as HnSearchEvent objects on the default
 * EventBus, each tagged with a page index. onCreateNew builds the parallel title and fragment
 * lists, wires the adapter and tabs, then reads the starting keyword and page from the Intent
 * extras "keyWord" and "type". getInitData adds the editor listeners: the keyboard search action
 * saves history and posts the trimmed keyword, and clearing the text posts an empty keyword. mKey
 * and mType are shared by the listeners, the page-change callback and the adapter, which copies
 * them into each page's arguments.
 */
package com.lanlalor.xiubo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.db.HnSearchHistoryHelper;
import com.lanlalor.xiubo.eventbus.HnSearchEvent;
import com.lanlalor.xiubo.fragment.search.HnSearchUserFragment;
import com.lanlalor.xiubo.fragment.search.SearchLiveFragment;
import com.lanlalor.xiubo.fragment.userhome.HnUserHomeVideoFragment;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索用户或者直播间Activity
 *
 */
public class HnSearchUserOrLiveActivity extends BaseActivity {

    @BindView(R.id.mEtSearch)
    public HnEditText mEtSearch;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(com.luskk.jskg.R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;

    /**
     * Parallel with mTitles: the fragment at index i is shown under the title at index i, and the
     * adapter receives these same list objects.
     */
    public List<Fragment> mFragments;
    public List<String> mTitles;
    /**
     * mKey follows the edit text's raw, untrimmed content on every change, and is re-sent when the
     * page changes and copied into fragment arguments.
     */
    public String mKey,mSearchContent;
    /**
     * Index of the selected page (0 topic, 1 user, 2 live room); it is also the category under
     * which search history is stored.
     */
    public int mType = 0;
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        //初始化沉浸式状态栏
        HnUiUtils.setImmersion(this, getResources().getColor(R.color.bg_page_main),true);

        if(HnUiUtils.StatusBarLightMode(this) == 4){
            findViewById(R.id.vTop).setVisibility(View.GONE);
        }

        if (mTitles == null)
            mTitles = new ArrayList<>();

        // The order here must match the fragments added below, because the adapter pairs them by
        // index.
        mTitles.add("话题");
        mTitles.add("用户");
        mTitles.add("直播间");
        setShowTitleBar(false);

        if (mFragments == null)
            mFragments = new ArrayList<>();

        // The first page reuses the user-home video fragment; getItem later marks it as a topic
        // list by putting isTopic=1 in its arguments.
        mFragments.add(HnUserHomeVideoFragment.getInstance(""));
        mFragments.add(HnSearchUserFragment.getInstance());
        mFragments.add(SearchLiveFragment.newInstance());


        // A limit equal to the page count (3) keeps every page alive while swiping, so none is
        // rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mViewPager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change re-posts the current keyword, tagged with the new index, so
                // that page gets the same search term the user last entered.
                mType = position;
                EventBus.getDefault().post(new HnSearchEvent(mType, mKey));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab strip takes its labels from the adapter's getPageTitle, which returns the titles
        // above.
        mSlidTab.setViewPager(mViewPager);
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // A missing "keyWord" extra gives null, which setText shows as empty.
        mKey = getIntent().getStringExtra("keyWord");
        mEtSearch.setText(mKey);

        // A missing "type" extra gives 0, the topic page; ViewPager clamps an out-of-range index
        // into 0..2, but mType keeps the raw value until a page change.
        mType=getIntent().getIntExtra("type",0);
        mViewPager.setCurrentItem(mType);
    }

    @Override
    public void getInitData() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    ((InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(HnSearchUserOrLiveActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The input is trimmed, so whitespace-only text counts as empty and only shows
                    // the toast. Otherwise the keyword is saved to history under the current page
                    // type, then posted. Returning true consumes the search action; any other
                    // action returns false so the default handling runs.
                    String key = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_input_search_content));
                    } else {
                        HnSearchHistoryHelper.getInstance().insert(mType, key);//插入了搜索的内容
                        EventBus.getDefault().post(new HnSearchEvent(mType, key));
                    }
                    return true;
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only updates mKey and posts nothing. The sole exception is when the field
                // becomes empty: an empty keyword is then posted for the current page so it can
                // reset. Searching itself waits for the keyboard search action.
                mKey = s.toString();
                if (TextUtils.isEmpty(s)) {
                    EventBus.getDefault().post(new HnSearchEvent(mType, ""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_user_live;
    }

    /**
     * The cancel button only closes the activity.
     */
    @OnClick({R.id.mTvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
              finish();
                break;

        }
    }

    /**
     * 搜索结果的分页适配器
     */
    public class MyTabPagerAdapter extends FragmentPagerAdapter {

        /**
         * These hold the list instances the activity passed in, so the activity's lists and these
         * are the same objects.
         */
        public List<Fragment> mFragments;
        public List<String> mTitles;

        public MyTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.mFragments = fragments;
            this.mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // When the list is empty, the default PagerAdapter title (null) is used.
            if (mTitles != null && mTitles.size() > 0)
                return mTitles.get(position);
            return super.getPageTitle(position);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in onCreateNew, not a new fragment, and replaces its
            // arguments on each call.
            Fragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // The keyword is chosen in this order: when mType is 1, start from the Intent keyword,
            // otherwise start from ""; then any non-empty mKey overrides it. Example:
            // keyWord="abc" and type=1 with nothing typed gives "abc"; after the user types "xyz",
            // "xyz" is used.
            if (mType==1){
                bundle.putString("kw",getIntent().getStringExtra("keyWord"));
            }else{
                bundle.putString("kw","");
            }
            if(!TextUtils.isEmpty(mKey)){
                bundle.putString("kw",mKey);//搜索内容
            }

            // Only page 0 gets isTopic=1 and only page 2 gets cateId "10"; page 1 gets just
            // position and kw.
            if (position==0){
                bundle.putInt("isTopic",1);
            }

            if (position == 2){
                bundle.putString("cateId","10");
            }

            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
