/*
 * Shows an hourly ranking screen: a mm:ss countdown built from DataTimeUtils.getCurrHourTimeStr, a
 * podium for the top three entries and a paged RecyclerView for the rest. initData draws the first
 * countdown value, starts a one-second Rx interval that drives coutdown, wires pull-to-refresh and
 * load-more, and makes the first getRankList call. getRankList picks the current-period or
 * previous-period request from isPre, and its callbacks share page, headerItems, items and the
 * loading layout state. Both the previous-period toggle button and the countdown reaching zero go
 * through chageHourType, which relabels the button and reloads from page 1.
 */
package com.peltabex.livelibrary.ui.anchor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.BarUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.RxHelper;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.HnAuchorRankAdapter;
import com.peltabex.livelibrary.biz.anchor.HnAnchorRankBiz;
import com.peltabex.livelibrary.model.HnFansContributeModel;
import com.peltabex.livelibrary.util.DataTimeUtils;
import com.peltabex.livelibrary.util.HnLiveUIUtils;
import com.peltabex.livelibrary.widget.CountDownView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HourFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HnLoadingLayout.OnReloadListener {
    public PtrClassicFrameLayout mSwiperefresh;
    public HnAuchorRankAdapter hnAuchorRankAdapter;
    public HnLoadingLayout mLoading;
    public RecyclerView recyclerview;
    public HnFansContributeModel hnFansContributeModel;//本时段排行
    public HnFansContributeModel hnFansContributeModelU;//上一场排行
    public TextView tvPriorRank;//"上一场"
    public CountDownView cdv;
    /**
     * 1-based page of the list request; onRefresh resets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    public int page = 1;
    /**
     * Sent with every current-period request and given to the adapter; the previous-period request
     * does not take it.
     */
    public String type = "hour";
    public HnAnchorRankBiz mHnAnchorRankBiz;
    public LinearLayout ll_two;//第二名
    public LinearLayout ll_one;//第一名
    public LinearLayout ll_three;//第三名
    public TextView tv_gongxian_two;
    public TextView tv_gongxian_one;
    public TextView tv_gongxian_three;
    public TextView tv_name_two;
    public TextView tv_name_one;
    public TextView tv_name_three;
    public FrescoImageView mIvIcon_two;
    public FrescoImageView mIvIcon_one;
    public FrescoImageView mIvIcon_three;
    /**
     * Tens and units digits of showMinutes and showSecond, passed to cdv as separate strings; 7
     * minutes 5 seconds becomes 0, 7, 0, 5.
     */
    public int minutesOne;
    public int minutesTwo;
    public int secondsOne;
    public int secondsTwo;
    /**
     * Time left on the countdown; coutdown lowers it once per tick and showRemineTime resets it
     * from the clock.
     */
    public int showMinutes;
    public int showSecond;
    /**
     * Handle to the one-second timer, captured in onSubscribe so onDestroy can stop it.
     */
    public Disposable mDisposable;
    /**
     * false loads the current period through getHourRank, true the previous one through
     * getHourRankLast; tvPriorRank flips it, and the countdown forces it back to false when it
     * ends.
     */
    public boolean isPre = false;
    public ImageView ivCaptionRank;//皇冠
    /**
     * Top three entries of page 1, drawn by updateOneTwoThree rather than the adapter; it never
     * holds more than three, because it is only filled right after being cleared on page 1.
     */
    public List<HnFansContributeModel.DBean.RankBean.ItemsBean> headerItems = new ArrayList<>();
    /**
     * Entries from rank four on for page 1, plus all entries of later pages; it is cleared and
     * refilled in place, never reassigned, since this is the list handed to the adapter.
     */
    public List<HnFansContributeModel.DBean.RankBean.ItemsBean> items = new ArrayList<>();
    /**
     * Prefix put before each podium contribution text in updateOneTwoThree; starts empty.
     */
    public String desc="";
    //贡献值
    public TextView tvRedOne,tvRedTwo,tvRedThree;
    /**
     * Creates the fragment with an empty arguments Bundle; nothing in this class reads the
     * arguments.
     */
    public static HourFragment newInstance() {
        HourFragment fragment = new HourFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.live_hour_rank;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cdv = mRootView.findViewById(R.id.cdv);
        tvPriorRank = mRootView.findViewById(R.id.tvPriorRank);
        mSwiperefresh = (PtrClassicFrameLayout) mRootView.findViewById(R.id.ptr_refresh);
        mLoading = (HnLoadingLayout) mRootView.findViewById(R.id.loading);
        mLoading.setOnReloadListener(this);
        recyclerview = (RecyclerView) mRootView.findViewById(R.id.recyclerview);
        //这里以LinearLayout为例
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));//上下结构的Recyclerview
        recyclerview.setHasFixedSize(true);
        // Each tap flips between the current and the previous period and reloads from page 1.
        tvPriorRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPre = !isPre;
                chageHourType(isPre);
            }
        });
        initOneTwoThreeViews();
        BarUtils.setStatusBarTextColor(mActivity, false);

    }

    private void initOneTwoThreeViews() {
        ll_two = (LinearLayout) mRootView.findViewById(R.id.ll_two);
        ll_one = (LinearLayout) mRootView.findViewById(R.id.ll_one);
        ll_three = (LinearLayout) mRootView.findViewById(R.id.ll_three);
        tv_gongxian_two = (TextView) mRootView.findViewById(R.id.tv_gongxian_two);
        tv_gongxian_one = (TextView) mRootView.findViewById(R.id.tv_gongxian_one);
        tv_gongxian_three = (TextView) mRootView.findViewById(R.id.tv_gongxian_three);
        tv_name_two = (TextView) mRootView.findViewById(R.id.tv_name_two);
        tv_name_one = (TextView) mRootView.findViewById(R.id.tv_name_one);
        tv_name_three = (TextView) mRootView.findViewById(R.id.tv_name_three);
        mIvIcon_two = (FrescoImageView) mRootView.findViewById(R.id.mIvIcon_two);
        mIvIcon_one = (FrescoImageView) mRootView.findViewById(R.id.mIvIcon_one);
        mIvIcon_three = (FrescoImageView) mRootView.findViewById(R.id.mIvIcon_three);
        tvRedOne=(TextView)mRootView.findViewById(R.id.tv_red_one);
        tvRedTwo=(TextView)mRootView.findViewById(R.id.tv_red_two);
        tvRedThree=(TextView)mRootView.findViewById(R.id.tv_red_three);
    }

    /**
     * Hides all three podium slots first so a shorter result leaves no stale entries, then fills
     * slot k from headerItems index k-1 when enough entries exist. With two entries, ll_one and
     * ll_two show, ll_three stays invisible and tvRedThree is gone. An empty list returns right
     * after hiding and leaves the tvRed views as they were.
     */
    private void updateOneTwoThree() {
        ll_two.setVisibility(View.INVISIBLE);
        ll_one.setVisibility(View.INVISIBLE);
        ll_three.setVisibility(View.INVISIBLE);
        if(headerItems.size()==0) return;
        // headerItems holds at most three entries, so ==3 is the same test as >=3.
        if (headerItems.size()==3){
            ll_three.setVisibility(View.VISIBLE);
            tvRedThree.setVisibility(View.VISIBLE);
            HnFansContributeModel.DBean.RankBean.ItemsBean itemsBean = headerItems.get(2);
            tv_gongxian_three.setText(desc+HnUtils.setTwoPoints(itemsBean.getLive_gift_dot(),getActivity().getString(R.string.tenthousand_foren)));
            tv_name_three.setText(itemsBean.getUser_nickname());
            mIvIcon_three.setController(FrescoConfig.getHeadController(itemsBean.getUser_avatar()));
            // The click handler gets whether anchor_is_live is exactly "Y" and the user id of this
            // entry.
            ll_three.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity,
                    itemsBean.getAnchor_is_live().equals("Y"),
                    itemsBean.getUser_id()));

        }else {
            tvRedThree.setVisibility(View.GONE);
        }
        if (headerItems.size()>=2){
            ll_two.setVisibility(View.VISIBLE);
            tvRedTwo.setVisibility(View.VISIBLE);
            HnFansContributeModel.DBean.RankBean.ItemsBean itemsBean = headerItems.get(1);
            tv_gongxian_two.setText(desc+HnUtils.setTwoPoints(itemsBean.getLive_gift_dot(),getActivity().getString(R.string.tenthousand_foren)));
            tv_name_two.setText(itemsBean.getUser_nickname());
            mIvIcon_two.setController(FrescoConfig.getHeadController(itemsBean.getUser_avatar()));
            ll_two.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity,
                    itemsBean.getAnchor_is_live().equals("Y"),
                    itemsBean.getUser_id()));
        }else {
            tvRedTwo.setVisibility(View.GONE);
        }
        if (headerItems.size()>=1){
            ll_one.setVisibility(View.VISIBLE);
            tvRedOne.setVisibility(View.VISIBLE);
            HnFansContributeModel.DBean.RankBean.ItemsBean itemsBean = headerItems.get(0);
            tv_gongxian_one.setText(desc+HnUtils.setTwoPoints(itemsBean.getLive_gift_dot(),getActivity().getString(R.string.tenthousand_foren)));
            tv_name_one.setText(itemsBean.getUser_nickname());
            mIvIcon_one.setController(FrescoConfig.getHeadController(itemsBean.getUser_avatar()));
            ll_one.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity,
                    itemsBean.getAnchor_is_live().equals("Y"),
                    itemsBean.getUser_id()));

        }else {
            tvRedOne.setVisibility(View.GONE);
        }
    }

    /**
     * Only relabels the toggle; the caller sets isPre first, and onRefresh then loads page 1 from
     * the request that isPre now selects.
     */
    private void chageHourType(boolean isPre) {
        if (isPre) {
            tvPriorRank.setText("返回");
        } else {
            tvPriorRank.setText("上一场");
        }
        onRefresh();
    }

    @Override
    public void initData() {
        // Draws the starting digits at once, since the interval's first tick only comes after one
        // second.
        showRemineTime();
        // Ticks every second after a one-second delay; each tick runs coutdown, which updates cdv.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .compose(RxHelper.io_main())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        coutdown();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The adapter must exist before getRankList, because both success callbacks call
        // notifyDataSetChanged on it.
        hnAuchorRankAdapter = new HnAuchorRankAdapter(items,type);
        recyclerview.setAdapter(hnAuchorRankAdapter);

        //初始化刷新控件模式
        mSwiperefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        //设置下拉监听
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout mPtrFrameLayout) {
                // Advances before fetching; hnErr steps page back if this request fails, so the
                // next attempt asks for the same page.
                page++;
                getRankList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout mPtrFrameLayout) {
                onRefresh();
            }
        });
        getRankList();
    }

    private void getRankList() {
        // The biz object is created on first use and reused for every later request.
        if (mHnAnchorRankBiz == null) {
            mHnAnchorRankBiz = new HnAnchorRankBiz();
        }
        // The two branches differ only in the request they send and in the model field they store
        // and read the page total from.
        if (!isPre) {
            mHnAnchorRankBiz.getHourRank(type, page, new HnResponseHandler<HnFansContributeModel>(HnFansContributeModel.class) {
                @Override
                public void hnSuccess(String message) {
                    mActivity.closeRefresh(mSwiperefresh);
                    hnFansContributeModel = model;
                    // This local list shadows the field, so the fields are reached through
                    // HourFragment.this.
                    List<HnFansContributeModel.DBean.RankBean.ItemsBean> items = hnFansContributeModel.getD().getRank().getItems();
                    // A first page replaces everything, even when it comes back empty.
                    if (page == 1) {
                        HourFragment.this.items.clear();
                        HourFragment.this.headerItems.clear();
                    }
                    if (items != null && items.size() > 0) {
                        if (page == 1) {
                            // Splits the first page: with 10 entries, indices 0 to 2 go to the
                            // podium and 3 to 9 (seven entries) to the list; with 3 or fewer, all
                            // go to the podium and the list stays empty.
                            if (items.size()>3){
                                HourFragment.this.headerItems.addAll(items.subList(0, 3));
                                HourFragment.this.items.addAll(items.subList(3,items.size()));
                            }else {
                                HourFragment.this.headerItems.addAll(items);
                            }
                            updateOneTwoThree();
                        } else {
                            HourFragment.this.items.addAll(items);
                        }
                        hnAuchorRankAdapter.notifyDataSetChanged();
                    }
                    // The empty state shows only when neither the podium nor the list holds
                    // anything, so a later page that returns nothing keeps the earlier rows
                    // visible.
                    if (HourFragment.this.items.size()==0&&HourFragment.this.headerItems.size()==0){
                        setEmpty(HnUiUtils.getString(R.string.now_no_ranking), R.drawable.icon_no_rank);
                    }else {
                        mLoading.setStatus(HnLoadingLayout.SUCCESS);
                    }
                    // Passes the current page and the server's page total to
                    // HnLiveUIUtils.setRefreshMode.
                    HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnFansContributeModel.getD().getRank().getPagetotal());
                }

                @Override
                public void hnErr(int ret, String msg) {
                    mActivity.closeRefresh(mSwiperefresh);
                    // Undoes the increment from onLoadMoreBegin; page never drops below 1.
                    if (page > 1) page--;
                    mLoading.setStatus(HnLoadingLayout.SUCCESS);
                    // SUCCESS is set first and then replaced by NO_NETWORK only when ret is 2.
                    if (2 == ret) {
                        mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
                    }
                    // With no earlier successful response there is no page total to pass, so the
                    // refresh mode is left as it was.
                    if(hnFansContributeModel==null){
                        return;
                    }
                    HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnFansContributeModel.getD().getRank().getPagetotal());
                }
            });
        } else {
            mHnAnchorRankBiz.getHourRankLast(page, new HnResponseHandler<HnFansContributeModel>(HnFansContributeModel.class) {
                @Override
                public void hnSuccess(String message) {
                    mActivity.closeRefresh(mSwiperefresh);
                    // Kept apart from hnFansContributeModel so each mode reads its page total from
                    // its own last response.
                    hnFansContributeModelU = model;
                    List<HnFansContributeModel.DBean.RankBean.ItemsBean> items = hnFansContributeModelU.getD().getRank().getItems();
                    if (page == 1) {
                        HourFragment.this.items.clear();
                        HourFragment.this.headerItems.clear();
                    }
                    if (items != null && items.size() > 0) {
                        if (page == 1) {
                            if (items.size()>3){
                                HourFragment.this.headerItems.addAll(items.subList(0, 3));
                                HourFragment.this.items.addAll(items.subList(3,items.size()));
                            }else {
                                HourFragment.this.headerItems.addAll(items);
                            }
                            updateOneTwoThree();
                        } else {
                            HourFragment.this.items.addAll(items);
                        }
                        hnAuchorRankAdapter.notifyDataSetChanged();
                    }
                    if (HourFragment.this.items.size()==0&&HourFragment.this.headerItems.size()==0){
                        setEmpty(HnUiUtils.getString(R.string.now_no_ranking), R.drawable.icon_no_rank);
                    }else {
                        mLoading.setStatus(HnLoadingLayout.SUCCESS);
                    }
                    HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnFansContributeModelU.getD().getRank().getPagetotal());
                }

                @Override
                public void hnErr(int ret, String msg) {
                    mActivity.closeRefresh(mSwiperefresh);
                    if (page > 1) page--;
                    mLoading.setStatus(HnLoadingLayout.SUCCESS);
                    if (2 == ret) {
                        mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
                    }
                    if(hnFansContributeModelU==null){
                        return;
                    }
                    HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnFansContributeModelU.getD().getRank().getPagetotal());
                }
            });

        }
    }

    /**
     * Shows the empty state with the given text and image; does nothing once mActivity is null.
     */
    public void setEmpty(String msg, int resId) {
        if (mActivity == null) {
            return;
        }
        mLoading.setEmptyText(msg);
        mLoading.setEmptyImage(resId);
        mLoading.setStatus(HnLoadingLayout.EMPTY);
    }

    /**
     * Reads the first two characters of the time string as minutes and the characters at positions
     * 3 and 4 as seconds, then works out what remains up to minute 60. For "37:25" the seconds are
     * not "00", so showMinutes is 59 - 37 = 22 and showSecond is (60 - 25) % 60 = 35, shown as 2,
     * 2, 3, 5.
     */
    private void showRemineTime() {
        //根据当前时间计算倒计时的分钟和秒
        String beijing = DataTimeUtils.getCurrHourTimeStr();
        int minute = Integer.valueOf(beijing.substring(0, 2));
        String secondString = beijing.substring(3, 5);
        int second = Integer.valueOf(beijing.substring(3, 5));
        // When the second pair is "00", no minute is borrowed, so "12:00" gives showMinutes 48 and
        // showSecond 0.
        if (secondString.equals("00")) {
            showMinutes = 60 - minute;
        } else {
            showMinutes = 59 - minute;
        }
        // The modulo turns 60 into 0 when the seconds pair is zero.
        showSecond = (60 - second) % 60;
        minutesOne = showMinutes / 10;
        minutesTwo = showMinutes % 10;
        secondsOne = showSecond / 10;
        secondsTwo = showSecond % 10;
        cdv.setCountDown(String.valueOf(minutesOne), String.valueOf(minutesTwo), String.valueOf(secondsOne), String.valueOf(secondsTwo));
    }


    /**
     * Counts down one second per call and borrows a minute when the seconds reach zero, so 5:00
     * becomes 4:59. At 0:00 it resyncs from the clock, switches back to the current period and
     * reloads page 1; the early return skips the digit update because showRemineTime has already
     * drawn the digits.
     */
    private void coutdown() {

        if (showSecond == 0) {
            showSecond = 59;
            if (showMinutes == 0) {
                showRemineTime();
                isPre = false;
                chageHourType(isPre);
                return;
            } else {
                showMinutes--;
            }
        } else {
            showSecond--;
        }
        minutesOne = showMinutes / 10;
        minutesTwo = showMinutes % 10;
        secondsOne = showSecond / 10;
        secondsTwo = showSecond % 10;
        cdv.setCountDown(String.valueOf(minutesOne), String.valueOf(minutesTwo), String.valueOf(secondsOne), String.valueOf(secondsTwo));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so coutdown no longer runs after the fragment is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the success callback clear both lists before filling them.
        page = 1;
        getRankList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the current page again without changing it; the pull-to-refresh load-more path
        // raises page itself.
        getRankList();
    }

    @Override
    public void onReload(View v) {
        // The reload button on the loading layout restarts from page 1.
        onRefresh();
    }

}
