/*
 * Shows a ranking screen with day, week and all tabs over a ViewPager. initView reads firstType
 * from the arguments and fills mFragments with three child pages, either anchor ranking or
 * exceptional ranking, for day, week and all. Tab clicks move the pager, and page changes set tab
 * selection and underline visibility. Both paths map index 0, 1, 2 to day, week, all, so they stay
 * in sync.
 */
package com.peltabex.livelibrary.ui.anchor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseFragment;
import com.peltabex.livelibrary.R;

import java.util.ArrayList;
import java.util.List;

public class AuchorRankFragment extends BaseFragment implements View.OnClickListener {

    public TextView tvDay;

    public TextView tvAll;

    public TextView tvWeek;

    public ViewPager viewpager;

    public View llDay;
    public View llWeek;
    public View llAll;

    public ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * "AuchorRank" or "ExceptionalRank" chooses the child pages; any other value leaves mFragments
     * empty and the pager shows nothing.
     */
    public String firstType;
    public String secondType;


    public static AuchorRankFragment newInstance(String firstType, String secondType) {
        AuchorRankFragment instance = new AuchorRankFragment();
        // 设置上传的值
        Bundle bundle = new Bundle();
        bundle.putString("firstType", firstType);
        bundle.putString("secondType", secondType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getContentViewId() {
        return R.layout.live_auchor_rank_fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tvDay = (TextView) mRootView.findViewById(R.id.tvDay);
        tvAll = (TextView) mRootView.findViewById(R.id.tvAll);
        tvWeek = (TextView) mRootView.findViewById(R.id.tvWeek);
        llDay = mRootView.findViewById(R.id.line_day);
        llWeek = mRootView.findViewById(R.id.line_week);
        llAll = mRootView.findViewById(R.id.line_all);
        viewpager = (ViewPager) mRootView.findViewById(R.id.vp);

        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvAll.setOnClickListener(this);

        // Marks day as selected to match page 0, which the pager shows first.
        tvDay.setSelected(true);

        Bundle args = getArguments();
        if (args != null) {
            try {
                firstType = args.getString("firstType");
                secondType = args.getString("secondType");
            } catch (Exception e) {
            }
        }
        if (firstType.equals("AuchorRank")) {
            // type日/周/总
            mFragments.add(AuchorRankTypeFragment.newInstance("day", "/live/ranking/anchor", null));
            mFragments.add(AuchorRankTypeFragment.newInstance("week", "/live/ranking/anchor", null));
            mFragments.add(AuchorRankTypeFragment.newInstance("all", "/live/ranking/anchor", null));
        } else if (firstType.equals("ExceptionalRank")) {
            // type日/周/总
            mFragments.add(AuchorExceptionalFragment.newInstance("day"));
            mFragments.add(AuchorExceptionalFragment.newInstance("week"));
            mFragments.add(AuchorExceptionalFragment.newInstance("all"));
        }


        // A limit equal to the page count keeps all pages alive, so switching tabs does not tear
        // them down and reload them.
        viewpager.setOffscreenPageLimit(mFragments.size());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        AuchorRankAdapter adapter = new AuchorRankAdapter(getChildFragmentManager(), mFragments);
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case selects one tab and shows only its underline; positions other than 0–2
                // change nothing.
                switch (position) {
                    case 0:
                        tvDay.setSelected(true);
                        tvWeek.setSelected(false);
                        tvAll.setSelected(false);
                        llDay.setVisibility(View.VISIBLE);
                        llWeek.setVisibility(View.GONE);
                        llAll.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvDay.setSelected(false);
                        tvWeek.setSelected(true);
                        tvAll.setSelected(false);
                        llWeek.setVisibility(View.VISIBLE);
                        llDay.setVisibility(View.GONE);
                        llAll.setVisibility(View.GONE);

                        break;
                    case 2:
                        tvDay.setSelected(false);
                        tvWeek.setSelected(false);
                        tvAll.setSelected(true);
                        llAll.setVisibility(View.VISIBLE);
                        llDay.setVisibility(View.GONE);
                        llWeek.setVisibility(View.GONE);

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void initData() {
    }


    @Override
    public void onClick(View v) {
        // Sets the tab state directly, then setCurrentItem moves the pager. When the page actually
        // changes, onPageSelected runs and also updates the underlines.
        int id = v.getId();
        if (id == R.id.tvDay) {
            tvDay.setSelected(true);
            tvWeek.setSelected(false);
            tvAll.setSelected(false);
            viewpager.setCurrentItem(0);

        } else if (id == R.id.tvWeek) {
            tvDay.setSelected(false);
            tvWeek.setSelected(true);
            tvAll.setSelected(false);
            viewpager.setCurrentItem(1);

        } else if (id == R.id.tvAll) {
            tvDay.setSelected(false);
            tvWeek.setSelected(false);
            tvAll.setSelected(true);
            viewpager.setCurrentItem(2);

        }
    }


    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter calls getItem only for pages
     * not already held by the fragment manager.
     */
    public class AuchorRankAdapter extends FragmentPagerAdapter {

        public List<Fragment> mFragments;

        public AuchorRankAdapter(FragmentManager fm, List<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns no titles, because the tab TextViews act as the page labels.
            return null;
        }
    }


}
