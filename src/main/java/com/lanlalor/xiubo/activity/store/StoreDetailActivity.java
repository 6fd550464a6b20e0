/*
 * Shows one store's details: a swipeable gallery of its images, with the video cover first when
 * there is one, plus name, category, price per person, city, address, phones and business hours.
 * onCreateNew requests either the store whose id came with the intent or the user's own store.
 * requestSuccess then fills every view from the returned Store. The gallery also moves when a
 * PhotoVideoEvent arrives over EventBus, which the activity listens for between onCreateNew and
 * onDestroy. Tapping the phone row opens a dialog with the store's numbers when a phone is set.
 */
package com.lanlalor.xiubo.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.StoreDetailBTimeAdapter;
import com.lanlalor.xiubo.biz.store.StoreBiz;
import com.lanlalor.xiubo.dialog.PhoneDialog;
import com.lanlalor.xiubo.fragment.HnImageFragment;
import com.lanlalor.xiubo.model.StoreDetailModel;
import com.lanlalor.xiubo.model.bean.Store;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.PhotoVideoEvent;
import com.hn.library.model.PhotoVideoModel;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreDetailActivity extends BaseActivity implements
        View.OnClickListener, BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    @BindView(R.id.vpTop)
    public ViewPager vpTop;
    @BindView(R.id.tvNum)
    public TextView tvNum;
    @BindView(R.id.ivStoreLogo)
    public FrescoImageView ivStoreLogo;
    @BindView(R.id.tvStoreName)
    public TextView tvStoreName;
    @BindView(R.id.tvStoreType)
    public TextView tvStoreType;
    @BindView(R.id.tvUnitPrice)
    public TextView tvUnitPrice;
    @BindView(R.id.tvCity)
    public TextView tvCity;
    @BindView(R.id.ivStoreType)
    public FrescoImageView ivStoreType;
    @BindView(R.id.tvStoreAddr)
    public TextView tvStoreAddr;
    @BindView(R.id.clStoreAddr)
    public ConstraintLayout clStoreAddr;
    @BindView(R.id.tvStorePhone)
    public TextView tvStorePhone;
    @BindView(R.id.clStorePhone)
    public ConstraintLayout clStorePhone;
    @BindView(R.id.mRecyclerBTime)
    public NoScrollRecyclerView mRecyclerBTime;
    @BindView(R.id.clStoreDetail)
    public ConstraintLayout clStoreDetail;
    @BindView(R.id.clBusinessTime)
    public ConstraintLayout clBusinessTime;
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;


    public TopPagerAdapter mTopPagerAdapter;
    /**
     * Holds one HnImageFragment per entry in imgs, in the same order, and is handed to
     * TopPagerAdapter.
     */
    public List<BaseFragment> imgFragments = new ArrayList<>();

    public StoreBiz storeBiz;
    public String id;
    public Store mStore;
    /**
     * Gallery sources: the comma-separated store images, with the video cover inserted at index 0
     * when present.
     */
    public ArrayList<String> imgs = new ArrayList<>();

    public static void launcher(Activity activity, String id) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Starting without an id makes the screen load the current user's store instead.
     */
    public static void launcherMyStore(Activity activity) {
        activity.startActivity(new Intent(activity, StoreDetailActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_store_detail;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The loading state shows before any request; the callbacks below switch it to success or
        // to an error state.
        mLoading.setStatus(HnLoadingLayout.LOADING);
        id = getIntent().getStringExtra("id");
        HnUiUtils.setImmersion(this);
        setImmersionTitle("店铺详情", true);
        storeBiz = new StoreBiz(this);
        storeBiz.setBaseRequestStateListener(this);
        clStoreAddr.setOnClickListener(this);
        clStoreDetail.setOnClickListener(this);
        clStorePhone.setOnClickListener(this);
        clStorePhone.setOnClickListener(this);
        mLoading.setOnReloadListener(this);
        // An empty or missing id picks the own-store request; onReload repeats the same choice.
        if (!TextUtils.isEmpty(id)) {
            storeBiz.getStoreDetail(id);
        } else {
            storeBiz.getMyStoreDetail();
        }

        // Business hours are laid out in full inside the page, so the list itself does not scroll
        // vertically.
        mRecyclerBTime.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Leaves 5dp below every business-time row.
        mRecyclerBTime.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //设置一个固定大小值。
                outRect.set(0, 0, 0, HnUiUtils.dp2px(mActivity, 5f));
            }
        });
        // Registers for the setPos subscription, which stays active until onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initImagesFragments() {
        // Builds one PhotoVideoModel per gallery entry. Only index 0 carries the video URL, and
        // only when a video cover exists, because that is where requestSuccess inserted the cover;
        // all others get an empty video URL.
        ArrayList<PhotoVideoModel> photoVideoModels = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            PhotoVideoModel model = new PhotoVideoModel();
            if (i == 0 && !TextUtils.isEmpty(mStore.getVideo_img())) {
                model.setVideoUrl(mStore.getVideo());
                model.setPos(i);
                model.setImgUrl(imgs.get(i));
            } else {
                model.setVideoUrl("");
                model.setPos(i);
                model.setImgUrl(imgs.get(i));
            }
            photoVideoModels.add(model);
        }
        for (int i = 0; i < imgs.size(); i++) {
            // Each fragment gets the full model list and its own index.
            imgFragments.add(HnImageFragment.newInstance(photoVideoModels, i));
        }
        // The counter starts at 1/N; for example, two images plus a cover give "1/3".
        if (imgs.size() > 0) {
            tvNum.setText(String.format("1/%s", imgs.size()));
        }
        mTopPagerAdapter = new TopPagerAdapter(
                getSupportFragmentManager(),
                imgFragments);
        // Keeps every page alive instead of recreating it when it is swiped away.
        vpTop.setOffscreenPageLimit(imgFragments.size());
        vpTop.setAdapter(mTopPagerAdapter);
        vpTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to a one-based counter: position 2 of 3 shows
                // "3/3".
                tvNum.setText(String.format("%s/%s", position + 1, imgs.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 切换到事件中的图片位置
     *
     * @param model 图片位置事件
     */
    @Subscribe
    public void setPos(PhotoVideoEvent model) {
        // Events are ignored once vpTop or mActivity is null.
        if (vpTop != null && mActivity != null) {
            vpTop.setCurrentItem(model.getPos());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clStorePhone) {
            // The dialog is offered only when a main phone exists; the second number is passed as
            // it is and may be empty.
            if (!TextUtils.isEmpty(mStore.getPhone())) {
                PhoneDialog.newInstance(mStore.getPhone(), mStore.getPhone2()).show(mActivity.getSupportFragmentManager(), "");
            } else {
                HnToastUtils.showToastShort("店家没有设置电话");
            }
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String tag, Object data) {
        //设置状态界面数据加载完毕
        if (mLoading.getStatus() != HnLoadingLayout.SUCCESS) {
            mLoading.setStatus(HnLoadingLayout.SUCCESS);
        }
        StoreDetailModel storeModel = (StoreDetailModel) data;
        mStore = storeModel.getD();
        // With img "a.jpg,b.jpg", the logo shows a.jpg, taken before the cover is inserted. With a
        // video cover, imgs becomes [cover, a.jpg, b.jpg]. When img is empty, no gallery is built
        // even if a video cover exists.
        if (!TextUtils.isEmpty(mStore.getImg())) {
            imgs = new ArrayList<>(Arrays.asList(mStore.getImg().split(",")));
            ivStoreLogo.setController(FrescoConfig.getHeadController(imgs.get(0)));
            if (!TextUtils.isEmpty(mStore.getVideo_img())) {
                imgs.add(0, mStore.getVideo_img());
            }
            initImagesFragments();
        }
        tvStoreName.setText(mStore.getName());
        tvStoreType.setText(mStore.getCategory_name());
        // The price per person is shown as "¥<cost>/人".
        tvUnitPrice.setText(String.format("¥%s/人", mStore.getCost()));
        tvCity.setText(mStore.getHome_town());
        // The detail address goes on a second line; only a null value, not an empty one, drops
        // that line.
        if (mStore.getDetail_address() != null) {
            tvStoreAddr.setText(mStore.getAddress() + "\n" + mStore.getDetail_address());
        } else {
            tvStoreAddr.setText(mStore.getAddress());
        }
        // Two phones are shown on one line, separated by two spaces.
        if (!TextUtils.isEmpty(mStore.getPhone2())) {
            tvStorePhone.setText(String.format("%s  %s", mStore.getPhone(), mStore.getPhone2()));
        } else {
            tvStorePhone.setText(mStore.getPhone());
        }
        StoreDetailBTimeAdapter timeAdapter = new StoreDetailBTimeAdapter(mStore.getTimes());
        mRecyclerBTime.setAdapter(timeAdapter);

        // The category icon uses the same head-image controller as the logo.
        ivStoreType.setController(FrescoConfig.getHeadController(mStore.getCategory_logo2()));
    }

    @Override
    public void requestFail(String url, int errorCode, String message) {
        // Code 2 shows the no-network state, and any other code shows the general error state.
        if (2 == errorCode) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            mLoading.setStatus(HnLoadingLayout.ERROR);
        }
    }

    @Override
    public void onReload(View v) {
        if (!TextUtils.isEmpty(id)) {
            storeBiz.getStoreDetail(id);
        } else {
            storeBiz.getMyStoreDetail();
        }
    }

    /**
     * Serves the prepared fragments by position. getCount returns 0 when no list was given, and
     * every page title is empty.
     */
    public class TopPagerAdapter extends FragmentPagerAdapter {

        public List<BaseFragment> mFragment;

        public TopPagerAdapter(FragmentManager fm, List<BaseFragment> fragment) {
            super(fm);
            this.mFragment = fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment != null ? mFragment.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
