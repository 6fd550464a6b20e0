/*
 * Store home screen: two tabs, the car market and the pretty-account fragments, shown in a
 * ViewPager, under a header with the current user's avatar, nickname and the car they are wearing.
 * getInitData sets up MarketBiz and the pager. onResume asks for the worn car every time the
 * screen comes back, so the header refreshes after a purchase made elsewhere. Tab taps and swipes
 * both go through selectAction to keep the tab highlight in step with the visible page. Only the
 * "/user/car/myCarDetail" response changes the UI, and any failure shows a toast.
 */
package com.lanlalor.xiubo.activity.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.market.MarketBiz;
import com.lanlalor.xiubo.fragment.market.MarketFragment;
import com.lanlalor.xiubo.fragment.market.PrettyAccountFragment;
import com.lanlalor.xiubo.model.MyWearCarModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.image.ImageWrapper;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tvCarMarketTab)
    public TextView tvCarMarketTab;
    @BindView(R.id.vCarMarketTab)
    public View vCarMarketTab;
    @BindView(R.id.rlCarMarketTab)
    public RelativeLayout rlCarMarketTab;
    @BindView(R.id.tvPrettyAccountTab)
    public TextView tvPrettyAccountTab;
    @BindView(R.id.vPrettyAccountTab)
    public View vPrettyAccountTab;
    @BindView(R.id.rlPrettyAccountTab)
    public RelativeLayout rlPrettyAccountTab;
    /**
     * Index 0 is the market and index 1 is the pretty-account page, matching the positions used by
     * the tab clicks and selectAction.
     */
    public ArrayList<BaseFragment> mFragments;
    @BindView(R.id.tvNickName)
    public TextView tvNickName;
    @BindView(R.id.tvDeadline)
    public TextView tvDeadline;
    @BindView(R.id.tvDeadname)
    public TextView tvDeadname;
    @BindView(R.id.tvDeadtime)
    public TextView tvDeadtime;
    @BindView(R.id.rvCarMarket)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ivHead)
    public ImageView ivHead;

    public MarketBiz marketBiz;
    /**
     * Stays null when no user is logged in.
     */
    public String mOwnId;

    /**
     * setCurrentItem also fires onPageSelected when the page actually changes, so selectAction may
     * run twice with the same position, which leaves the same state.
     */
    @OnClick({R.id.rlCarMarketTab, R.id.rlPrettyAccountTab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlCarMarketTab:
                mViewPager.setCurrentItem(0);
                selectAction(0);
                break;
            case R.id.rlPrettyAccountTab:
                mViewPager.setCurrentItem(1);
                selectAction(1);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_market;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.props_store, getResources().getColor(R.color.bg_page_main), true);


        tvImmersionRight.setTextColor(getResources().getColor(R.color.themeTextColor));
        // The title bar's right button opens the user's package screen.
        setRightListener("我的背包", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MarketPackageActivity.class);
            }
        });
    }


    @Override
    public void getInitData() {
        // When no user is logged in, the header avatar and name are left untouched.
        if (UserManager.getInstance().getUser() != null) {
            ImageWrapper.INSTANCE.setRoundImage(ivHead, UserManager.getInstance().getUser().getUser_avatar(), 23, R.drawable.default_home_head, 1);
            tvNickName.setText(UserManager.getInstance().getUser().getUser_nickname());
            mOwnId = UserManager.getInstance().getUser().getUser_id();
        }

        // onResume uses marketBiz, so this setup must have run before the first onResume.
        marketBiz = new MarketBiz(this);
        marketBiz.setBaseRequestStateListener(this);
        mFragments = new ArrayList<>();
        mFragments.add(MarketFragment.getInstance());
        mFragments.add(PrettyAccountFragment.getInstance());

        // Keeps both tab fragments alive instead of recreating them on swipe.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectAction(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Result arrives in requestSuccess under "/user/car/myCarDetail".
        marketBiz.getMyCarDetail();
    }

    /**
     * Highlights one tab and dims the other by swapping text colours and indicator visibility. Any
     * position other than 0 or 1 changes nothing.
     */
    private void selectAction(int position) {
        switch (position) {
            case 0:
                tvCarMarketTab.setTextColor(getResources().getColor(R.color.themeTextColor2));
                vCarMarketTab.setVisibility(View.VISIBLE);
                tvPrettyAccountTab.setTextColor(getResources().getColor(R.color.themeTextColor));
                vPrettyAccountTab.setVisibility(View.GONE);
                break;
            case 1:
                tvPrettyAccountTab.setTextColor(getResources().getColor(R.color.themeTextColor2));
                vPrettyAccountTab.setVisibility(View.VISIBLE);
                tvCarMarketTab.setTextColor(getResources().getColor(R.color.themeTextColor));
                vCarMarketTab.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler through the generated binding class.
        ButterKnife.bind(this);
    }


    @Override
    public void requestSuccess(String url, String requestState, Object data) {
        if (url.equals("/user/car/myCarDetail")) {
            MyWearCarModel myWearCarModel = (MyWearCarModel) data;
            MyWearCarModel.DataBean.Car car = myWearCarModel.getD().getCar();
            // A missing car and a car with an empty name both count as "no car", and both hide the
            // name and expiry lines.
            if (car != null && !TextUtils.isEmpty(car.getName())) {
                tvDeadline.setText("当前佩戴座驾：");
                tvDeadname.setText(car.getName());
                // expire_time is a string of seconds and is multiplied by 1000 to get
                // milliseconds. For example, "1700000000" becomes 1700000000000 before formatting.
                tvDeadtime.setText(String.format("有效期至：%s", HnDateUtils.getDateTime(Long.valueOf(car.getExpire_time()) * 1000)));
                tvDeadname.setVisibility(View.VISIBLE);
                tvDeadtime.setVisibility(View.VISIBLE);
            } else {
                tvDeadline.setText("您还未购买座驾");
                tvDeadname.setVisibility(View.GONE);
                tvDeadtime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestFail(String url, int failCode, String failMsg) {
        // Every failure, including from the worn-car request, only shows the message.
        HnToastUtils.showToastShort(failMsg);
    }

    @Override
    public void requesting() {

    }


    /**
     * Serves fragments straight from the given list by position.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public List<BaseFragment> mFragments;

        public PagerAdapter(FragmentManager fm, List<BaseFragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
        }

        @Override
        public int getCount() {
            // No null check, so the list passed in must not be null.
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
