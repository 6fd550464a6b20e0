/*
 * Shows the signed-in user's profile page: avatar, name and counts, a banner, up to three followed
 * live rooms, and entry points to the account, union, guard, noble and other screens. initView
 * creates three biz helpers that all report to this fragment as their BaseRequestStateListener.
 * requestSuccess tells their answers apart by the url tag, and any tag it does not list is taken
 * as fresh user info, which is stored in UserManager and drawn by updateUi. Click handlers read
 * the mUserInfo that updateUi caches. EventBus is registered in initView and unregistered in
 * onDestroy, and the sign state it receives is posted by requestSuccess itself.
 */
package com.lanlalor.xiubo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnEditInfoActivity;
import com.lanlalor.xiubo.activity.HnLaborUnionActivity;
import com.lanlalor.xiubo.activity.HnMyFansActivity;
import com.lanlalor.xiubo.activity.HnMyFollowActivity;
import com.lanlalor.xiubo.activity.HnMyVipMemberActivity;
import com.lanlalor.xiubo.activity.HnServiceActivity;
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.activity.HnUnionDetailsActivity;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.activity.MineAllActivity;
import com.lanlalor.xiubo.activity.MyFollowLiveActivity;
import com.lanlalor.xiubo.activity.MyLikeActivity;
import com.lanlalor.xiubo.activity.VideoMySmallActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.activity.account.HnUserBillEarningActivity;
import com.lanlalor.xiubo.activity.account.HnUserPackActivity;
import com.lanlalor.xiubo.activity.guardlist.GuardListActivity;
import com.lanlalor.xiubo.adapter.MineFollowLiveAdapter;
import com.lanlalor.xiubo.biz.HnMainBiz;
import com.lanlalor.xiubo.biz.home.HnHomeBiz;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.config.HnUnionCreateConfig;
import com.lanlalor.xiubo.eventbus.CharacterEvent;
import com.lanlalor.xiubo.eventbus.HnSignEvent;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.model.HnHomeHotModel;
import com.lanlalor.xiubo.model.HnInviteFriendModel;
import com.lanlalor.xiubo.model.HnSignStateModel;
import com.lanlalor.xiubo.model.bean.HnCheckUnionStatusBean;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.lanlalor.xiubo.utils.HnAppConfigUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.global.HnConstants;
import com.hn.library.global.NetConstant;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.image.ImageWrapper;
import com.hn.library.model.HnConfigModel;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.dialog.InputPwdFragment;
import com.peltabex.livelibrary.model.event.HnFollowEvent;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Listens for the answers of the three biz objects and for clicks inside items of the
 * followed-live list.
 */
public class HnHomeMineFrag extends BaseFragment implements BaseRequestStateListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mIvHead)
    public ImageView mIvHead;
    @BindView(R.id.mIvSet)
    public ImageView mIvSet;
    @BindView(R.id.mTvName)
    public TextView mTvName;
    @BindView(R.id.mTvVideoLike)
    public TextView mTvVideoLike;
    @BindView(R.id.mTvCare)
    public TextView mTvCare;
    @BindView(R.id.mTvFans)
    public TextView mTvFans;
    @BindView(R.id.mLLCare)
    public RelativeLayout mLLCare;
    @BindView(R.id.rlVip)
    public RelativeLayout mRlVip;
    @BindView(R.id.tv_member_style)
    public TextView mTvMemberStyle;
    @BindView(R.id.rv_follow_live)
    public RecyclerView mRvFollowLive;


    /**
     * Cached copy of UserManager's user, assigned only in updateUi; the head, settings and home
     * clicks return early while it is null.
     */
    public HnLoginBean mUserInfo;
    public HnMineBiz mHnMineFragmentBiz;
    @BindView(R.id.banner)
    public Banner mBanner;
    public UMShareAPI mShareAPI = null;
    public ShareAction mShareAction;
    /**
     * Starts as "N", is replaced by the user's anchor flag in updateUi, and is passed on in the
     * bundle that opens a union screen.
     */
    public String user_is_anchor = "N";
    public boolean onResume = false;
    /**
     * Holds the last CharacterEvent value and is handed to the settings screen under the key
     * "value"; it stays empty until such an event arrives.
     */
    public String initendtyValue = "";
    /**
     * Kept from the last "banner" answer; only its image URLs are passed to the banner view.
     */
    public List<HnBannerModel.DBean.CarouselBean> mCarousel;
    /**
     * Filled by the invite-detail request in initData when the answer carries data.
     */
    public HnInviteFriendModel.DBean mShareDbean;
    public MineFollowLiveAdapter followLiveAdapter;
    @BindView(R.id.tv_care_num)
    public TextView tvCareNum;
    @BindView(R.id.tvGuard)
    public SuperTextView tvGuard;
    @BindView(R.id.stvNoble)
    public SuperTextView stvNoble;
    @BindView(R.id.tvChat)
    public SuperTextView tvChat;
    @BindView(R.id.tvBuyVip)
    public TextView tvBuyVip;
    public HnHomeBiz hnHomeBiz;
    public HnMainBiz hnMainBiz;
    @BindView(R.id.img_bg)
    public ImageView mImgBg;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helpers must exist and have this fragment as their listener before the requests
        // further down are sent, because every answer comes back through requestSuccess.
        mHnMineFragmentBiz = new HnMineBiz(mActivity);
        hnMainBiz = new HnMainBiz(mActivity);
        hnHomeBiz = new HnHomeBiz(mActivity);

        mHnMineFragmentBiz.setBaseRequestStateListener(this);
        hnHomeBiz.setBaseRequestStateListener(this);
        hnMainBiz.setBaseRequestStateListener(this);

        mShareAPI = UMShareAPI.get(mActivity);
        mShareAction = new ShareAction(mActivity);


        // Starts with an empty list, which setNewData replaces when the "follow_live_list" answer
        // arrives.
        followLiveAdapter = new MineFollowLiveAdapter(Collections.<HnHomeHotBean.ItemsBean>emptyList());
        mRvFollowLive.setAdapter(followLiveAdapter);
        followLiveAdapter.setOnItemClickListener(this);


        // Banner clicks are ignored
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        // Draws whatever user UserManager already holds, so the page is filled before the network
        // answers; updateUi does nothing when no user is stored yet.
        updateUi();
        // The union entry asks for the user's union; its answer opens the union list or the union.
        mRootView.findViewById(R.id.tvUnion).setOnClickListener(this::onViewClicked);

        if (mIvHead != null) {
            // throttleFirst keeps the first click and drops any further click within 50 ms of it,
            // so a quick double tap opens the edit screen once.
            RxView.clicks(mIvHead).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mUserInfo == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HnConstants.Intent.DATA, mUserInfo);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, HnEditInfoActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Registered before the requests below, so the HnSignEvent that requestSuccess posts for
        // the sign answer reaches signEvent on this instance.
        EventBus.getDefault().register(this);
        hnMainBiz.getMineUnread();
        // Its answer comes back under the tag "SignStatue" and is turned into an HnSignEvent in
        // requestSuccess.
        hnMainBiz.getSignState("1");
        hnMainBiz.requestToMyAccount();
        // First page of followed live rooms, three items
        hnMainBiz.requestToFollowList(1, 3);

        // The config can be null. Both entry values then become null and the guard and noble
        // entries are hidden.
        HnConfigModel.DBean hnAppConfig = HnBaseApplication.getmConfig();
        String live_guard_enter = hnAppConfig == null ? null : hnAppConfig.getLive_guard_enter();
        String live_noble_enter = hnAppConfig == null ? null : hnAppConfig.getLive_noble_enter();

        // An empty value or "0" hides the entry and any other value shows it. For example, "1"
        // makes tvGuard visible and null makes it gone.
        if (TextUtils.isEmpty(live_guard_enter) || "0".equals(live_guard_enter)) {
            tvGuard.setVisibility(View.GONE);
        } else
            tvGuard.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(live_noble_enter) || "0".equals(live_noble_enter)) {
            stvNoble.setVisibility(View.GONE);
        } else {
            stvNoble.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HnLiveEvent event) {
        if (event.getType().equals(HnLiveConstants.EventBus.Buy_VIP_Success)) {
        }
    }

    public boolean hasShowSignPop;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signEvent(HnSignEvent signEvent) {
        // Acts as a latch: the first unsigned event sets the flag, and later events, signed or
        // not, leave it as it is.
        if (!signEvent.isSign() && !hasShowSignPop) {
            hasShowSignPop = true;
        }
    }

    /**
     * With no thread mode given, this runs on the posting thread and asks again for the first page
     * of three followed rooms.
     */
    @Subscribe
    public void followLiveChange(HnFollowEvent event) {
        hnMainBiz.requestToFollowList(1, 3);
    }

    /**
     * Refreshes the account, writes the new identity onto the cached user, and keeps the value for
     * the settings screen.
     */
    @Subscribe
    public void characterChange(CharacterEvent event) {
        hnMainBiz.requestToMyAccount();
        mUserInfo.setUser_identity(event.getValue());
        initendtyValue = event.getValue();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }


    @OnClick({R.id.mIvSet, R.id.mIvHead, R.id.tv_home, R.id.tv_pack, R.id.tvGuard, R.id.stvNoble,
            R.id.mTvCare, R.id.mTvFans, R.id.rlVip, R.id.rl_my_video, R.id.tvChat, R.id.tvEarnings, R.id.tvAll,
            R.id.tvRecharge, R.id.rl_my_like, R.id.mLLCare})
    public void onViewClicked(View view) {
        // Most ids just open a screen. The head and settings ids need the cached user and do
        // nothing without it, and tvUnion, wired by hand in initView, only asks for the union
        // status and leaves the navigation to requestSuccess.
        switch (view.getId()) {
            case R.id.mTvFans:
                mActivity.openActivity(HnMyFansActivity.class);
                break;
            case R.id.mIvHead:
                if (mUserInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(HnConstants.Intent.DATA, mUserInfo);
                mActivity.openActivity(HnEditInfoActivity.class, bundle);
                break;
            case R.id.mTvCare:
                mActivity.openActivity(HnMyFollowActivity.class);
                break;
            case R.id.mIvSet:
                if (mUserInfo == null) {
                    return;
                }
                bundle = new Bundle();
                bundle.putSerializable(HnConstants.Intent.DATA, mUserInfo);
                // The settings screen gets the identity value from the last CharacterEvent next to
                // the user object.
                bundle.putString("value", initendtyValue);
                mActivity.openActivity(HnSettingActivity.class, bundle);
                break;
            case R.id.tv_pack:
                mActivity.openActivity(HnUserPackActivity.class);
                break;
            case R.id.tv_home:
                if (mUserInfo == null) {
                    return;
                }
                HnUserHomeActivity.luncher(getActivity(), mUserInfo.getUser_id());
                break;
            case R.id.mLLCare:
                mActivity.openActivity(MyFollowLiveActivity.class);
                break;
            case R.id.tvGuard:
                mActivity.openActivity(GuardListActivity.class);
                break;
            case R.id.stvNoble:
                // Opens the shared web screen by route path, with a fixed title and a page URL
                // built from the shop base address plus a fixed path and query.
                ARouter.getInstance().build("/app/HnWebActivity").withString("title", "\u8d35\u65cf\u7279\u6743").withString("url", NetConstant.BASE_Shop_H5 + "/transitory/aristocraticPrivilege1?safeHeight=0").navigation();
                break;
            case R.id.rlVip:
                mActivity.openActivity(HnMyVipMemberActivity.class);
                break;
            case R.id.rl_my_video:
                mActivity.openActivity(VideoMySmallActivity.class);
                break;
            case R.id.rl_my_like:
                // Started directly on the host activity instead of going through openActivity like
                // the other entries.
                Intent intent = new Intent(mActivity, MyLikeActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.tvChat:
                mActivity.openActivity(HnServiceActivity.class);
                break;
            case R.id.tvEarnings:
                mActivity.openActivity(HnUserBillEarningActivity.class);
                break;
            case R.id.tvAll:
                // Hands the cached user to MineAllActivity exactly as it is held at click time.
                MineAllActivity.start(mActivity, mUserInfo);
                break;
            case R.id.tvRecharge:
                startActivity(new Intent(mActivity, HnMyAccountActivity.class));
                break;
            case R.id.tvUnion:
                mHnMineFragmentBiz.checkUnionStatus();
                break;
        }
    }


    @Override
    public void initData() {
        // The answer arrives in requestSuccess under the tag "banner".
        hnHomeBiz.getBanner(9);
        // The user-info answer has no tag of its own in requestSuccess, so it lands in the final
        // branch and triggers updateUi.
        mHnMineFragmentBiz.requestToUserInfo();
        // Sent straight through HnHttpUtils rather than a biz helper, with the path also used as
        // the request tag, so this answer never passes through requestSuccess.
        HnHttpUtils.postRequest("/user/invite/detail", null, "/user/invite/detail", new HnResponseHandler<HnInviteFriendModel>(HnInviteFriendModel.class) {
            @Override
            public void hnSuccess(String msg) {
                // Stops the answer from being stored once the host activity is finishing.
                if (mActivity.isFinishing()) {
                    return;
                }
                if (model.getD() == null) {
                    return;
                }
                mShareDbean = model.getD();
            }

            @Override
            public void hnErr(int code, String msg) {
                // An error code of 2 is passed over quietly and every other code shows its message
                // as a short toast.
                if (2 != code) {
                    HnToastUtils.showToastShort(msg);
                }
            }
        });

    }


    @Override
    public void requestSuccess(String url, String method, Object requestResult) {
        // Answers can arrive after the fragment lost its activity, and every branch below needs
        // it.
        if (mActivity == null)
            return;

        // Each branch matches one request's tag. "SignStatue" is compared ignoring case, the
        // unread-message path with equals on url, and the rest with constant-first equals.
        if ("follow_live_list".equals(url)) {
            HnHomeHotModel model = (HnHomeHotModel) requestResult;
            if (model != null && model.getD() != null) {
                List<HnHomeHotBean.ItemsBean> items = model.getD().getItems();
                followLiveAdapter.setNewData(items);
            }
        } else if ("check_union_status".equals(url)) {
            HnCheckUnionStatusBean unionStatusBean = (HnCheckUnionStatusBean) requestResult;
            if (unionStatusBean != null) {
                // Old union data is cleared before the new group id is stored, so a later screen
                // never mixes two unions. A group id of 12 is saved and sent as "12".
                HnUnionCreateConfig.clearUnionInfo();
                Bundle bundle = null;
                int groupId = unionStatusBean.getGroup_id();
                HnPrefUtils.setString("groupId", "" + groupId);
                bundle = new Bundle();
                bundle.putString("id", "" + groupId);
                bundle.putString("user_is_anchor", user_is_anchor);
                // Status 0 opens HnLaborUnionActivity; any other status, for example 1, opens
                // HnUnionDetailsActivity with the same id and anchor flag.
                if (unionStatusBean.getStatus() == 0) {
                    mActivity.openActivity(HnLaborUnionActivity.class, bundle);
                } else {
                    mActivity.openActivity(HnUnionDetailsActivity.class, bundle);

                }
            }
        } else if (url.equals("/user/app/unreadMsg")) {
            // This answer is only logged and shows nothing on the page.
            HnLogUtils.e("HnUrl.MINE_UNREAD_MSG  is not support");
        } else if ("SignStatue".equalsIgnoreCase(url)) {
            HnSignStateModel signStateModel = (HnSignStateModel) requestResult;
            // Only "Y" posts a signed event. Any other value, null included, posts an unsigned
            // one, which signEvent receives.
            if ("Y".equals(signStateModel.getD().getUser_signin().getIs_signin())) {
                EventBus.getDefault().post(new HnSignEvent(true));
            } else {
                EventBus.getDefault().post(new HnSignEvent(false));
            }
        } else if ("banner".equals(url)) {
            HnBannerModel hnBannerModel = (HnBannerModel) requestResult;

            // An empty or null carousel hides the banner. Otherwise its URLs are collected in
            // order and given to the banner.
            mCarousel = hnBannerModel.getD().getCarousel();

            if (mCarousel != null && mCarousel.size() > 0) {
                List list = new ArrayList();
                for (int i = 0; i < mCarousel.size(); i++) {
                    list.add(mCarousel.get(i).getCarousel_url());
                }
                // Each image goes through Glide bound to the host activity. requireActivity throws
                // if the fragment is no longer attached when an image loads.
                mBanner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(requireActivity())
                                .load(path)
                                .into(imageView);
                    }
                });

                mBanner.setIndicatorGravity(5);
                mBanner.setImages(list);
                mBanner.start();
            } else {
                mBanner.setVisibility(View.GONE);
            }
        } else if ("my_account".equals(url)) {
            // the recharge account (HnProfileMode) is kept by HnMainBiz; nothing of it is shown here
        } else {
            // Any tag not matched above is read as a login model. The stored user is replaced and
            // the page redrawn only when the model, its data and its user id are all present.
            HnLoginModel loginModel = (HnLoginModel) requestResult;
            if (null != loginModel && null != loginModel.getD() && null != loginModel.getD().getUser_id()) {
                UserManager.getInstance().setUser(loginModel.getD());
                updateUi();
            }
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String url, int errorCode, String throwable) {
        // Failures of any request show nothing and change no state on this page.
        if (mActivity == null)
            return;
    }

    /**
     * Any EventBusBean, whatever it carries, reloads the first page of three followed rooms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean messageEvent) {
        hnMainBiz.requestToFollowList(1, 3);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The helper is null until initView runs, so the first resume before the view exists sends
        // nothing. After that, each resume reloads the user info, and the answer reaches updateUi
        // through the final branch of requestSuccess.
        if (mHnMineFragmentBiz != null) {
            onResume = true;
            mHnMineFragmentBiz.requestToUserInfo();
        }
        // The app config is fetched again when it has been lost. initView hides the guard and
        // noble entries when it is missing.
        if (HnBaseApplication.getmConfig() == null) {
            HnAppConfigUtil.getConfig();
        }


    }

    private void updateUi() {
        // Without a stored user or an attached activity the views keep their current content.
        if (null == UserManager.getInstance().getUser() || getActivity() == null) {
            return;
        }

        mUserInfo = UserManager.getInstance().getUser();
        String user_avatar = mUserInfo.getUser_avatar();
        // The avatar is drawn as a circle from the user's avatar URL.
        ImageWrapper.INSTANCE.setCircleImage(mIvHead, user_avatar);

        // Kept so the union screens opened from requestSuccess get the current anchor flag.
        user_is_anchor = mUserInfo.getUser_is_anchor();

        String user_nickname = mUserInfo.getUser_nickname();
        mTvName.setText(user_nickname);
        String user_sex = mUserInfo.getUser_sex();
        String user_level = mUserInfo.getUser_level();

        String video_like_total = mUserInfo.getVideo_like_total();
        mTvVideoLike.setText(video_like_total);

        String user_follow_total = mUserInfo.getUser_follow_total();
        // The follow and fan counts go through HnUtils.setNoPoint before a fixed suffix is
        // appended. The anchor follow count is shown without a suffix.
        mTvCare.setText(HnUtils.setNoPoint(user_follow_total) + "\u5173\u6ce8");
        String anchor_follow_total = mUserInfo.getAnchor_follow_total();
        tvCareNum.setText(HnUtils.setNoPoint(anchor_follow_total));

        String user_fans_total = mUserInfo.getUser_fans_total();
        mTvFans.setText(HnUtils.setNoPoint(user_fans_total) + "\u7c89\u4e1d");

        // A certified user ("Y") sets the host's mRealNameState to "2". The cast needs the host to
        // be HnMainActivity.
        if (mUserInfo.getUser_is_certification().equals("Y")) {
            ((HnMainActivity) requireActivity()).mRealNameState = "2";
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share API, which needs them to finish share or login
        // flows started from this page.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is routed by the id of the child view inside the item. cl_recharge opens the
        // account screen by route path, and cl_follow_live handles the room at that position.
        if (view.getId() == R.id.cl_recharge) {
            ARouter.getInstance().build("/app/HnMyAccountActivity").navigation();
        } else if (view.getId() == R.id.cl_follow_live) {
            final HnHomeHotBean.ItemsBean item = (HnHomeHotBean.ItemsBean) followLiveAdapter.getData().get(position);
            // A live room with pay type "2" asks for a password first and joins with it. Other
            // live rooms join at once, and a room that is not live opens the anchor's home page.
            if ("Y".equals(item.getAnchor_is_live())) {
                if ("2".equals(item.getAnchor_live_pay())) {
                    InputPwdFragment pwdFragment = InputPwdFragment.Companion.newInstance(new InputPwdFragment.OnConfirmClick() {
                        @Override
                        public void setOnConfirmClick(@NotNull String pwd) {
                            HnLiveSwitchDataUitl.joinRoom(mActivity, item.getAnchor_category_id(),
                                    item.getAnchor_live_pay(), item.getUser_id(), item.getAnchor_game_category_id(), pwd);
                        }
                    });
                    pwdFragment.show(getChildFragmentManager(), null);
                } else {
                    HnLiveSwitchDataUitl.joinRoom(mActivity, item.getAnchor_category_id(),
                            item.getAnchor_live_pay(), item.getUser_id(), item.getAnchor_game_category_id());
                }
            } else {
                HnUserHomeActivity.luncher(mActivity, item.getUser_id());
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Nothing is released here. EventBus stays registered until onDestroy.
        super.onDestroyView();
    }
}
