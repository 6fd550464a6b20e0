/*
 * Shows a banner carousel above a one-tab pager that holds VideoSmallFragment, and pull-to-refresh
 * reloads the banners. onCreateNew sets up the pager, the tabs, the refresh handler and banner
 * clicks. getInitData requests banners of BANNER_TYPE and fills mBanners, then showBanner hides,
 * shows or loops the carousel depending on the list size. Pulling down calls getInitData again, so
 * the first load and every refresh take the same path.
 */
package com.lanlalor.xiubo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.VideoSmallFragment;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.widget.scollorlayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 才艺秀：顶部轮播图，下方小视频列表；下拉刷新轮播图
 */
public class HnVideoShowActivity extends BaseActivity {

    public static final String URL_BANNER = "/live/live/banner";
    /** 小视频页轮播图类型 */
    public static final int BANNER_TYPE = 3;

    @BindView(R.id.mBanner)
    public ConvenientBanner mBanner;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.scrollable_layout)
    public ScrollableLayout mScrollableLayout;
    @BindView(R.id.mTab)
    public SlidingTabLayout mTab;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    /**
     * Shared by the carousel pages and the click handler, and refilled on each successful
     * response.
     */
    public List<HnBannerModel.DBean.CarouselBean> mBanners = new ArrayList<>();
    public List<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are paired with mFragments by index.
     */
    public String[] mTitles = {"最新"};

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_show;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("才艺秀", true);
        mFragments.add(new VideoSmallFragment());
        // The adapter returns the fragments held in mFragments, so the same instance is reused
        // across page switches.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mTab.setViewPager(mViewPager, mTitles);
        // Only pull-down refresh is enabled.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInitData();
            }
        });
        mBanner.setOnItemClickListener(position -> {
            // Ignores any position outside mBanners.
            if (position < 0 || position >= mBanners.size()) return;
            HnBannerModel.DBean.CarouselBean bean = mBanners.get(position);
            // Banners without a link do nothing when tapped; the others open in HnWebActivity with
            // type "h5".
            if (!TextUtils.isEmpty(bean.getCarousel_href())) {
                HnWebActivity.luncher(mActivity, bean.getTitle(), bean.getCarousel_href(), "h5");
            }
        });
    }

    @Override
    public void getInitData() {
        RequestParams params = new RequestParams();
        params.put("type", BANNER_TYPE);
        // The activity's TAG serves as the request tag.
        HnHttpUtils.postRequest(URL_BANNER, params, TAG, new HnResponseHandler<HnBannerModel>(HnBannerModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                // Both callbacks close the refresh indicator, so a pull never stays spinning.
                closeRefresh(mRefresh);
                // The list is cleared before it is refilled, so a response without data hides the
                // carousel.
                mBanners.clear();
                if (model.getD() != null && model.getD().getCarousel() != null) {
                    mBanners.addAll(model.getD().getCarousel());
                }
                showBanner();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                closeRefresh(mRefresh);
                // On error the previous banners are kept and shown again.
                showBanner();
            }
        });
    }

    public void showBanner() {
        // With no banners the carousel is hidden completely.
        if (mBanners.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        mBanner.setPages(() -> new BannerHolder(), mBanners);
        // Looping, and auto-turning every 3000 ms, happen only with two or more banners; a single
        // banner stays still.
        mBanner.setCanLoop(mBanners.size() > 1);
        if (mBanners.size() > 1) mBanner.startTurning(3000);
    }

    /**
     * Page holder for the carousel: createView makes the image view and UpdateUI loads the banner
     * image into it, so createView has to run first.
     */
    public static class BannerHolder implements Holder<HnBannerModel.DBean.CarouselBean> {
        public FrescoImageView mImage;

        @Override
        public View createView(Context context) {
            mImage = new FrescoImageView(context);
            return mImage;
        }

        @Override
        public void UpdateUI(Context context, int position, HnBannerModel.DBean.CarouselBean data) {
            // Loads the item's image URL through the shared Fresco controller helper.
            mImage.setController(FrescoConfig.getController(data.getCarousel_url()));
        }
    }
}
