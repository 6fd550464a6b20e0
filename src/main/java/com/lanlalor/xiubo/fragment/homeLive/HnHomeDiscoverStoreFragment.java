/*
 * Shows a home tab of stores. A header holds search, publish, a banner and a three-column category
 * grid, and sits above a paged store list with pull-to-refresh and load-more. initView fires the
 * first requests, and both request helpers report to this fragment, so requestSuccess and
 * requestFail branch on the request code string. mPage is shared by the refresh handler, the
 * location event and the response code: it decides whether a result replaces or extends the list,
 * and a failed list load rolls it back. EventBus registration in initView is paired with
 * unregistering in onDestroyView.
 */
package com.lanlalor.xiubo.fragment.homeLive;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.activity.auth.AuthReadyAct;
import com.lanlalor.xiubo.activity.store.AllStoreActivity;
import com.lanlalor.xiubo.activity.store.MyStoreListActivity;
import com.lanlalor.xiubo.activity.store.PublishDiscStoreActivity;
import com.lanlalor.xiubo.activity.store.SearchStoreActivity;
import com.lanlalor.xiubo.activity.store.StoreDetailActivity;
import com.lanlalor.xiubo.adapter.HomeDiscStoreAdapter;
import com.lanlalor.xiubo.adapter.StoreCategroyHomeAdapter;
import com.lanlalor.xiubo.biz.home.HnHomeBiz;
import com.lanlalor.xiubo.biz.store.StoreBiz;
import com.lanlalor.xiubo.dialog.store.StoreManagerDialog;
import com.lanlalor.xiubo.dialog.PhoneDialog;
import com.lanlalor.xiubo.eventbus.LocationRefresh;
import com.lanlalor.xiubo.model.AllCategoryModel;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.model.StoreListModel;
import com.lanlalor.xiubo.model.bean.Category;
import com.lanlalor.xiubo.model.bean.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.GridSpacingItemDecoration;
import com.hn.library.view.NoScrollRecyclerView;
import com.imlibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现商铺
 */

public class HnHomeDiscoverStoreFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseRequestStateListener {
    /**
     * Bound by the generated view binding class, together with mRefresh.
     */
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    public View mHeaderView;
    public FrescoImageView fivInvite;
    /**
     * Filled by mHnHomeBiz.initViewpager when banner data arrives.
     */
    public List<String> imgUrl = new ArrayList<>();
    public HomeDiscStoreAdapter mAdapter;
    /**
     * Backs mAdapter, and click handlers index straight into it, so it must stay in step with what
     * the adapter shows.
     */
    public ArrayList<Store> values = new ArrayList<>();
    /**
     * One-based page of the store list; 1 means the next result replaces the list instead of being
     * appended.
     */
    public int mPage = 1;
    public HnHomeBiz mHnHomeBiz;
    public StoreCategroyHomeAdapter storeCategroyHomeAdapter;
    /**
     * Shared with storeCategroyHomeAdapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    public StoreBiz storeBiz;
    public NoScrollRecyclerView mRecyclerStoreCategory;
    public View rlEmpty;
    public View tvSearchStore;
    public View tvPublishDiscStore;
    public ConvenientBanner mBanner;//banner轮播

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // The header must be inflated before initHeadView and the lookups below, which all search
        // inside it.
        mHeaderView = mActivity.getLayoutInflater().inflate(com.lanlalor.xiubo.R.layout.headview_disc_store, null);
        rlEmpty = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.rlEmpty);
        mRecyclerStoreCategory = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.mRecyclerStoreCategory);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        initHeadView();
        mAdapter = new HomeDiscStoreAdapter(values);
        // The header is added before setAdapter so it is in place from the first layout.
        mAdapter.addHeaderView(mHeaderView);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mHnHomeBiz = new HnHomeBiz(mActivity);
        storeBiz = new StoreBiz(mActivity);
        // Both helpers report to this fragment, so their responses meet in requestSuccess and are
        // told apart by request code.
        storeBiz.setBaseRequestStateListener(this);
        mHnHomeBiz.setBaseRequestStateListener(this);
        // Initial loads: page 1 of stores, the banner, the categories and a single banner.
        storeBiz.getStoreList(mPage);
        mHnHomeBiz.getBanner(7);
        storeBiz.getCategory();
        storeBiz.getSingleBanner("7");
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page goes up before the request; requestFail lowers it again if this load
                // fails, e.g. a failed page 3 leaves mPage at 2.
                mPage++;
                storeBiz.getStoreList(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Categories are fetched again only if an earlier load left the grid empty.
                if (categories.size() < 1) {
                    storeBiz.getCategory();
                }

                // Going back to page 1 makes requestSuccess clear the old list.
                mPage = 1;
                storeBiz.getStoreList(mPage);
            }
        });
        // Matched by the unregister in onDestroyView, so a recreated view registers only once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    private void initHeadView() {
        tvSearchStore = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.tvSearchStore);
        mBanner = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.convenientBanner);
        tvSearchStore = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.tvSearchStore);
        tvPublishDiscStore = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.tvPublishDiscStore);
        fivInvite = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.fivInvite);
        tvSearchStore.setOnClickListener(this);
        fivInvite.setOnClickListener(this);
        mHeaderView.findViewById(com.lanlalor.xiubo.R.id.tvMore).setOnClickListener(this);
        tvPublishDiscStore.setOnClickListener(this);
        // The banner's height is passed to the refresh layout's horizontal-move handling, which
        // was switched on above.
        int bannerHeight = HnUiUtils.setBannerHeight(mActivity,mBanner);
        mRefresh.setPreventForHorizontalY(bannerHeight);
        storeCategroyHomeAdapter = new StoreCategroyHomeAdapter(categories);

        int padding = HnUtils.dip2px(mActivity, 6);
        // Three columns with 6dp spacing, matching the span count of the GridLayoutManager below.
        mRecyclerStoreCategory.addItemDecoration(new GridSpacingItemDecoration(3, padding, true));
        mRecyclerStoreCategory.setAdapter(storeCategroyHomeAdapter);
        storeCategroyHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The store list screen gets a one-based index: the first tile launches with 1.
                AllStoreActivity.launcher(mActivity, position+1);
            }
        });

        // Vertical scrolling is disabled so the grid inside the header does not scroll apart from
        // the outer list.
        mRecyclerStoreCategory.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
    }


    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.frag_disc_store;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requesting() {

    }

    /**
     * A location change reloads the store list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LocationRefresh refresh){
        mPage = 1;
        storeBiz.getStoreList(mPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.lanlalor.xiubo.R.id.tvSearchStore:
                mActivity.openActivity(SearchStoreActivity.class);
                break;
            case com.lanlalor.xiubo.R.id.tvMore:
                mActivity.openActivity(AllStoreActivity.class);
                break;
            case com.lanlalor.xiubo.R.id.tvPublishDiscStore:
                // The store manager asks first: the user's own stores, or publishing another store.
                StoreManagerDialog manager = StoreManagerDialog.Companion.newInstance();
                manager.setStoreManagerListener(new StoreManagerDialog.StoreManagerListener() {
                    @Override
                    public void myStore() {
                        mActivity.openActivity(MyStoreListActivity.class);
                    }

                    @Override
                    public void otherStore() {
                        mActivity.openActivity(PublishDiscStoreActivity.class);
                    }
                });
                manager.show(getChildFragmentManager(), "storeManager");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the id of the tapped store.
        StoreDetailActivity.launcher(mActivity, values.get(position).getId());
    }


    /**
     * Kept as a field so the banner click listener reads the list from the latest banner response.
     */
    public List<HnBannerModel.DBean.CarouselBean> carousels;

    @Override
    public void requestSuccess(String requestCode, String msg, Object data) {
        // Responses can arrive after the view is gone; the view binding class sets mRefresh to
        // null when it unbinds.
        if (mActivity == null || mRefresh == null) {
            return;
        }
        // The pull or load-more indicator is stopped for every response, whatever its code.
        mRefresh.refreshComplete();
        if (requestCode.equals("/shop/index/getList")) {
            StoreListModel model = (StoreListModel) data;
            // Page 1 replaces the list; later pages append, e.g. 10 items already shown plus a
            // page of 10 gives 20.
            if (mPage == 1) {
                values.clear();
                values.addAll(model.getD().getItems());
            } else {
                values.addAll(model.getD().getItems());
            }
            // The empty notice lives in the header, so it shows above an empty list.
            if(values.size() == 0) {
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.GONE);
            }
            // Passes the current page and the page total from the response to the helper that sets
            // the refresh layout's mode.
            com.lanlalor.xiubo.utils.HnUiUtils.setRefreshMode(mRefresh, mPage, model.getD().getPagetotal());
            mAdapter.notifyDataSetChanged();
        } else{
            if ("banner".equals(requestCode)) {
                HnBannerModel model = (HnBannerModel) data;
                carousels = model.getD().getCarousel();
                if (carousels != null && mBanner != null && mHnHomeBiz != null) {
                    mHnHomeBiz.initViewpager(mBanner, imgUrl, carousels);
                    mBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Only positions inside the current carousel list are handled.
                            if (position >= 0 && position <= carousels.size() - 1) {
                                HnBannerModel.DBean.CarouselBean carouselBean = carousels.get(position);
                                // Link type "1" opens the auth screen; any other type opens the
                                // link in a web page, but only if it contains "http".
                                if (!TextUtils.isEmpty(carouselBean.getCarousel_href_type()) && carouselBean.getCarousel_href_type().equals("1")) {
                                    try {
                                        AuthReadyAct.launch(mActivity, null);
                                    } catch (ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (carouselBean != null) {
                                        String uri = carouselBean.getCarousel_href();
                                        if (!TextUtils.isEmpty(uri) && uri.contains("http")) {
                                            // The web page is titled with the app name.
                                            HnWebActivity.luncher(mActivity, com.lanlalor.xiubo.utils.HnUiUtils.getString(com.lanlalor.xiubo.R.string.app_name),
                                                    carouselBean.getCarousel_href(), "banner");
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (requestCode.equals("/shop/index/getCategory")) {
                AllCategoryModel model = (AllCategoryModel) data;
                // The category list is replaced in place and the grid is redrawn.
                categories.clear();
                categories.addAll(model.getD());
                storeCategroyHomeAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void requestFail(String requestCode, int retCode, String errString) {
        if (mActivity == null || mRefresh == null) {
            return;
        }
        mRefresh.refreshComplete();
        // Undoes the page increment from load-more, so the same page is asked for again next time.
        if ("/shop/index/getList".equals(requestCode) && mPage > 1) {
            mPage--;
        }
        // Every failure except return code 2 shows its error text as a toast.
        if (2 != retCode) {
            HnToastUtils.showToastShort(errString);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The dialog gets both numbers, but only opens when the first number is set; otherwise a
        // toast says the store has no phone set.
        if (!TextUtils.isEmpty(values.get(position).getPhone())) {
            PhoneDialog.newInstance(values.get(position).getPhone(), values.get(position).getPhone2())
                    .show(mActivity.getSupportFragmentManager(), "");
        } else {
            HnToastUtils.showToastShort("店家没有设置电话");
        }
    }
}
