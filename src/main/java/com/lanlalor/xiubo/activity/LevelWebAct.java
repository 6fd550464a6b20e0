/*
 * Shows two web pages, a user-level page and an anchor-level page, in a two-page pager under a
 * pair of text tabs. The back button finishes the activity. setSelected is where the tab colours,
 * the underlines and the pager position change together. It is reached both from tab clicks and,
 * through the page-change listener, from swipes. onCreate binds the views, builds the pager and
 * then simulates a click on the user tab, so the first page starts out highlighted.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.HnWebFragment;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.global.HnUrl;
import com.hn.library.utils.BarUtils;

public class LevelWebAct extends AppCompatActivity implements View.OnClickListener {
    public ViewPager mViewPager;
    public TextView mTVUser;
    public TextView mTVAchor;
    public View line1;
    public View line2;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        BarUtils.setStatusBarTextColor(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_level_web);
        mTVUser = findViewById(R.id.mTVUser);
        mTVAchor = findViewById(R.id.mTVAchor);
       line1 =findViewById(R.id.line1);
       line2 =findViewById(R.id.line2);
        mTVUser.setOnClickListener(LevelWebAct.this);
        mTVAchor.setOnClickListener(LevelWebAct.this);
        mViewPager= findViewById(R.id.mViewPager);
        HnUiUtils.setImmersion(this);
        BarUtils.setStatusBarTextColor(this, true);
        findViewById(R.id.mIvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs before performClick so the pager already has its adapter when the simulated click
        // selects page 0.
        getInitData();
        // The click goes through onClick to setSelected(true), which styles the user tab and shows
        // page 0.
        mTVUser.performClick();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void getInitData() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // When a swipe lands on a page, the tabs follow it. setSelected then asks for the page
            // that is already current, so ViewPager does not select it again and no loop starts.
            public void onPageSelected(int position) {
                if (position == 0) {
                    setSelected(true);
                } else if (position == 1) {
                    setSelected(false);
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // With only two pages, a limit of 1 keeps both web pages loaded while either one is shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Index 0 gives the user-level page; every other index gives the anchor page, which
            // matches the count of 2.
            public Fragment getItem(int i) {
                if (i == 0)
                    return HnWebFragment.get(HnUrl.USER_LEVEL_USER);
                else
                    return HnWebFragment.get(HnUrl.USER_LEVEL_ANCHOR);
            }

            public int getCount() {
                return 2;
            }
        });
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTVUser) {
            setSelected(true);
        } else if (id == R.id.mTVAchor) {
            setSelected(false);
        }
    }

    /**
     * themeTextColor2 marks the selected tab. For example, passing false colours the anchor tab
     * with it, moves the pager to page 1, hides line1 and shows line2.
     */
    private void setSelected(boolean isTvUserSelected) {
        if (isTvUserSelected) {
            this.mTVUser.setTextColor(getResources().getColor(R.color.themeTextColor2));
            this.mTVAchor.setTextColor(getResources().getColor(R.color.themeTextColor));
            this.mViewPager.setCurrentItem(0);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);

        } else {
            this.mTVUser.setTextColor(getResources().getColor(R.color.themeTextColor));
            this.mTVAchor.setTextColor(getResources().getColor(R.color.themeTextColor2));
            this.mViewPager.setCurrentItem(1);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        }
    }
}
