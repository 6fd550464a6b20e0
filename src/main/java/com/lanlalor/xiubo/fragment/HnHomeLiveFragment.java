/*
 * Runs the home screen's live tab: one swipeable page per category in the shared
 * HnHomeCate.mCateData list, with a carousel banner, an animated coin balance and a row of
 * recharge packages above the pages. The HnHomeLive helper sends the requests, and every answer
 * comes back through requestSuccess or requestFail, keyed by a method-name string. Payments end in
 * a user-info refresh that redraws the balance: Alipay runs on a worker thread and reports through
 * mHandler, while WeChat goes out through its SDK. EventBus registration starts in
 * getContentViewId and ends in onDestroy; bus events switch pages or trigger the same balance
 * refresh.
 */
package com.lanlalor.xiubo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnHomeSearchActivity;
import com.lanlalor.xiubo.activity.HnMyVipMemberActivity;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.activity.guardlist.GuardListActivity;
import com.lanlalor.xiubo.adapter.MineRechargeAdapter;
import com.lanlalor.xiubo.biz.home.HnHomeCate;
import com.lanlalor.xiubo.biz.home.HnHomeLive;
import com.lanlalor.xiubo.biz.user.vip.HnVipBiz;
import com.lanlalor.xiubo.dialog.HnAllLiveCateDialog;
import com.lanlalor.xiubo.eventbus.CharacterEvent;
import com.lanlalor.xiubo.eventbus.HnSelectLiveCateEvent;
import com.lanlalor.xiubo.eventbus.HnWeiXinPayEvent;
import com.lanlalor.xiubo.eventbus.LiveBtnEvent;
import com.lanlalor.xiubo.fragment.homeHot.HnHomeHotVideoFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeCateLiveFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeDiscoverStoreFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeLiveHotFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeRentMeFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnNewNearAppointFragment;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.model.HnHomeLiveCateModel;
import com.lanlalor.xiubo.model.HnVipDataModel;
import com.lanlalor.xiubo.model.HomePagerChangerEvent;
import com.lanlalor.xiubo.model.bean.HnHeadHotTvBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.App;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.dialog.HnRechargeMethodDialog;
import com.hn.library.global.NetConstant;
import com.hn.library.model.HnAliPayModel;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.model.HnProfileBean;
import com.hn.library.model.HnWxPayModel;
import com.hn.library.model.PayOkEvent;
import com.hn.library.model.PayResult;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.user.UserManager;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.LocationUtils;
import com.hn.library.view.CommDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.peltabex.livelibrary.model.HnProfileMode;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.trojx.dancingnumber.DancingNumberView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页tab 直播
 */
public class HnHomeLiveFragment extends BaseFragment implements ViewPager.OnPageChangeListener, BaseRequestStateListener, BaseQuickAdapter.OnItemClickListener, OnBannerListener {


    /**
     * Carousel entries from the last "banner" answer, in display order, so a banner position from
     * OnBannerClick indexes straight into this list.
     */
    public List<HnBannerModel.DBean.CarouselBean> mCarousel;
    public HnHomeLive hnHomeLive;
    public HnLoginBean userInfo;
    @BindView(com.luskk.jskg.R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mIvLeft)
    public AppCompatImageButton mIvLeft;
    @BindView(R.id.mIvTab)
    public AppCompatImageButton mIvTab;
    @BindView(R.id.home_viewpager)
    public ViewPager mHomeViewpager;
    @BindView(com.luskk.jskg.R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.mTvBalance)
    public DancingNumberView mTvBalance;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.img_gif)
    public ImageView mImgGif;
    public List<Fragment> mFragments;
    /**
     * Order id from the last Alipay or WeChat order answer, overwritten by each new order.
     */
    public String orderId;
    public HnVipDataModel hnVipDataModel;
    public MineRechargeAdapter rechargeAdapter;
    /**
     * Loaded once in initView and applied to recyclerView just before new recharge packages are
     * set, so the items animate in.
     */
    public LayoutAnimationController layoutAnimationController;

    /**
     * Registers with EventBus here, as a side effect of supplying the layout, so subscribers are
     * live before the view is built. The isRegistered check matters because EventBus throws when
     * the same subscriber registers twice, which would happen if this method ran again for the
     * same instance.
     */
    @Override
    public int getContentViewId() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.home_fragment;
    }

    /**
     * Tabs can only be built once category data exists. If the shared list is empty, it is fetched
     * and setTab runs from the callback on success and on error alike, so the pager is still
     * created, possibly with no pages. Each callback removes the listener first so it fires only
     * once.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (HnHomeCate.mCateData.size() < 1) {
            HnHomeCate.getCateData();
            HnHomeCate.setOnCateListener(new HnHomeCate.OnCateListener() {
                @Override
                public void onSuccess() {
                    HnHomeCate.removeListener();
                    setTab();
                }

                @Override
                public void onError(int code, String msg) {
                    HnHomeCate.removeListener();
                    setTab();
                }
            });
        } else {
            setTab();
        }
        // The tab strip and the all-categories button start hidden, but setTab still binds the
        // strip to the pager.
        mSlidTab.setVisibility(View.GONE);
        mIvTab.setVisibility(View.GONE);
        userInfo = UserManager.getInstance().getUser();
        if (userInfo != null) {
            coinDance(HnUtils.setTwoPoints(userInfo.getUser_coin(), getString(R.string.tenthousand_foren)));
        }
        // Starts with an immutable empty list; the "my_account" answer later replaces it through
        // setNewData.
        rechargeAdapter = new MineRechargeAdapter(R.layout.mine_recharge_item, Collections.emptyList());
        recyclerView.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(this);
        layoutAnimationController = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_slide_right);
    }


    @Override
    public void initData() {
        // Three requests go out at once; each answer is dispatched by its method string in
        // requestSuccess ("banner", "my_account", "TvHead"), in whatever order the answers arrive.
        hnHomeLive = new HnHomeLive(mActivity);
        hnHomeLive.setBaseRequestStateListener(this);
        hnHomeLive.getBanner(1);
        hnHomeLive.requestToMyAccount();
        hnHomeLive.requesTvHead();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Pauses every hot-list page when this tab is hidden and resumes it when shown again. Nothing
     * happens before setTab has built mFragments.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("?????", "hidden==>>" + hidden);
        if (mFragments == null) {
            return;
        }
        if (hidden) {//表示隐藏
            for (Fragment fragment : mFragments) {
                if (fragment != null) {
                    if (fragment instanceof HnHomeLiveHotFragment) {//热门
                        ((HnHomeLiveHotFragment) fragment).setStop();
                    }
                }
            }
        } else {//显示
            for (Fragment fragment : mFragments) {
                if (fragment != null) {
                    if (fragment instanceof HnHomeLiveHotFragment) {//热门
                        ((HnHomeLiveHotFragment) fragment).setPullResume();
                    }
                }
            }

        }

    }

    /**
     * Receives the Alipay result from the worker thread in rechargeAli. It is built with the
     * no-argument Handler constructor, so messages are handled on the Looper of the thread that
     * created this fragment. what 1 carries the payment result map; what 2 reloads the VIP list.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The SDK result map is wrapped so that resultStatus can be read. Each known
                // status string picks its own toast, and any other value falls through to the
                // network-error toast.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();//同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_succeed));
                    // On success the user profile is fetched again; its "user_info" answer stores
                    // the new user and redraws the balance.
                    hnHomeLive.requestToUserInfo();


                } else if (TextUtils.equals(resultStatus, "8000")) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_result_unknown));
                } else if (TextUtils.equals(resultStatus, "4000")) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_fail));

                } else if (TextUtils.equals(resultStatus, "5000")) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_repeat_request));
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_on_cancel));
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    HnToastUtils.showToastShort("未知错误");
                } else {
                    HnToastUtils.showToastShort("网络异常");

                }
            } else if (msg.what == 2) {
                if (hnHomeLive != null) {
                    hnHomeLive.requestToVipList(HnVipBiz.Vip_Data_Refresh);
                }
            }

        }
    };

    /**
     * Sets the formatted balance, starts the counting animation, then sets the same text again
     * 2100 ms later so the view ends on the exact string. The delayed step is skipped if the field
     * has been cleared by then.
     */
    private void coinDance(String coin) {
        mTvBalance.setText(coin);
        mTvBalance.dance();
        new Handler().postDelayed(() -> {
            if (mTvBalance != null)
                mTvBalance.setText(coin);
        }, 2100);
    }

    private void loadGif() {
        Glide.with(this).load(R.mipmap.open_member).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(5);
                    mImgGif.setImageDrawable(resource);
                    gifDrawable.start();
                }
            }
        });
    }


    /**
     * Category list behind the tabs. PagerAdapter receives this same list object, so the tab
     * titles and the cateId arguments read from it.
     */
    public List<HnHomeLiveCateModel.DBean.LiveCategoryBean> mTitles = new ArrayList<>();

    /**
     * Rebuilds mFragments from the category list in the same order as mTitles, so index i of both
     * always refers to one page. It returns early when the fragment has no activity, which can
     * happen when the category callback arrives after detach.
     */
    private void setTab() {
        if (mActivity == null) {
            return;
        }
        mFragments = new ArrayList<>();
        mTitles.clear();
        mTitles.addAll(HnHomeCate.mCateData);
        for (int i = 0; i < mTitles.size(); i++) {
            // Every navbar category gets its page, so the pages stay in step with mTitles:
            // "10" the hot list, "13" rent-me, "14" nearby dating, "15" local stores, "16" videos, "17" micro-videos,
            // any other a live category.
            String cateId = mTitles.get(i).getAnchor_category_id();
            if ("10".equals(cateId)) {
                mFragments.add(HnHomeLiveHotFragment.getInstance());
            } else if ("13".equals(cateId)) {
                mFragments.add(new HnHomeRentMeFragment());
            } else if ("14".equals(cateId)) {
                mFragments.add(new HnNewNearAppointFragment());
            } else if ("15".equals(cateId)) {
                mFragments.add(new HnHomeDiscoverStoreFragment());
            } else if ("16".equals(cateId)) {
                mFragments.add(HnHomeChildFragment.newInstance(HnHomeHotVideoFragment.class));
            } else if ("17".equals(cateId)) {
                mFragments.add(new VideoMiniFragment());
            } else {
                mFragments.add(new HnHomeCateLiveFragment());
            }
        }
        // Keeps every page alive by making the offscreen limit equal to the page count; with 6
        // categories, all 6 fragments stay created while the user swipes.
        mHomeViewpager.setOffscreenPageLimit(mTitles.size());
        mHomeViewpager.setAdapter(new PagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        // This single-slot listener posts HomePagerChangerEvent on each page change. It runs
        // alongside the listener added in initEvent, because ViewPager dispatches to both the set
        // listener and the added ones.
        mHomeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new HomePagerChangerEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binding the strip last lets it read titles from the adapter set above.
        mSlidTab.setViewPager(mHomeViewpager);
    }


    /**
     * A tab tap moves the pager to the same index, because tabs and pages are built from one list.
     */
    @Override
    public void initEvent() {
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mHomeViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mHomeViewpager.addOnPageChangeListener(this);
    }


    /**
     * Handles the five clickable views. The search bar and the left icon both open search, and the
     * animated image opens the VIP page.
     */
    @OnClick({R.id.img_gif, R.id.rl_rearch, R.id.mIvLeft, R.id.mIvTab, R.id.cl_remain})
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens the account screen with the current coin value and the packages already
            // loaded, so it can show them without asking again; nothing happens before user data
            // exists.
            case R.id.cl_remain:
                if (userInfo == null) {
                    return;
                }
                List<HnProfileBean.RechargeComboBean> rechargeComboBeans = rechargeAdapter.getData();
                Intent intent = new Intent(mActivity, HnMyAccountActivity.class);
                intent.putExtra("cion", userInfo.getUser_coin());
                if (rechargeComboBeans != null) {
                    // The adapter data is passed as a Serializable extra. This requires the list
                    // held by the adapter to be serializable, as both the empty list and ArrayList
                    // are.
                    intent.putExtra("comboBeans", (Serializable) rechargeComboBeans);
                }
                startActivity(intent);
                break;
            case R.id.img_gif:
                //打开会员页面
                mActivity.openActivity(HnMyVipMemberActivity
                        .class);
                break;
            // Shows every category in a dialog, using the same mTitles list as the tabs.
            case R.id.mIvTab:
                //所有的分类
                HnAllLiveCateDialog cateDialog = HnAllLiveCateDialog.newInstance(mTitles);
                cateDialog.show(mActivity.getSupportFragmentManager(), "cate");
                break;
            case R.id.rl_rearch:
            case R.id.mIvLeft:
                //搜索
                mActivity.openActivity(HnHomeSearchActivity.class);
                break;
            default:
                break;
        }


    }


    /**
     * Single callback for all HnHomeLive answers. The method string picks the branch and says
     * which model type mode is cast to; a string that matches no branch is ignored.
     */
    @Override
    public void requestSuccess(String method, String order, Object mode) {
        if ("banner".equals(method)) {//轮播图
            mCarousel = ((HnBannerModel) mode).getD().getCarousel();
            if (mCarousel != null && mCarousel.size() > 0) {
                // Collects the image URLs in carousel order, keeping banner positions aligned with
                // mCarousel. When the list is null or empty, the banner is hidden instead.
                List<String> url = new ArrayList<>();
                for (int i = 0; i < mCarousel.size(); i++) {
                    url.add(mCarousel.get(i).getCarousel_url());
                }
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setIndicatorGravity(5);
                mBanner.setImages(url);
                mBanner.setOnBannerListener(this);
                //banner设置方法全部调用完毕时最后调用
                mBanner.start();
            } else {
                mBanner.setVisibility(View.GONE);
            }
        } else if ("my_account".equals(method)) {
            // Fills the recharge row from the profile's recharge packages. When the profile or its
            // data is missing, the row is hidden.
            HnProfileMode profileBean = (HnProfileMode) mode;
            if (profileBean != null && profileBean.getD() != null) {
                ArrayList<HnProfileBean.RechargeComboBean> recharge_combo = profileBean.getD().getRecharge_combo();
                recyclerView.setLayoutAnimation(layoutAnimationController);
                rechargeAdapter.setNewData(recharge_combo);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } else if ("AliPay".equals(method)) {
            // An order with a non-empty payment string is kept and handed to the Alipay SDK;
            // otherwise the server's code and message are shown together, for example "500:error".
            HnAliPayModel model = (HnAliPayModel) mode;
            if (model.getD() != null && !TextUtils.isEmpty(model.getD().getData())) {
                if (!TextUtils.isEmpty(model.getD().getData())) {
                    orderId = model.getD().getOrder_id();
                    rechargeAli(model.getD().getData());
                }
            } else {
                HnToastUtils.showToastShort(model.getC() + ":" + model.getM());
            }
        } else if ("WxPay".equals(method)) {
            // Keeps the WeChat order id and sends the signed fields to the WeChat SDK; when the
            // answer has no data, the server's code and message are shown instead.
            HnWxPayModel wxPayBean = (HnWxPayModel) mode;
            if (wxPayBean.getD() != null) {
                orderId = wxPayBean.getD().getOrder_id();
                rechargeWx(wxPayBean.getD());
            } else {
                HnToastUtils.showToastShort(wxPayBean.getC() + ":" + wxPayBean.getM());
            }
        } else if ("user_info".equals(method)) {
            // The stored user is replaced only when the answer has a user id. Both this fragment
            // and UserManager then hold the new user, and the balance animation replays with the
            // new coin value.
            HnLoginModel model = (HnLoginModel) mode;
            if (model != null && model.getD() != null) {
                if (model.getD().getUser_id() != null) {
                    userInfo = model.getD();
                    UserManager.getInstance().setUser(userInfo);
                    coinDance(HnUtils.setTwoPoints(userInfo.getUser_coin(), getString(R.string.tenthousand_foren)));
                }
            }
        } else if ("TvHead".equals(method)) {
            List<HnHeadHotTvBean.DataBean> data = ((HnHeadHotTvBean) mode).getD();

            setTvList(data);
        }
    }

    /**
     * Holds a copy of the last "TvHead" answer's entries.
     */
    public List<HnHeadHotTvBean.DataBean> TvList = new ArrayList();
    public ArrayList<String> tvStrList = new ArrayList<>();

    /**
     * 设置轮播弹幕内容
     *
     * @param data
     */
    private void setTvList(List<HnHeadHotTvBean.DataBean> data) {
        // A null list leaves TvList unchanged; otherwise its contents are replaced with the new
        // entries.
        if (data != null) {
            TvList.clear();
            TvList.addAll(data);
            for (HnHeadHotTvBean.DataBean dataBean : data) {
                List<HnHeadHotTvBean.MsgBean> msgList = dataBean.getMsg();
                for (HnHeadHotTvBean.MsgBean bean : msgList) {
                    String str = bean.getStr();
                    String color = bean.getColor();
                    if ("img".equals(bean.getType())) {
                        //是图片
                    } else {
                        //是文字

                    }
                }
            }
        }
    }

    /**
     * Failed answers are dispatched by method string like successes. VIP data failure hides the
     * recharge row, banner failure hides the banner, and the three VIP purchase methods report the
     * error; failures of any other method are ignored.
     */
    @Override
    public void requestFail(String method, int code, String message) {
        if (HnVipBiz.Vip_Data.equals(method)) {
            recyclerView.setVisibility(View.GONE);
        } else if ("banner".equals(method)) {

            mBanner.setVisibility(View.GONE);
        } else if (HnVipBiz.Buy_Vip_WX.equals(method) || HnVipBiz.Buy_Vip_ZFB.equals(method)
                || HnVipBiz.Buy_Vip_WALLET.equals(method)) {
            // For the VIP purchase methods, code 10024 opens the top-up prompt and every other
            // code shows the server message.
            if (code == 10024) {
                notEnough();
            } else {
                HnToastUtils.showToastShort(message);
            }
        }
    }

    /**
     * Two-button prompt: the right button opens the account screen to top up, and the left one
     * only closes it.
     */
    private void notEnough() {
        new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
                openActivity(HnMyAccountActivity.class);
            }

            @Override
            public void leftClick() {

            }
        }).setTitle("提示").setContent("余额不足支付失败，请充值").setRightText("去充值").build().show();
    }

    /**
     * Starts the given activity from the host activity with an empty intent.
     */
    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent();
        intent.setClass(mActivity, pClass);
        startActivity(intent);
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result is
     * handed back to mHandler as message 1, so the toast and refresh happen on the handler's
     * thread.
     */
    private void rechargeAli(String data) {
        //获取支付宝支付sdk
        final String orderInfo = data;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HnHomeLiveFragment.this.mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付
     *
     * @param d
     */
    private void rechargeWx(HnWxPayModel.DBean d) {
        //获取微信支付签名之后
        final String appId = d.getAppid();
        // Every field of the request is copied unchanged from the server's signed order. The
        // timestamp is only turned into a string, because the SDK field is a String and altering
        // any value would break the signature.
        final String noncestr = d.getNoncestr();
        final String packageValue = d.getPackageX();
        final String partnerid = d.getPartnerid();
        final String prepayid = d.getPrepayid();
        final String timestamp = d.getTimestamp() + "";
        final String sign = d.getSign();
        PayReq request = new PayReq();
        request.appId = appId;
        request.nonceStr = noncestr;
        request.packageValue = packageValue;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.timeStamp = timestamp;
        request.sign = sign;
        // The app id is registered with the SDK before sending. No result comes back here;
        // onEvent(HnWeiXinPayEvent) handles the payment outcome posted on the bus.
        IWXAPI api = WXAPIFactory.createWXAPI(com.hn.library.utils.HnUiUtils.getContext(), appId);
        api.registerApp(appId);
        api.sendReq(request);
    }

    /**
     * Any recharge package, at any position, opens the account screen through the ARouter path.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build("/app/HnMyAccountActivity").navigation();
    }

    private void payDialog(String id) {
        HnRechargeMethodDialog rechargeMethodDialog = HnRechargeMethodDialog.getInstance(id, HnBaseApplication.getHnProfileBean().getRecharge_channels(), true);
        rechargeMethodDialog.setClickListen(new HnRechargeMethodDialog.SelDialogListener() {
            @Override
            public void sureClick(String id, String payMethod) {
                if (mActivity.isFinishing()) {
                    return;
                }
                if (hnHomeLive == null) {
                    return;
                }
                if ("aliPay".equals(payMethod)) {
                    if (HnUtils.isAliPayInstalled(App.getApplication())) {
                        LocationUtils.getInsrance().startLocation(new LocationUtils.OnLocationListener() {
                            @Override
                            public void onLocationSuccess(String errorType, String errorInfo, String regeocodeResult, String latitude, String longitude) {

                                hnHomeLive.rechargeAli(id, latitude, longitude);
                            }

                            @Override
                            public void onLocationFail(String errorInfo, int type) {
                                hnHomeLive.rechargeAli(id, "", "");
                            }
                        });
                    } else {
                        HnToastUtils.showToastShort("您的手机未安装支付宝");
                    }
                } else if ("wxPay".equals(payMethod)) {
                    if (HnBaseApplication.getmConfig().getAndroid_pay_type().equals("2") || TextUtils.isEmpty(HnBaseApplication.getmConfig().getAndroid_text())
                            || !HnBaseApplication.getmConfig().getAndroid_text().contains("【") || !HnBaseApplication.getmConfig().getAndroid_text().contains("】")) {

                        if (HnUtils.isWeixinAvilible(App.getApplication())) {

                            LocationUtils.getInsrance().startLocation(new LocationUtils.OnLocationListener() {
                                @Override
                                public void onLocationSuccess(String errorType, String errorInfo, String regeocodeResult, String latitude, String longitude) {

                                    hnHomeLive.rechargeWxi(id, latitude, longitude);
                                }

                                @Override
                                public void onLocationFail(String errorInfo, int type) {
                                    hnHomeLive.rechargeWxi(id, "", "");
                                }
                            });
                        } else {
                            HnToastUtils.showToastShort("您的手机未安装微信");
                        }
                    } else {
                        new CommDialog.Builder(mActivity).setClickListen(new CommDialog.OneSelDialog() {
                            @Override
                            public void sureClick() {
                                boolean b = ClipBoardUtil.copyStr(HnBaseApplication.getmConfig().getAndroid_text()
                                        .substring(HnBaseApplication.getmConfig().getAndroid_text().indexOf("【") + 1, HnBaseApplication.getmConfig().getAndroid_text().indexOf("】")));
                                if (b) {
                                    HnToastUtils.showCenterToast("公众号复制成功");
                                } else {
                                    HnToastUtils.showCenterToast("公众号复制失败，请手动输入");
                                }
                            }
                        }).setRightText(getString(R.string.copy_wetchat)).setTitle("提示").setContent(HnBaseApplication.getmConfig().getAndroid_text()).
                                setCanceledOnOutside(true).build().show();
                    }
                }
            }
        });
        rechargeMethodDialog.show(getChildFragmentManager(), "pay");
    }


    /**
     * Opens the tapped entry's link in a web page, adding type and title extras only when they are
     * non-empty. An entry with no link shows a toast instead.
     */
    @Override
    public void OnBannerClick(int position) {

        HnBannerModel.DBean.CarouselBean carouselBean = mCarousel.get(position);
        if (!TextUtils.isEmpty(carouselBean.getCarousel_href())) {
            Intent intent = new Intent(getActivity(), HnWebActivity.class);
            intent.putExtra("url", carouselBean.getCarousel_href());
            if (!TextUtils.isEmpty(carouselBean.getCarousel_href_type())) {
                intent.putExtra("type", carouselBean.getCarousel_href_type());
            }
            if (!TextUtils.isEmpty(carouselBean.getTitle())) {
                intent.putExtra("title", carouselBean.getTitle());
            }
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "暂无内容", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 设置homefragment的数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HnSelectLiveCateEvent event) {
        // Only type 2 events move this pager, and a position at or past the number of tabs is
        // ignored. For example, position 3 with 3 tabs does nothing.
        if (mActivity == null) {
            return;
        }
        if (2 == (event.getType())) {//homelive
            if (event.getPosition() < mTitles.size()) {
                mHomeViewpager.setCurrentItem(event.getPosition());
            }
        }

    }

    /**
     * Any non-null event sends the pager back to the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLiveBtnEvent(LiveBtnEvent event) {
        if (event != null) {
            mHomeViewpager.setCurrentItem(0);
        }

    }

    /**
     * A successful WeChat payment refreshes the user profile and shows the success toast; a failed
     * one is ignored, and so is any event while the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HnWeiXinPayEvent event) {
        if (event.result) {
            if (mActivity.isFinishing()) {
                return;
            }
            hnHomeLive.requestToUserInfo();
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_succeed));
        }
    }

    /**
     * Has no threadMode, so EventBus delivers it on the posting thread; it only starts a profile
     * refresh, and the answer updates the balance.
     */
    @Subscribe
    public void payOk(PayOkEvent event) {
        hnHomeLive.requestToUserInfo();
    }

    /**
     * Also runs on the posting thread, and refreshes the balance through the same user-info
     * request.
     */
    @Subscribe
    public void giftEvent(HnLiveEvent event) {
        hnHomeLive.requestToUserInfo();
    }

    @Subscribe
    public void characterChange(CharacterEvent event) {


    }


    /**
     * Serves the pre-built fragments in mFragments by index and takes each tab title from the
     * matching category, so both lists must have the same length and order.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> mFragments;
        public List<HnHomeLiveCateModel.DBean.LiveCategoryBean> mTitles;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<HnHomeLiveCateModel.DBean.LiveCategoryBean> titles) {
            super(fm);
            this.mFragments = fragments;
            this.mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getAnchor_category_name();
        }

        /**
         * FragmentPagerAdapter asks for a page only when the manager does not already hold it. The
         * cateId argument is attached at that moment, so each category page can read its own id
         * from its arguments.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("cateId", mTitles.get(position).getAnchor_category_id());
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Moves the pager to the given page. Any exception is swallowed, so a call made before the
     * pager is bound does nothing.
     */
    public void setCurrentItem(int real_position) {
        try {
            mHomeViewpager.setCurrentItem(real_position);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void requesting() {

    }


    /**
     * Pauses every hot-list page when the fragment stops. Resuming happens only when
     * onHiddenChanged reports the tab as shown, not in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mFragments == null) {
            return;
        }
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                if (fragment instanceof HnHomeLiveHotFragment) {//热门
                    ((HnHomeLiveHotFragment) fragment).setStop();
                }
            }
        }
    }

    /**
     * Ends the EventBus registration made in getContentViewId, so no events reach this fragment
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Methods that JavaScript can call once an instance is added to a WebView. Such calls arrive
     * on a WebView thread rather than the main thread.
     */
    public class MyJsInterface {

        /**
         * Opens the headline rules page in the in-app web activity.
         */
        @JavascriptInterface
        public void topRule() {
            Log.e("????", "???==");
            HnWebActivity.luncher(mActivity, "如何上头条", NetConstant.BASE_Shop_H5 + "/transitory/headlinesTy", "");
        }

        /**
         * Expects a JSON string. A missing key or bad JSON throws inside the try block and is only
         * printed, and an empty string shows a toast instead.
         */
        @JavascriptInterface
        public void topDetail(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String anchor_user_id = jsonObject.getString("anchor_user_id");
                    // A real anchor id (not empty and not "0") joins that anchor's live room.
                    if (!TextUtils.isEmpty(anchor_user_id) && !"0".equals(anchor_user_id)) {

                        HnLiveSwitchDataUitl.joinRoom(mActivity, "0", "0", anchor_user_id, "0", "");

                    } else {
                        // With no anchor, the message type picks the target: 1 opens the privilege
                        // web page, 2 opens the guard list, and any other value does nothing.
                        int liveTopMsgType = jsonObject.getInt("live_top_msg_type");
                        if (liveTopMsgType == 1) {//贵族特权
                            ARouter.getInstance().build("/app/HnWebActivity").withString("title", "贵族特权").withString("url", NetConstant.BASE_Shop_H5 + "/transitory/aristocraticPrivilege1" + "?safeHeight=0").navigation();
                        } else if (liveTopMsgType == 2) {//守护
                            mActivity.openActivity(GuardListActivity.class);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                HnToastUtils.showToastShort("主播已离开~");
            }
        }
    }
}
