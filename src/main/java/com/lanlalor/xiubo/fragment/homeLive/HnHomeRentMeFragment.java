/*
 * Runs a home tab with a banner carousel, a five-column category grid, one promotional image and a
 * paged list of people that switches between a one-column near list and a two-column recommend
 * grid. initView finds views and registers with EventBus. initData builds the adapters, sets this
 * fragment as the listener of both biz objects and sends the first requests. Responses return
 * through requestSuccess or requestFail, keyed by request name. The active tab is read from
 * whether the vNear or vRecommend underline is visible, and mPage tracks that tab's page through
 * pulls, load-more, reloads, tab clicks and bus events.
 */
package com.lanlalor.xiubo.fragment.homeLive;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnAllCategoryActivity;
import com.lanlalor.xiubo.activity.HnClassifyItemActivity;
import com.lanlalor.xiubo.activity.HnLocationActivity;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.activity.auth.AuthReadyAct;
import com.lanlalor.xiubo.activity.rentme.HnMyInvitationOrderActivity;
import com.lanlalor.xiubo.activity.rentme.HnMyScheduleOrderActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentMeDetailActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentTimeActivity;
import com.lanlalor.xiubo.adapter.RMCategroyHomeAdapter;
import com.lanlalor.xiubo.adapter.RentMeAdapter;
import com.lanlalor.xiubo.adapter.RentMeRecommendAdapter;
import com.lanlalor.xiubo.biz.home.HnHomeBiz;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.eventbus.LocationRefresh;
import com.lanlalor.xiubo.model.AllCategoryModel;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.model.RentListModel;
import com.lanlalor.xiubo.model.SingleBannerModel;
import com.lanlalor.xiubo.model.bean.Carousel;
import com.lanlalor.xiubo.model.bean.Category;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.CommDialog;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.GridSpacingItemDecoration;
import com.hn.library.view.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 友约
 */

public class HnHomeRentMeFragment extends BaseFragment implements View.OnClickListener,
        HnLoadingLayout.OnReloadListener, BaseRequestStateListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Passed to HnHomeBiz.initViewpager with each banner response; the fragment does not read it
     * itself.
     */
    public List<String> imgUrl = new ArrayList<>();
    /**
     * Latest carousel list from the banner response; replaced on each response and read by the
     * banner click listener at click time.
     */
    public List<HnBannerModel.DBean.CarouselBean> carousels;
    public ConvenientBanner mBanner;
    public TextView tvCity, tvNear, tvRecommend;
    public View vNear, vRecommend, rlEmpty;
    public View cvRecommend, cvNear;

    @BindView(com.luskk.jskg.R.id.mRecyclerView)
    public NoScrollRecyclerView mRecyclerView;

    public NoScrollRecyclerView mRecyclerRMCategory;

    @BindView(R.id.fivInvite)
    public FrescoImageView fivInvite;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mPtr;

    public RentMeAdapter rentNearAdapter;
    public RentMeRecommendAdapter rentMeRecommendAdapter;
    /**
     * Backing lists for the two list adapters; requestSuccess clears or appends to them and then
     * calls notifyDataSetChanged on the adapter built from them.
     */
    public ArrayList<RentListModel.DBean.ItemsBean> nearValues = new ArrayList<>();
    public ArrayList<RentListModel.DBean.ItemsBean> recommendValues = new ArrayList<>();

    /**
     * 1-based page of the tab that is showing; set to 1 for a fresh load, raised for load-more and
     * lowered again when a later page fails.
     */
    public int mPage;

    public HnHomeBiz mHnHomeBiz;
    public HnRentBiz mHnRentBiz;
    /**
     * Item behind fivInvite; stays null until the recommendBanner response arrives, and fivInvite
     * clicks are ignored while it is null.
     */
    public Carousel carousel;
    /**
     * Column gaps for the two-column recommend grid; attached only while that tab is showing and
     * removed when the near list is restored.
     */
    public RecyclerView.ItemDecoration recommendDecoration;
    /**
     * Shared with mRMCategroyHomeAdapter; the getCategory response replaces its contents, and the
     * click listener reads it by adapter position.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    public RMCategroyHomeAdapter mRMCategroyHomeAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.frag_rent_me;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBanner = mRootView.findViewById(R.id.convenientBanner);
        mRecyclerRMCategory = mRootView.findViewById(R.id.mRecyclerRMCategory);
        rlEmpty = mRootView.findViewById(R.id.rlEmpty);
        tvCity = mRootView.findViewById(R.id.tvCity);
        tvNear = mRootView.findViewById(R.id.tvNear);
        vNear = mRootView.findViewById(R.id.vNear);
        tvRecommend = mRootView.findViewById(R.id.tvRecommend);
        vRecommend = mRootView.findViewById(R.id.vRecommend);
        cvRecommend = mRootView.findViewById(R.id.cvRecommend);
        cvNear = mRootView.findViewById(R.id.cvNear);
        tvCity.setText(UserManager.getInstance().getCity());
        int height = HnUiUtils.setBannerHeight(mActivity, mBanner);
        mPtr.setPreventForHorizontalY(height);
        // 注册EventBus
        EventBus.getDefault().register(this);
        mRMCategroyHomeAdapter = new RMCategroyHomeAdapter(categories);
        int spacing = HnUtils.dip2px(mActivity, 0f);
        // Five spans here match the five-column GridLayoutManager below; spacing is dip2px of 0,
        // so the gaps are 0 px.
        mRecyclerRMCategory.addItemDecoration(new GridSpacingItemDecoration(5, spacing, true));
        mRecyclerRMCategory.setAdapter(mRMCategroyHomeAdapter);
        mRMCategroyHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category item = categories.get(position);
                // An id of "0" marks the entry that opens the full category screen; every other
                // entry opens its own category page.
                if (item.getId().equals("0")) {
                    // 全部分类
                    mActivity.openActivity(HnAllCategoryActivity.class);
                } else {
                    HnClassifyItemActivity.launcher(getActivity(), item);
                }
            }
        });
        // Vertical scrolling is turned off so the grid does not scroll by itself inside the page;
        // each list layout manager below does the same.
        mRecyclerRMCategory.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Offsets depend on position parity: even positions get 6dp left, 6dp top and 3dp right,
        // odd ones 3dp left, 6dp top and 6dp right. In the two-span grid, positions 0 and 1 share
        // a row, so the gap between the columns is 3 + 3 = 6dp, equal to each outer edge.
        recommendDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position % 2 == 0) {
                    outRect.set(com.lanlalor.xiubo.utils.HnUiUtils.dp2px(mActivity, 6f), com.lanlalor.xiubo.utils.HnUiUtils.dp2px(mActivity, 6f),
                            com.lanlalor.xiubo.utils.HnUiUtils.dp2px(mActivity, 3f), 0);
                } else {
                    outRect.set(com.lanlalor.xiubo.utils.HnUiUtils.dp2px(mActivity, 3f), com.lanlalor.xiubo.utils.HnUiUtils.dp2px(mActivity, 6f),
                            com.lanlalor.xiubo.utils.HnUiUtils.dp2px(mActivity, 6f), 0);
                }
            }
        };
        rentNearAdapter = new RentMeAdapter(nearValues);
        mRecyclerView.setAdapter(rentNearAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The fragment's onItemClick serves both list adapters, because it reads the item from
        // whichever adapter was clicked.
        rentNearAdapter.setOnItemClickListener(this);
        mPage = 1;
        mHnHomeBiz = new HnHomeBiz(mActivity);
        // Both biz objects report to this fragment, so the listeners must be set before the first
        // requests below.
        mHnHomeBiz.setBaseRequestStateListener(this);
        mHnRentBiz = new HnRentBiz(mActivity);
        mHnRentBiz.setRegisterListener(this);
        mHnHomeBiz.getBanner(5);
        // 获取单张广告
        mHnRentBiz.getSingleBanner("5");
        mHnRentBiz.getCategory(1);
        mPtr.disableWhenHorizontalMove(true);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the banner and page 1 of the showing tab, and reloads categories
                // only when none have loaded yet.
                mPage = 1;
                mHnHomeBiz.getBanner(1);
                if (categories.size() < 1) {
                    mHnRentBiz.getCategory();
                }
                if (vRecommend.getVisibility() == View.VISIBLE) {
                    mHnHomeBiz.getRentList(mPage, "2", "", "", tvCity.getText().toString());
                } else
                    mHnHomeBiz.getRentList(mPage, "1", "", "", tvCity.getText().toString());
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request, so requestSuccess sees mPage > 1 and
                // appends instead of clearing.
                mPage++;
                if (vRecommend.getVisibility() == View.VISIBLE) {
                    mHnHomeBiz.getRentList(mPage, "2", "", "", tvCity.getText().toString());
                } else
                    mHnHomeBiz.getRentList(mPage, "1", "", "", tvCity.getText().toString());
            }
        });
        // The near tab is the default, so the first list request asks for type "1".
        mHnHomeBiz.getRentList(mPage, "1", "", "", tvCity.getText().toString());
        cvRecommend.setOnClickListener(this);
        cvNear.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        fivInvite.setOnClickListener(this);
        mRootView.findViewById(R.id.tvMySchedule).setOnClickListener(this);
        mRootView.findViewById(R.id.tvMyInvitation).setOnClickListener(this);
        mRecyclerView.setFocusableInTouchMode(false);

    }

    /**
     * Restores the one-column near list by removing the recommend gaps and building a new
     * RentMeAdapter over nearValues, so items already loaded for that tab show until page 1
     * arrives.
     */
    private void initNearAdapter() {
        mRecyclerView.removeItemDecoration(recommendDecoration);
        rentNearAdapter = new RentMeAdapter(nearValues);
        mRecyclerView.setAdapter(rentNearAdapter);
        rentNearAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(String chengshi) {
        // Of the Strings posted on the bus, only the city the main screen located is one.
        if (!chengshi.equals(UserManager.getInstance().getCity())) {
            return;
        }
        tvCity.setText(chengshi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean event) {
        // Only "city" events are handled. Choosing a city switches to the recommend tab and
        // reloads its first page for that city, as a cvRecommend click would, but this also runs
        // when that tab is already showing.
        if (event.getType().equals("city")) {
            // 选择城市
            String city = (String) event.getObj();
            tvCity.setText(city);
            tvRecommend.setTextColor(getResources().getColor(R.color.color_333333));
            tvNear.setTextColor(getResources().getColor(R.color.color_999999));
            vNear.setVisibility(View.GONE);
            vRecommend.setVisibility(View.VISIBLE);
            initRecommendAdapter();
            mPage = 1;
            // 1附近 2推荐
            mHnHomeBiz.getRentList(1, "2", "", "", tvCity.getText().toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LocationRefresh event) {
        // Reloads page 1 of the showing tab's type for the city currently shown.
        mPage = 1;
        mHnHomeBiz.getRentList(1, vRecommend.getVisibility() == View.VISIBLE ? "2" : "1", "", "", tvCity.getText().toString());
    }

    /**
     * 设置推荐 两列布局
     */
    private void initRecommendAdapter() {
        // Removing before adding keeps the decoration from being attached twice, which would
        // double every offset when this runs again.
        mRecyclerView.removeItemDecoration(recommendDecoration);
        mRecyclerView.addItemDecoration(recommendDecoration);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is built each time over the same recommendValues list, so the click
        // listener must be set again.
        rentMeRecommendAdapter = new RentMeRecommendAdapter(recommendValues);
        mRecyclerView.setAdapter(rentMeRecommendAdapter);
        rentMeRecommendAdapter.setOnItemClickListener(this);
    }

    /**
     * Unregisters to match the register in initView; otherwise a recreated view would register the
     * same instance again, which EventBus rejects, and bus events would still reach views that are
     * gone.
     */
    @Override
    public void onDestroyView() {
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvNear:
                // Tabs switch only when the other one is showing, so tapping the current tab does
                // nothing. A switch swaps text colours and underlines, rebuilds the adapter and
                // asks for page 1.
                if (vNear.getVisibility() == View.GONE) {
                    tvRecommend.setTextColor(getResources().getColor(R.color.color_999999));
                    tvNear.setTextColor(getResources().getColor(R.color.color_333333));
                    vNear.setVisibility(View.VISIBLE);
                    vRecommend.setVisibility(View.GONE);
                    initNearAdapter();
                    mPage = 1;
                    // 1附近 2推荐
                    mHnHomeBiz.getRentList(1, "1", "", "", tvCity.getText().toString());
                }
                break;
            case R.id.cvRecommend:
                if (vRecommend.getVisibility() == View.GONE) {
                    tvRecommend.setTextColor(getResources().getColor(R.color.color_333333));
                    tvNear.setTextColor(getResources().getColor(R.color.color_999999));
                    vNear.setVisibility(View.GONE);
                    vRecommend.setVisibility(View.VISIBLE);
                    initRecommendAdapter();
                    mPage = 1;
                    // 1附近 2推荐
                    mHnHomeBiz.getRentList(1, "2", "", "", tvCity.getText().toString());
                }
                break;
            case R.id.tvCity:
                mActivity.openActivity(HnLocationActivity.class);
                break;
            case R.id.tvMySchedule:
                // 我约的人：我的档期订单
                mActivity.openActivity(HnMyScheduleOrderActivity.class);
                break;
            case R.id.tvMyInvitation:
                // 约我的人：我的邀约订单
                mActivity.openActivity(HnMyInvitationOrderActivity.class);
                break;
            case R.id.fivInvite:
                if (null == carousel) return;
                // Link type "2" opens the schedule-publishing screen only when the host
                // HnMainActivity reports real-name state "2"; otherwise a dialog offers
                // verification through its right button. Any other link type opens carousel_href
                // in the web screen.
                if (!TextUtils.isEmpty(carousel.getCarousel_href_type()) && carousel.getCarousel_href_type().equals("2")) {
                    if (((HnMainActivity) mActivity).mRealNameState.equals("2")) {
                        mActivity.openActivity(HnRentTimeActivity.class);
                    } else {
                        new CommDialog.Builder(mActivity).setTitle("提示")
                                .setContent("发布友空需要实名认证\n是否进行实名认证？").setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void rightClick() {
                                AuthReadyAct.launch(mActivity, null);
                            }

                            @Override
                            public void leftClick() {

                            }
                        }).build().show();
                    }
                } else {
                    HnWebActivity.luncher(mActivity, getString(R.string.app_name), carousel.getCarousel_href(), "h5");
                }
                break;
        }
    }

    @Override
    public void onReload(View v) {
        // Retry from the loading layout reloads the banner, categories and page 1 of the showing
        // tab; unlike a pull, it fetches categories even when they are already loaded.
        mPage = 1;
        mHnHomeBiz.getBanner(1);
        mHnRentBiz.getCategory();
        if (vRecommend.getVisibility() == View.VISIBLE) {
            mHnHomeBiz.getRentList(mPage, "2", "", "", tvCity.getText().toString());
        } else
            mHnHomeBiz.getRentList(mPage, "1", "", "", tvCity.getText().toString());
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestName, String hintMessage, Object object) {
        // Responses that arrive after the fragment has lost its activity are dropped; every other
        // response first ends the pull or load-more indicator.
        if (mActivity == null) return;
        mActivity.closeRefresh(mPtr);
        if ("getRentList".equals(requestName)) {
            RentListModel rentListModel = (RentListModel) object;
            // The target list is chosen by the tab showing when the response arrives. Page 1
            // replaces the list and shows rlEmpty when it brings no items; later pages append.
            if (vNear.getVisibility() == View.VISIBLE) {
                if (mPage == 1) {
                    nearValues.clear();
                }
                nearValues.addAll(rentListModel.getD().getItems());
                if (mPage == 1 && nearValues.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }
                rentNearAdapter.notifyDataSetChanged();
                com.lanlalor.xiubo.utils.HnUiUtils.setRefreshMode(mPtr, mPage, rentListModel.getD().getPagetotal());
            } else {
                if (mPage == 1) {
                    recommendValues.clear();
                }
                recommendValues.addAll(rentListModel.getD().getItems());
                if (mPage == 1 && recommendValues.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }
                rentMeRecommendAdapter.notifyDataSetChanged();
                com.lanlalor.xiubo.utils.HnUiUtils.setRefreshMode(mPtr, mPage, rentListModel.getD().getPagetotal());
            }
        } else if ("banner".equals(requestName)) {
            HnBannerModel model = (HnBannerModel) object;
            // Each banner response replaces carousels; the click listener reads the field, so it
            // indexes the latest list and checks the position against that list's size.
            carousels = model.getD().getCarousel();
            if (null == carousels || null == mBanner || null == mHnHomeBiz) return;
            // 轮播图
            mHnHomeBiz.initViewpager(mBanner, imgUrl, carousels);
            mBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position >= 0 && position <= carousels.size() - 1) {
                        HnBannerModel.DBean.CarouselBean item = carousels.get(position);
                        // Link type "1" opens real-name verification; otherwise only an href
                        // containing "http" opens in the web screen, and an empty href is ignored.
                        if (!TextUtils.isEmpty(item.getCarousel_href_type()) && item.getCarousel_href_type().equals("1")) {
                            AuthReadyAct.launch(mActivity, null);
                            return;
                        }
                        if (null != item) {
                            String carousel_href = item.getCarousel_href();
                            if (TextUtils.isEmpty(carousel_href)) return;
                            if (carousel_href.contains("http"))
                                HnWebActivity.luncher(mActivity, com.lanlalor.xiubo.utils.HnUiUtils.getString(R.string.app_name), item.getCarousel_href(), "banner");

                        }
                    }
                }
            });

        } else if ("getCategory".equals(requestName)) {
            AllCategoryModel model = (AllCategoryModel) object;
            // Each category response replaces the grid contents instead of appending.
            categories.clear();
            categories.addAll(model.getD());
            mRMCategroyHomeAdapter.notifyDataSetChanged();

        } else if ("/live/live/recommendBanner".equals(requestName)) {
            SingleBannerModel singleBannerModel = (SingleBannerModel) object;
            try {
                // Only the first entry is used; if the list is null or empty, the exception is
                // swallowed and carousel keeps its earlier value.
                carousel = singleBannerModel.getD().getCarousel().get(0);
                fivInvite.setController(FrescoConfig.getBigController(fivInvite, carousel.getCarousel_url()));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void requestFail(String requestName, int requestType, String hintMessage) {
        if (mActivity == null) return;
        mActivity.closeRefresh(mPtr);
        // A failed later page is requested again on the next load-more.
        if ("getRentList".equals(requestName) && mPage > 1) {
            mPage--;
        }
        // Failures of request type 2 show no toast; all other types show the hint message.
        if (2 != requestType) {
            HnToastUtils.showToastShort(hintMessage);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the clicked adapter's data, so this works for both the near and
        // recommend adapters; its user_id goes to the detail screen under the "user_id" key.
        Intent intent = new Intent(getActivity(), HnRentMeDetailActivity.class);
        intent.putExtra("user_id", ((RentListModel.DBean.ItemsBean) adapter.getData().get(position)).getUser_id());
        startActivity(intent);
    }
}
