/*
 * Shows a paginated two-column grid of live anchors for one category, fetched through HnHomeBiz,
 * and sends taps on anchor cards into live rooms. Requests start from initData, pull-to-refresh,
 * load-more, onResume or an EventBus refresh. Results come back through requestSuccess or
 * requestFail, where updateUI rebuilds or extends the shared mDatas list that the adapter draws by
 * row type. mPage is advanced before a load-more request and stepped back if that request fails.
 * Starting a scroll stops every stream puller in hashMap_tx_pull, and letting the list settle runs
 * a check that may stop the puller under key 0. A PublishSubject with a 3 s delay re-arms
 * isCreate, so resuming or becoming visible reloads at most once per window.
 */
package com.lanlalor.xiubo.fragment.homeLive;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.adapter.HnHomeMoreHotExtAdapter;
import com.lanlalor.xiubo.adapter.HnHomeNewHotExtAdapter;
import com.lanlalor.xiubo.biz.home.HnHomeBiz;
import com.lanlalor.xiubo.dialog.OpenVipDialog;
import com.lanlalor.xiubo.eventbus.HnSelectLiveCateEvent;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.model.HnHomeHotModel;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.lanlalor.xiubo.model.bean.HomeNewListBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.daynight.DayNightHelper;
import com.hn.library.global.NetConstant;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.peltabex.livelibrary.biz.tencent.pull.HnTxPullNewLiveManager;
import com.peltabex.livelibrary.dialog.InputPwdFragment;
import com.peltabex.livelibrary.model.HnLiveRoomInfoModel;
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own reload, request-state, child-click and banner listener, so initView and
 * initAdapter pass this to the loading layout, the biz object and the adapter; banner clicks are
 * ignored.
 */
public class HnHomeLiveHotFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener, BaseQuickAdapter.OnItemChildClickListener, OnBannerListener {
    public static final String TAG = "HnHomeLiveHotFragment";
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mPtr;
    public HnHomeBiz mHnHomeBiz;
    /**
     * Current page of the anchor list, starting at 1. Load-more increments it before requesting,
     * requestFail steps it back, and refresh, reload and events reset it to 1. updateUI treats
     * page 1 as a full rebuild and any other page as an append.
     */
    public int mPage = 1;
    /**
     * Backing rows for the grid. The same list object is given to the adapter constructor and to
     * setNewData, and updateUI changes it before calling notifyDataSetChanged. Item type 0 is an
     * anchor card, 1 the row carrying the carousel and 2 the header row.
     */
    public List<HomeNewListBean> mDatas = new ArrayList<>();
    public HnHomeMoreHotExtAdapter mAdapter;
    public String mCateId;
    public DayNightHelper mDayNightHelper;
    /**
     * Index of the type-2 row in mDatas after a page-1 rebuild: 0 when recommended anchors exist,
     * otherwise the slot after the carousel row, which is 1 with a carousel and 0 without.
     */
    public int web_postion;
    public static HnHomeLiveHotFragment getInstance() {
        return new HnHomeLiveHotFragment();
    }
    public List<HnHomeHotBean.ItemsBean> recommendDatas;
    public HnHomeNewHotExtAdapter mRecommendAdapter;
    public List<String> imgUrl = new ArrayList<>();
    public boolean mIsLittleMode = false;

    @Override
    public void OnBannerClick(int position) {}

    @Override
    public int getContentViewId() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return com.lanlalor.xiubo.R.layout.common_loading_layout;
    }

    /**
     * Sets things up in the order later calls rely on: the loading layout starts in LOADING with
     * its empty image and text, the biz object gets this as its listener before any request is
     * made, and the category id is read before initAdapter and initEvent wire the grid and
     * pull-to-refresh.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//初始化布局
        setWebView();
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mLoading.setEmptyImage(com.lanlalor.xiubo.R.drawable.icon_empty).setEmptyText("空空如也~");
        mLoading.setOnReloadListener(this);
        mHnHomeBiz = new HnHomeBiz(mActivity);
        mHnHomeBiz.setBaseRequestStateListener(this);
        Bundle bun = getArguments();
        // Without arguments, mCateId stays null and is passed as null to every list request.
        if (bun != null) mCateId = bun.getString("cateId");
        initAdapter();
        initEvent();
        mDayNightHelper = new DayNightHelper();
    }
    /**
     * Loads page 1 and arms the reload throttle: three seconds after the emission below, isCreate
     * turns true, which lets onResume or setUserVisibleHint run one more reload. Each call,
     * onReload included, subscribes one more consumer to subject, and every later onNext reaches
     * all of them.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {//网络请求
        setNewdata();
        subject.delay(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        isCreate = true;
                    }
                });
        // Emitting here starts the 3000 ms timer for the subscription made just above. A
        // PublishSubject delivers only to subscribers present at emission time, so subscribing
        // first is required.
        subject.onNext(0);
    }

    /**
     * Resets to page 1 and requests the list, then reapplies the themed background. refreshUI
     * reads getActivity(), so the fragment must be attached.
     */
    private void setNewdata() {
        mPage = 1;
        mHnHomeBiz.getRecommendAnchorList(mPage, mCateId);
        refreshUI();

    }

    private void initAdapter() {//数据适配器
        // Two columns: anchor cards take one span each, so two sit side by side, while every other
        // row type spans both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new HnHomeMoreHotExtAdapter(mDatas, (position, layout, url) -> {});
        // Returns the span for the row at position: 1 for item type 0 and 2 otherwise. With rows
        // [header, card, card, carousel], the header and the carousel each fill a line and the two
        // cards share one.
        mAdapter.setSpanSizeLookup((gridLayoutManager1, position) -> {
            if (mDatas.get(position).getItemType() == 0) {
                return 1;
            } else return 2;
         });
        mAdapter.setNewData(mDatas);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Ties live previews to scrolling: every stream puller is stopped as soon as the list
        // starts moving, and the visibility check runs again once it settles.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check indexes mDatas from layout positions; any exception it throws is
                // dropped, so a bad index at settle time does not crash the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        setPullBeginView();
                    } catch (Exception e) {

                    }
                } else {
                    // Covers both SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING, so a fling
                    // stops previews too.
                    setStop();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }
    private void setSroRecycler(){
        if (mRecyclerView == null) return;
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = 0;
        if (null != layoutManager){
            firstVisibleItemPosition=layoutManager.findFirstVisibleItemPosition();
        }


    }
    /**
     * Starts from the last completely visible position.
     * Depending on that row's type, it looks at a neighbouring card. If that card has no RTMP URL,
     * it stops the puller stored under key 0.
     */
    private void setPullBeginView() {

        if (mRecyclerView == null) return;
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        int checkedPosition = 0;
        if (null != layoutManager){
            checkedPosition=layoutManager.findLastCompletelyVisibleItemPosition();
        }


        // findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row
        // is fully visible, for example on an empty list, so nothing is checked then.
        if (checkedPosition < 0){
            return;
        }
        if (checkedPosition >=  mDatas.size()) return;

        // For a card at checkedPosition, the card just before it is checked: if the last full row
        // is 7, row 6 is read. At position 0 the index becomes -1 and mDatas.get throws, which
        // both callers catch.
        if (mDatas.get(checkedPosition).getItemType() ==0){

            checkedPosition=checkedPosition-1;
            if (checkedPosition >=  mDatas.size()) return;

            HomeNewListBean homeNewListBean1 = mDatas.get(checkedPosition);
            if (homeNewListBean1.getItemType() == 0){
                if(TextUtils.isEmpty(homeNewListBean1.getAnchor_live_play_rtmp())) {
                    HnTxPullNewLiveManager hnTxPullNewLiveManager = hashMap_tx_pull.get(0);
                    if(null != hnTxPullNewLiveManager) hnTxPullNewLiveManager.stop();
                }
            }


        }else {


            // For a full-width row at position 2 or more, the row two places back is checked, so
            // position 5 reads row 3. At 0 or 1 the next row is checked instead; it is guarded by
            // the size test, and its type is not looked at.
            if (checkedPosition-1>0){
                checkedPosition=checkedPosition-2;
                if (checkedPosition >=  mDatas.size()) return;
                HomeNewListBean homeNewListBean1 = mDatas.get(checkedPosition);
                if (homeNewListBean1.getItemType() == 0){
                    if(TextUtils.isEmpty(homeNewListBean1.getAnchor_live_play_rtmp())) {
                        HnTxPullNewLiveManager hnTxPullNewLiveManager = hashMap_tx_pull.get(0);
                        if(null != hnTxPullNewLiveManager) hnTxPullNewLiveManager.stop();
                    }

                }
            }else {
                checkedPosition=checkedPosition+1;
                if (checkedPosition < mDatas.size()){
                    HomeNewListBean homeNewListBean1 = mDatas.get(checkedPosition);
                    if(TextUtils.isEmpty(homeNewListBean1.getAnchor_live_play_rtmp())) {
                        HnTxPullNewLiveManager hnTxPullNewLiveManager = hashMap_tx_pull.get(0);
                        if(null != hnTxPullNewLiveManager) hnTxPullNewLiveManager.stop();
                    }
                }

            }

        }



    }
    @Override
    public void initEvent() {//监听事件处理
        // Horizontal drags are ignored so sideways moves don't start a pull. The mode starts as
        // refresh-only, and updateUI later hands mPage and the page total to
        // HnUiUtils.setRefreshMode.
        mPtr.disableWhenHorizontalMove(true);
        mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request so that a success appends that page. If
                // the request fails, requestFail steps it back, so the next pull asks for the same
                // page again.
                mPage++;
                mHnHomeBiz.getRecommendAnchorList(mPage, mCateId);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 1, which makes updateUI clear and rebuild
                // mDatas instead of appending.
                mPage = 1;
                mHnHomeBiz.getRecommendAnchorList(mPage, mCateId);
            }
        });
    }

    @Override
    public void onReload(View view) {//重新加载
        // Tapping retry on the loading layout reruns the whole first load, adding another throttle
        // subscription each time.
        initData();
    }

    @Override
    public void requestSuccess(String apiName, String action, Object data) {
        // Callbacks can arrive after the view is gone; without an activity or a bound loading
        // layout, nothing is touched.
        if (mActivity == null || mLoading == null) {
            return;
        }
        mActivity.done();
        // Both list endpoints are handled alike except for order: here updateUI runs before the
        // empty check, while in the next branch the EMPTY status is set first. A null result only
        // restores the success state and stops the refresh indicator, leaving mDatas unchanged.
        if ("getHotAnchorList".equals(apiName)) {
            HnHomeHotModel result = (HnHomeHotModel) data;
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            mActivity.closeRefresh(mPtr);
            if (result == null || result.getD() == null) {
                mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                return;
            }

            updateUI(result.getD());
            // An empty items list switches the layout to EMPTY whatever the page number.
            if (result.getD().getItems().size() <= 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            }
        } else if ("getRecommendAnchorList".equals(apiName)) {
            HnHomeHotModel result = (HnHomeHotModel) data;
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            mActivity.closeRefresh(mPtr);
            if (result == null || result.getD() == null) {
                mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                return;
            }
            if (result.getD().getItems().size() <= 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            }
            updateUI(result.getD());
        } else if ("join_live_room".equals(apiName)) {
            // The joined room's info is passed as a Serializable under "data" to the route
            // /minilive/HnAudienceActivity; a null model or payload opens nothing.
            HnLiveRoomInfoModel roomInfo = (HnLiveRoomInfoModel) data;
            if (roomInfo != null && roomInfo.getD() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", roomInfo.getD());
                ARouter.getInstance().build("/minilive/HnAudienceActivity").with(bundle).navigation();
            }
        } else if ("/user/invite/add".equals(apiName)) {
            UserManager.getInstance().bindInviteCode();
            // For this request, data is the adapter position of the tapped row, so mDatas must
            // still hold that row. The anchor is then joined the same way as in onItemChildClick,
            // with a password prompt first when the pay type is "2".
            int position = (int) data;
            HomeNewListBean homeNewListBean = mDatas.get(position);
            if ("2".equals(homeNewListBean.getAnchor_live_pay())) {
                InputPwdFragment.Companion.newInstance(new InputPwdFragment.OnConfirmClick() {
                    @Override
                    public void setOnConfirmClick(String pwd) {
                        HnLiveSwitchDataUitl.joinRoom(mActivity, homeNewListBean.getAnchor_category_id(), homeNewListBean.getAnchor_live_pay(), homeNewListBean.getUser_id(), homeNewListBean.getAnchor_game_category_id(), pwd);
                    }
                }).show(getChildFragmentManager(), null);
            } else {
                HnLiveSwitchDataUitl.joinRoom(mActivity, homeNewListBean.getAnchor_category_id(), homeNewListBean.getAnchor_live_pay(), homeNewListBean.getUser_id(), homeNewListBean.getAnchor_game_category_id(), "");
            }
        }
    }

    @Override
    public void requestFail(String apiName, int state, String errMsg) {
        if (mLoading == null) {
            return;
        }
        mActivity.done();
        // A failed list page is rolled back before the state check, so this happens for every
        // state. After a failed load-more of page 3, mPage is 2 again and the next pull requests
        // page 3.
        if ("getRecommendAnchorList".equals(apiName) && mPage > 1) mPage--;
        // State 2 only stops the refresh indicator and leaves the loading layout as it is. Other
        // states also mark the layout SUCCESS for the list endpoints, or show errMsg as a toast
        // for the join and invite calls.
        if (2 == state) {
            mActivity.closeRefresh(mPtr);
            return;
        }
        if ("getHotAnchorList".equals(apiName)) {
            mActivity.closeRefresh(mPtr);
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        } else if ("getRecommendAnchorList".equals(apiName)) {
            mActivity.closeRefresh(mPtr);
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        } else if ("join_live_room".equals(apiName)) {
            HnToastUtils.showToastShort(errMsg);
        } else if ("/user/invite/add".equals(apiName)) {
            HnToastUtils.showToastShort(errMsg);
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * Turns one response into grid rows. On page 1 the list is rebuilt: two recommended anchors, a
     * carousel and three items give [header, card, card, carousel, card, card, card], and with no
     * recommended anchors the result is [carousel, header, card, card, card]. Later pages only
     * append their items.
     */
    private void updateUI(HnHomeHotBean data) {
        if (mPage == 1) {
            mDatas.clear();
            List<HnHomeHotBean.ItemsBean> recommendList = data.getRecommend_1();
            if (recommendList != null && recommendList.size() > 0) {
                HomeNewListBean headerRow = new HomeNewListBean();
                headerRow.setItemType(2);
                mDatas.add(headerRow);
                web_postion = 0 ;
                // Posted as plain String events for other subscribers; nothing in this class
                // subscribes to String.
                EventBus.getDefault().post("postionGone");
            }
            if (recommendList != null) {
                for (HnHomeHotBean.ItemsBean itemsBean : recommendList) {
                    mDatas.add(getListItemBean(itemsBean));

                }
            }

            List<HnBannerModel.DBean.CarouselBean> carouselList = data.getCarousel();
            if (carouselList != null && carouselList.size() > 0) {
                HomeNewListBean carouselRow = new HomeNewListBean();
                carouselRow.setItemType(1);
                carouselRow.setCarousel(carouselList);
                mDatas.add(carouselRow);
            }

            // Without recommended anchors, the header row goes after the carousel instead of
            // first, and web_postion records its index.
            if (recommendList == null || recommendList.size() == 0) {
                HomeNewListBean headerRow = new HomeNewListBean();
                headerRow.setItemType(2);
                mDatas.add(headerRow);
                web_postion = mDatas.size() - 1;
                EventBus.getDefault().post("postionGone");
            }
            EventBus.getDefault().post("resShuaXin");
        }
        List<HnHomeHotBean.ItemsBean> itemsBeans = data.getItems();
        if (itemsBeans != null && mAdapter != null) {
            if (itemsBeans.size() > 0) {
                for (HnHomeHotBean.ItemsBean itemsBean : itemsBeans) {
                    mDatas.add(getListItemBean(itemsBean));
                }
                // After appending, the preview check is queued two seconds later so it reads
                // positions from the grid after the rebind below has taken effect. webViewShow is
                // queued for the next pass of the main loop; exceptions from either are dropped.
                new Handler().postDelayed(()->{
                    try {
                        setPullBeginView();
                    } catch (Exception e) {

                    }
                },2000);
                new Handler().post(()->{
                    try {
                        webViewShow();
                    } catch (Exception e) {

                    }
                });
            } else if (mPage == 1 || mAdapter.getItemCount() < 1) {
                // An empty items list on page 1, or while the adapter shows nothing, also removes
                // the header and carousel rows just added, so the grid is left empty rather than
                // showing them alone.
                mDatas.clear();
            }
        }

        // Every path, append or rebuild, ends with a full rebind, since rows may have been removed
        // as well as added.
        mAdapter.notifyDataSetChanged();

        // The refresh mode is recalculated from the current page and data.getPagetotal() on each
        // response.
        HnUiUtils.setRefreshMode(mPtr, mPage, data.getPagetotal());
    }

    /**
     * Copies the anchor fields of one response item into a type-0 card row. Every card in mDatas,
     * recommended or paged, is built here, so a new card field must be copied here too.
     */
    private HomeNewListBean getListItemBean(HnHomeHotBean.ItemsBean bBean) {
        HomeNewListBean bean = new HomeNewListBean();
        bean.setItemType(0);
        bean.setAnchor_category_id(bBean.getAnchor_category_id());
        bean.setAnchor_category_name(bBean.getAnchor_category_name());
        bean.setAnchor_exp(bBean.getAnchor_exp());
        bean.setAnchor_lat(bBean.getAnchor_lat());
        bean.setAnchor_level(bBean.getAnchor_level());
        bean.setAnchor_live_img(bBean.getAnchor_live_img());
        bean.setAnchor_live_onlines(bBean.getAnchor_live_onlines());
        bean.setAnchor_live_pay(bBean.getAnchor_live_pay());
        bean.setAnchor_live_title(bBean.getAnchor_live_title());
        bean.setAnchor_lng(bBean.getAnchor_lng());
        bean.setAnchor_local(bBean.getAnchor_local());
        bean.setUser_id(bBean.getUser_id());
        bean.setUser_level(bBean.getUser_level());
        bean.setUser_nickname(bBean.getUser_nickname());
        bean.setAnchor_game_category_code(bBean.getAnchor_game_category_code());
        bean.setAnchor_game_category_id(bBean.getAnchor_game_category_id());
        bean.setAnchor_game_category_name(bBean.getAnchor_game_category_name());
        bean.setAnchor_game_category_logo(bBean.getAnchor_game_category_logo());
        bean.setUser_profession(bBean.getUser_profession());
        bean.setUser_intro(bBean.getUser_intro());
        bean.setUser_avatar(bBean.getUser_avatar());
        bean.setUser_follow_total(bBean.getUser_follow_total());
        bean.setUser_fans_total(bBean.getUser_fans_total());
        bean.setAnchor_live_icon_status(bBean.getAnchor_live_icon_status());
        bean.setAnchor_live_play_flv(bBean.getAnchor_live_play_flv());
        bean.setAnchor_live_play_m3u8(bBean.getAnchor_live_play_m3u8());
        bean.setAnchor_live_play_rtmp(bBean.getAnchor_live_play_rtmp());
        bean.setAnchor_is_live(bBean.getAnchor_is_live());
        bean.setAnchor_live_tag(bBean.getAnchor_live_tag());
        bean.setAnchor_heat(bBean.getAnchor_heat());
        return bean;
    }



    /**
     * Reapplies the page background from the current theme. pageBg_color is resolved with
     * references followed, and its resourceId is set on mRlPer, so a theme switch shows up after
     * the next call.
     */
    public void refreshUI() {
        TypedValue typedValue = new TypedValue();
        TypedValue typedValue1 = new TypedValue();
        TypedValue typedValuetitle = new TypedValue();
        Resources.Theme theme = getActivity().getTheme();
        theme.resolveAttribute(com.lanlalor.xiubo.R.attr.pageBg_color, typedValue, true);
        theme.resolveAttribute(com.lanlalor.xiubo.R.attr.item_bg_color, typedValuetitle, true);
        theme.resolveAttribute(com.lanlalor.xiubo.R.attr.text_color_333, typedValue1, true);
        mRlPer.setBackgroundResource(typedValue.resourceId);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter and indexes mDatas directly. Header and carousel rows
        // are ignored, and only the live-logo view of a card is handled.
        HomeNewListBean homeNewListBean = mDatas.get(position);
        if (homeNewListBean.getItemType() != 0) {
            return;
        }
        switch (view.getId()) {
            case com.lanlalor.xiubo.R.id.fiv_live_logo:
                // A live anchor ("Y") is joined directly; any other value opens the anchor's user
                // page instead.
                if (homeNewListBean.getAnchor_is_live().equals("Y")) {
                    // Pay type "2" asks for a password in a dialog and joins only on confirm,
                    // passing the password on; other pay types join at once with an empty
                    // password.
                    if ("2".equals(homeNewListBean.getAnchor_live_pay())) {
                        InputPwdFragment.Companion.newInstance(new InputPwdFragment.OnConfirmClick() {
                            @Override
                            public void setOnConfirmClick(String pwd) {
                                HnLiveSwitchDataUitl.joinRoom(mActivity, homeNewListBean.getAnchor_category_id(), homeNewListBean.getAnchor_live_pay(), homeNewListBean.getUser_id(), homeNewListBean.getAnchor_game_category_id(), pwd);
                            }
                        }).show(getChildFragmentManager(), null);
                    } else {
                        HnLiveSwitchDataUitl.joinRoom(mActivity, homeNewListBean.getAnchor_category_id(), homeNewListBean.getAnchor_live_pay(), homeNewListBean.getUser_id(), homeNewListBean.getAnchor_game_category_id(), "");
                    }
                } else {
                    HnUserHomeActivity.luncher(mActivity, homeNewListBean.getUser_id());
                }

                break;
        }
    }

    /**
     * Type 0 only reapplies the themed background; it does not reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSelectCate(HnSelectLiveCateEvent event) {
        //刷新
        if (event.getType() == 0) {
            refreshUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventBusBean event) {
        // "RefreshLiveList" reloads page 1 through the normal success path, and "NEED_VIP" shows
        // the VIP dialog on the host activity's fragment manager.
        if ("RefreshLiveList" == event.getType()) {
            mPage = 1;
            mHnHomeBiz.getRecommendAnchorList(mPage, mCateId);
        } else if ("NEED_VIP" == event.getType()) {
            OpenVipDialog.newInstance().show(mActivity.getSupportFragmentManager(),null);
        }
    }

    /**
     * Reloads page 1 on resume only when the 3 s timer has re-armed isCreate. The flag is cleared
     * first and the subject re-emitted, so the next such reload is at least three seconds away;
     * the mPtr check skips this before the views are bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPtr != null) {
            if(isCreate){
                isCreate = false;
                setNewdata();
                subject.onNext(0);
            }
        }
    }
    /**
     * Set true three seconds after each subject emission, and cleared by whichever of onResume or
     * setUserVisibleHint reloads first.
     */
    public boolean isCreate = false;
    /**
     * Emits 0 to start the throttle timer; each initData call adds one subscriber.
     */
    public PublishSubject<Object> subject = PublishSubject.create();
    /**
     * Applies the same throttled reload when the fragment is marked visible. isCreate is shared
     * with onResume, so the two cannot both reload within one window.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if (mPtr != null) {
                if(isCreate){
                    isCreate = false;
                    setNewdata();
                    subject.onNext(0);
                }
            }
        }
    }

    /**
     * Video views keyed by an integer, held under the same keys as the pullers in hashMap_tx_pull.
     */
    public HashMap<Integer,TXCloudVideoView> hashMap_tx_video = new HashMap<>();
    /**
     * Stream pullers keyed by integer: setStop and setPullResume act on every entry,
     * setPullBeginView only on key 0, and onDestroy destroys those that are not playing.
     */
    public HashMap<Integer,HnTxPullNewLiveManager> hashMap_tx_pull = new HashMap<>();
    private void setAddTx(int position,LinearLayout container, String item){
        TXCloudVideoView txCloudVideoView = hashMap_tx_video.get(position);
        HnTxPullNewLiveManager hnTxPullNewLiveManager = hashMap_tx_pull.get(position);
        if(txCloudVideoView ==null || hnTxPullNewLiveManager == null){
            TXCloudVideoView cloudVideoView = new TXCloudVideoView(getActivity());
            HnTxPullNewLiveManager hnTxPullNewLiveManager1 = HnTxPullNewLiveManager.getInstance();
            hashMap_tx_video.put(position,cloudVideoView);
            hashMap_tx_pull.put(position,hnTxPullNewLiveManager1);
            hnTxPullNewLiveManager1.change(cloudVideoView);
            hnTxPullNewLiveManager1.startPullLive(item);
            container.addView(cloudVideoView);
        }else {
            new Handler().postDelayed(()->{
                this.getActivity().runOnUiThread(()->{
                    try {
                        hnTxPullNewLiveManager.startPullLive(item);
                        container.addView(txCloudVideoView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            },100);
        }
    }
    /**
     * Stops every puller in the map and runs on each scroll state other than idle; with nothing
     * mapped, it does nothing.
     */
    public void setStop(){
        Set<Integer> integers = hashMap_tx_pull.keySet();
        for (Integer next : integers) {
            Log.e("?????","setStop");
            hashMap_tx_pull.get(next).stop();
        }
    }
    /**
     * Resumes every puller in the map, one entry at a time.
     */
    public void setPullResume(){
        Set<Integer> integers = hashMap_tx_pull.keySet();
        for (Integer next : integers) {
            Log.e("?????","next==>>"+next);
            hashMap_tx_pull.get(next).onPullResume();
        }
    }
    /**
     * Root layout whose background refreshUI sets from the theme.
     */
    @BindView(com.lanlalor.xiubo.R.id.mRlPer)
    public RelativeLayout mRlPer;
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webview) {
        //webView配置
        webview.setFocusable(false);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webview.setInitialScale(5);//5%显示
        settings.setAppCacheEnabled(false);//关闭缓存

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setDomStorageEnabled(true);

        webview.addJavascriptInterface(new MyJsInterface(), "Android");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        //加载进度显示
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public class MyJsInterface {
        @JavascriptInterface
        public void topRule(){
            // Opens the headline rules page in HnWebActivity at a path under
            // NetConstant.BASE_Shop_H5.
            HnWebActivity.luncher(mActivity,"如何上头条",NetConstant.BASE_Shop_H5+"/transitory/headlinesTy","");
        }
        @JavascriptInterface
        public void topDetail(String params){
            // params is a JSON object string; an empty value only shows a short toast.
            if(!TextUtils.isEmpty(params)){
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String anchor_user_id = jsonObject.getString("anchor_user_id");
                    // A non-empty anchor_user_id other than "0" joins that anchor's room, with "0"
                    // for the category, pay and game ids and no password. Otherwise
                    // live_top_msg_type 1 opens the privilege page and other values do nothing. A
                    // missing key throws JSONException, which is caught and printed.
                    if(!TextUtils.isEmpty(anchor_user_id) && !"0".equals(anchor_user_id)){
                        HnLiveSwitchDataUitl.joinRoom(mActivity,"0","0",anchor_user_id,"0","");
                    }else {
                        int liveTopMsgType = jsonObject.getInt("live_top_msg_type");
                        if(liveTopMsgType == 1){
                            ARouter.getInstance().build("/app/HnWebActivity")
                                    .withString("title", "贵族特权")
                                    .withString("url", NetConstant.BASE_Shop_H5 + "/transitory/aristocraticPrivilege1?safeHeight=0").navigation();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                HnToastUtils.showToastShort("主播已离开~");
            }
        }
    }

    private void setWebView(){
    }

    private void webViewShow() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Set<Integer> integers = hashMap_tx_pull.keySet();
        for (Integer next : integers) {
            HnTxPullNewLiveManager hnTxPullNewLiveManager = hashMap_tx_pull.get(next);
            // Unregisters from EventBus, then destroys each puller that is not playing; a playing
            // one is left as it is.
            if(!hnTxPullNewLiveManager.isPlaying()){
                hnTxPullNewLiveManager.onPullDestory();
            }
        }

    }
}
