/*
 * Account screen with a one-tab pager ("收益") hosting the withdrawal record fragment, a balance
 * text and back and withdraw buttons. Creation hides the title bar and reads the starting tab from
 * the intent into pos. It then builds the pager and tab strip and applies an asset font to
 * mTvCion. The balance is fetched from "/user/profile/balance" on every onResume. Tabs and pages
 * are kept in step both ways: a page selection moves the tab, and a tab selection moves the page.
 * Withdraw opens the withdraw screen only when the user has a phone number; otherwise a dialog
 * offers phone binding.
 */
package com.lanlalor.xiubo.activity.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.bindPhone.HnFirstBindPhoneActivity;
import com.lanlalor.xiubo.activity.withdraw.HnWithDrawWriteActivity;
import com.lanlalor.xiubo.adapter.MyTabPagerAdapter;
import com.lanlalor.xiubo.fragment.rent.RentMeWithdrawalRecordFragment;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.user.UserManager;
import com.hn.library.view.CommDialog;
import com.peltabex.livelibrary.model.HnUserCoinDotModel;

import java.util.ArrayList;
import java.util.List;

public class RentMeAccountActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    @BindView(R.id.mTab)
    public SlidingTabLayout mTab;
    @BindView(R.id.vp_bill)
    public ViewPager mViewPager;
    @BindView(R.id.mTvCion)
    public TextView mTvCion;
    @BindView(R.id.mTvBalance)
    public TextView mTvBalance;

    public List<Fragment> mFragments;
    public List<String> tabTitles;

    /**
     * Starting tab index from the extra HnConstants.Intent.DATA, 0 when absent; with a single tab
     * only 0 matches a page.
     */
    public int pos = 0;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        HnUiUtils.setImmersion(this);
        initData();
        initView();

        // The font comes from the app assets and is applied to the balance text.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/I770-Sans.ttf");
        mTvCion.setTypeface(typeFace);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is fetched again after returning from the withdraw
        // or bind-phone screens.
        getCoin();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_rent_me_account;
    }

    @Override
    public void getInitData() {

    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            pos = extras.getInt(HnConstants.Intent.DATA, 0);
        }
    }

    private void initView() {
        mFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("收益");
        mFragments.add(RentMeWithdrawalRecordFragment.newInstance());

        // The limit equals the tab count, so every tab's fragment stays alive when off screen.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mViewPager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), mFragments, tabTitles));
        mTab.setViewPager(mViewPager);

        // Tab and pager are both moved to pos so they start on the same index.
        mTab.setCurrentTab(pos);
        mViewPager.setCurrentItem(pos);

        // Listeners are added only after the initial selection, so that selection fires neither
        // callback.
        mViewPager.addOnPageChangeListener(this);
        mTab.setOnTabSelectListener(this);
    }

    private void getCoin() {
        // The POST has no parameters and uses the path as its tag. The error callback is empty, so
        // a failure leaves the previous text on screen.
        HnHttpUtils.postRequest("/user/profile/balance", null, "/user/profile/balance", new HnResponseHandler<HnUserCoinDotModel>(HnUserCoinDotModel.class) {
            @Override
            public void hnErr(int ret, String errMsg) {

            }

            @Override
            public void hnSuccess(String responseInfo) {
                // The text is set only if the activity is present, a user object came back and its
                // user_coin is non-empty; the value shown is dot_to_money.
                if (mActivity != null && model.getD().getUser() != null && !TextUtils.isEmpty(model.getD().getUser().getUser_coin())) {
                    mTvCion.setText(model.getD().getUser().getDot_to_money());
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab strip in step when the page is swiped.
        mTab.setCurrentTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelect(int position) {
        // Keeps the pager in step when a tab is tapped.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick({R.id.mIvBack, R.id.mTvWithdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvWithdraw:
                // A null or empty phone number means no phone is bound, so the user is asked to
                // bind one first.
                if (TextUtils.isEmpty(UserManager.getInstance().getUser().getUser_phone())) {
                    new CommDialog.Builder(this)
                            .setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    // Only the right button acts: it opens phone binding. The left
                                    // button runs no code here.
                                    openActivity(HnFirstBindPhoneActivity.class);
                                }

                                @Override
                                public void leftClick() {

                                }
                            })
                            .setTitle(getString(R.string.bind_phone))
                            .setContent(getString(R.string.now_goto_bind_phone))
                            .build()
                            .show();
                } else {
                    openActivity(HnWithDrawWriteActivity.class);
                }
                break;
            default:
        }
    }
}
