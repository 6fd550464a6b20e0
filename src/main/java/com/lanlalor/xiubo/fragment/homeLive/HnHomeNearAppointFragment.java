/*
 * Shows a three-tab list of nearby-appointment users (near, recommend, member) above a banner
 * carousel, with a sex filter that is sent with every list request. All three tabs share one
 * RecyclerView, and the selected tab is known only by which underline view (vNear, vRecommend,
 * vMember) is visible. Data flows as follows: initData and getInfo start requests on biz objects
 * that report back to this fragment through requestSuccess and requestFail, which route each
 * result by its URL string. mPage and sex are shared by refresh, load-more and the response
 * handlers. The first page load waits for the profile response, or a location event, rather than
 * running in initData.
 */
package com.lanlalor.xiubo.fragment.homeLive;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.activity.NearAppointUserInfoActivity;
import com.lanlalor.xiubo.activity.StrangeFriendsActivity;
import com.lanlalor.xiubo.activity.WhoSeeActivity;
import com.lanlalor.xiubo.activity.auth.AuthReadyAct;
import com.lanlalor.xiubo.adapter.NACommonAdapter;
import com.lanlalor.xiubo.adapter.NARecommendAdapter;
import com.lanlalor.xiubo.biz.home.HnHomeBiz;
import com.lanlalor.xiubo.biz.nearappointment.NearAppointmentBiz;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.dialog.FriendSexDialog;
import com.lanlalor.xiubo.eventbus.FriendFinishEvent;
import com.lanlalor.xiubo.eventbus.LocationRefresh;
import com.lanlalor.xiubo.model.FriendSexEvent;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.model.NearAppointmentModel;
import com.lanlalor.xiubo.model.bean.NearAppointItem;
import com.lanlalor.xiubo.model.bean.SFInfo;
import com.lanlalor.xiubo.model.bean.SFInfoModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播
 */
public class HnHomeNearAppointFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseRequestStateListener {

    @BindView(R.id.clMember)
    public ConstraintLayout         clMember;
    @BindView(R.id.clNear)
    public ConstraintLayout         clNear;
    @BindView(R.id.clRecommend)
    public ConstraintLayout         clRecommend;
    @BindView(R.id.tvMember)
    public TextView                 tvMember;
    @BindView(R.id.tvNear)
    public TextView                 tvNear;
    @BindView(R.id.tvRecommend)
    public TextView                 tvRecommend;
    @BindView(R.id.vMember)
    public View                     vMember;
    @BindView(R.id.vNear)
    public View                     vNear;
    @BindView(R.id.vRecommend)
    public View                     vRecommend;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout    mPtr;
    @BindView(R.id.rlEmpty)
    public RelativeLayout rlEmpty;
    @BindView(com.luskk.jskg.R.id.mRecyclerView)
    public NoScrollRecyclerView mRecyclerView;
    public NACommonAdapter          naMemberAdapter;
    /**
     * Backing list for the member tab's adapter. The adapter holds this same list, so it is
     * cleared and refilled in place and never reassigned.
     */
    public ArrayList<NearAppointItem> memberValues = new ArrayList<>();
    public NACommonAdapter          naNearAdapter;
    public ArrayList<NearAppointItem> nearValues = new ArrayList<>();
    public NARecommendAdapter       naRecommendAdapter;
    public ArrayList<NearAppointItem> recommendValues = new ArrayList<>();
    public HnHomeBiz mHnHomeBiz;
    public NearAppointmentBiz mNearAppointmentBiz;
    /**
     * One-based page number of the visible tab. onRefreshData resets it to 1 and load-more raises
     * it before requesting. requestFail lowers it again so the next load-more asks for the same
     * page.
     */
    public int                 mPage;
    /**
     * Two-column spacing used only by the recommend grid. It is added when that tab is shown and
     * removed when either list tab is shown.
     */
    public RecyclerView.ItemDecoration recommendDecoration;
    //首页转播图
    @BindView(R.id.convenientBanner)
    public ConvenientBanner mBanner;

    @BindView(R.id.tv_go_detail)
    public TextView tv_go_detail;

    @BindView(R.id.lay_info)
    public ConstraintLayout lay_info;
    @BindView(R.id.lay_info_view)
    public View lay_info_view;
    //请求成功的数据
    public List<HnBannerModel.DBean.CarouselBean> carousels;
    /**
     * Image list that is passed with the carousel data to initViewpager when the banner loads.
     */
    public List<String> imgUrl        = new ArrayList<>();
    @BindView(R.id.iv_change_sex)
    public ImageView iv_change_sex;
    /**
     * Sex filter string sent with each list request. It is set from the profile, the toggle button
     * or a FriendSexEvent, and the toggle switches it between "1" and "2".
     */
    public String sex;

    public FriendSexDialog friendSexDialog;

    public SFInfo sfInfo;

    @Override
    public int getContentViewId() {
        return R.layout.frag_near_appointmeng;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy, so events can arrive after
        // the view is gone until the fragment itself is destroyed.
        EventBus.getDefault().register(this);
        // 谁看过我
        mRootView.findViewById(R.id.tvWhoSee).setOnClickListener(v -> startActivity(new Intent(mActivity, WhoSeeActivity.class)));
    }

    @Override
    public void initData() {
        // Even adapter positions sit in the left column and get 6dp on the left and 3dp on the
        // right; odd positions get the mirror image. Position 4, for example, is left and position
        // 5 is right, so the gap between columns is 3+3=6dp, the same as the outer edges.
        recommendDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.set(HnUiUtils.dp2px(mActivity, 6), HnUiUtils.dp2px(mActivity, 6), HnUiUtils.dp2px(mActivity, 3), 0);
                } else {
                    outRect.set(HnUiUtils.dp2px(mActivity, 3), HnUiUtils.dp2px(mActivity, 6), HnUiUtils.dp2px(mActivity, 6), 0);
                }
            }
        };
        // The near tab is the default, so its adapter is installed before any data arrives. The
        // decoration must already exist here because changeNearAdapter may try to remove it.
        changeNearAdapter();
        mPage = 1;
        mHnHomeBiz = new HnHomeBiz(mActivity);
        mNearAppointmentBiz = new NearAppointmentBiz(mActivity);
        // Listeners are set before any request is made so every response reaches requestSuccess or
        // requestFail.
        mNearAppointmentBiz.setBaseRequestStateListener(this);
        mHnHomeBiz.setBaseRequestStateListener(this);
        mHnHomeBiz.getBanner(6);
        sex = UserManager.getInstance().getFriendNullSex();

        mNearAppointmentBiz.getSingleBanner();
        mRecyclerView.setFocusableInTouchMode(false);
        int height = com.hn.library.utils.HnUiUtils.setBannerHeight(mActivity, mBanner);
        // Passes the banner's measured height to the refresh layout, so its horizontal-drag
        // handling takes the banner area into account.
        mPtr.setPreventForHorizontalY(height);
        //头部不要移动
        mPtr.disableWhenHorizontalMove(true);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request is sent; if it fails, requestFail rolls it
                // back. The tab type sent is 2 for recommend, 1 for near and 3 for member, chosen
                // by the visible underline.
                mPage++;
                //加载中
                if (vRecommend.getVisibility() == View.VISIBLE) {
                    mNearAppointmentBiz.getNAList(mPage, 2, HnMainActivity.mLocEntity.getmCity(), sex);
                } else if (vNear.getVisibility() == View.VISIBLE) {
                    mNearAppointmentBiz.getNAList(mPage, 1, HnMainActivity.mLocEntity.getmCity(), sex);
                } else if (vMember.getVisibility() == View.VISIBLE) {
                    mNearAppointmentBiz.getNAList(mPage, 3, HnMainActivity.mLocEntity.getmCity(), sex);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefreshData();
            }
        });
        // The profile response decides the starting sex filter, and through setSexInit it triggers
        // the first list load.
        getInfo();

    }
    public HnMineBiz mHnMineBiz;
    /**
     * The SFInfo result arrives in requestSuccess under the url "getSFInfo".
     */
    private void getInfo() {
        mHnMineBiz = new HnMineBiz((BaseActivity) getActivity());
        mHnMineBiz.setBaseRequestStateListener(this);
        mHnMineBiz.getSFInfo();
    }

    /**
     * Hides the profile-completion prompt only when every check passes: sex is set and not "0",
     * the cover is set and is not the fixed default cover URL, and both nickname and height are
     * set. Any failed check returns early and leaves the prompt as it was.
     */
    private void isFinishInfo(SFInfo sfInfo) {
        if (sfInfo == null){
            return;
        }
        if (TextUtils.isEmpty(sfInfo.getSex())) {
            return;
        }
        if (sfInfo.getSex().equals("0")) {
            return;
        }

        if (TextUtils.isEmpty(sfInfo.getImg_cover()) || sfInfo.getImg_cover().equals("https://static.example/image/default_cover.png")) {
            return;
        }

        if (TextUtils.isEmpty(sfInfo.getNickname())) {
            return;
        }
        if (TextUtils.isEmpty(sfInfo.getHeight())) {
            return;
        }

        lay_info.setVisibility(View.GONE);
        lay_info_view.setVisibility(View.GONE);

    }




    private void setSexInit(SFInfo sfInfo) {
        // A missing profile or an empty or "0" sex falls back to "1". In this fragment "1" shows
        // the girl button and any other value shows the boy button.
        if (sfInfo == null || TextUtils.isEmpty(sfInfo.getSex()) || sfInfo.getSex().equals("0")) {
            sex = "1";
        } else {
            sex = sfInfo.getSex();
        }

        if (sex.equals("1")) {
            iv_change_sex.setImageResource(R.mipmap.youkong_gril_btn);
        } else {
            iv_change_sex.setImageResource(R.mipmap.youkong_boy_btn);
        }

        // Reloads page one so the list matches the new filter.
        onRefreshData();
    }

    /**
     * Uses EventBus's default posting thread, unlike the location handler, which runs on the main
     * thread. The int sex is turned into a string, so 2 becomes "2", and it is persisted before
     * the icon and list are updated.
     */
    @Subscribe
    public void onFriendSexEvent(FriendSexEvent friendSexEvent) {
        sex = friendSexEvent.getSex() + "";
        UserManager.getInstance().setFriendNullSex(sex);
        if (sex.equals("1")) {
            iv_change_sex.setImageResource(R.mipmap.youkong_gril_btn);
        } else {
            iv_change_sex.setImageResource(R.mipmap.youkong_boy_btn);
        }
        onRefreshData();
    }

    /**
     * Requests page one of whichever tab's underline is visible. If none is visible, no request is
     * sent. The tab-switch handlers set visibility before calling this, so the new tab is the one
     * loaded.
     */
    private void onRefreshData() {
        mPage = 1;
        //加载中
        if (vRecommend.getVisibility() == View.VISIBLE) {
            mNearAppointmentBiz.getNAList(mPage, 2, HnMainActivity.mLocEntity.getmCity(), sex);
        } else if (vNear.getVisibility() == View.VISIBLE) {
            mNearAppointmentBiz.getNAList(mPage, 1, HnMainActivity.mLocEntity.getmCity(), sex);
        } else if (vMember.getVisibility() == View.VISIBLE) {
            mNearAppointmentBiz.getNAList(mPage, 3, HnMainActivity.mLocEntity.getmCity(), sex);
        }

    }

    /**
     * Removes the grid spacing left by the recommend tab so it does not carry into the linear
     * list. The adapter is created once and reused, and vertical scrolling is turned off in the
     * layout manager, so the list does not scroll by itself.
     */
    private void changeNearAdapter() {
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecoration(recommendDecoration);
        }
        if (null == naNearAdapter) {
            naNearAdapter = new NACommonAdapter(nearValues, NACommonAdapter.NEAR);
            naNearAdapter.setOnItemClickListener(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(naNearAdapter);
    }

    private void changeMemberAdapter() {
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecoration(recommendDecoration);
        }
        if (null == naMemberAdapter) {
            naMemberAdapter = new NACommonAdapter(memberValues, NACommonAdapter.MEMBER);
            naMemberAdapter.setOnItemClickListener(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(naMemberAdapter);
    }

    /**
     * Adds the grid spacing. The two list tabs remove it before they are shown, and this method
     * runs only when coming from another tab, so the spacing is added once per visit.
     */
    private void changeRecommendAdapter() {
        mRecyclerView.addItemDecoration(recommendDecoration);
        if (null == naRecommendAdapter) {
            naRecommendAdapter = new NARecommendAdapter(recommendValues);
            naRecommendAdapter.setOnItemClickListener(this);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(naRecommendAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.clNear, R.id.clRecommend, R.id.clMember, R.id.iv_change_sex, R.id.tv_go_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_change_sex:
                // Toggles the filter: "1" becomes "2", and any other value becomes "1". The choice
                // is persisted and the list reloads from page one.
                if (sex.equals("1")) {
                    sex = "2";
                    UserManager.getInstance().setFriendNullSex(sex);
                    iv_change_sex.setImageResource(R.mipmap.youkong_boy_btn);
                    onRefreshData();
                } else {
                    sex = "1";
                    UserManager.getInstance().setFriendNullSex(sex);
                    iv_change_sex.setImageResource(R.mipmap.youkong_gril_btn);
                    onRefreshData();
                }
                break;
            case R.id.clNear:
                // Acts only when this tab is not already selected, so tapping the current tab does
                // nothing. Visibility is updated before changeNearAdapter and onRefreshData,
                // because both of those read it.
                if (vNear.getVisibility() == View.GONE) {
                    tvNear.setTextColor(getResources().getColor(R.color.color_333333));
                    tvRecommend.setTextColor(getResources().getColor(R.color.color_999999));
                    vRecommend.setVisibility(View.GONE);
                    tvMember.setTextColor(getResources().getColor(R.color.color_999999));
                    vMember.setVisibility(View.GONE);
                    vNear.setVisibility(View.VISIBLE);
                    changeNearAdapter();
                    onRefreshData();
                }
                break;
            case R.id.clMember:
                if (vMember.getVisibility() == View.GONE) {
                    tvRecommend.setTextColor(getResources().getColor(R.color.color_999999));
                    vRecommend.setVisibility(View.GONE);
                    tvNear.setTextColor(getResources().getColor(R.color.color_999999));
                    vNear.setVisibility(View.GONE);
                    tvMember.setTextColor(getResources().getColor(R.color.color_333333));
                    vMember.setVisibility(View.VISIBLE);
                    changeMemberAdapter();
                    onRefreshData();
                }
                break;
            case R.id.clRecommend:
                if (vRecommend.getVisibility() == View.GONE) {
                    tvRecommend.setTextColor(getResources().getColor(R.color.color_333333));
                    tvNear.setTextColor(getResources().getColor(R.color.color_999999));
                    vNear.setVisibility(View.GONE);
                    tvMember.setTextColor(getResources().getColor(R.color.color_999999));
                    vMember.setVisibility(View.GONE);
                    vRecommend.setVisibility(View.VISIBLE);
                    changeRecommendAdapter();
                    onRefreshData();
                }
                break;
            case R.id.tv_go_detail:
                startActivity(new Intent(mActivity, StrangeFriendsActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (vRecommend.getVisibility() == View.VISIBLE) {
            NearAppointUserInfoActivity.launcher(mActivity, recommendValues.get(position).getUser_id());
        } else if (vNear.getVisibility() == View.VISIBLE) {
            NearAppointUserInfoActivity.launcher(mActivity, nearValues.get(position).getUser_id());
        } else if (vMember.getVisibility() == View.VISIBLE) {
            NearAppointUserInfoActivity.launcher(mActivity, memberValues.get(position).getUser_id());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LocationRefresh refresh) {
        onRefreshData();
    }

    @Subscribe
    public void setIsFinishFreiend(FriendFinishEvent friendFinishEvent) {
        if (mHnMineBiz == null) {
            return;
        }
        isFinishInfo(mHnMineBiz.getFriendInfo());
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String tag, Object object) {
        // Returns early when the fragment has no activity or its views are not bound.
        if (mActivity == null || vNear == null) {
            return;
        }
        mActivity.closeRefresh(mPtr);
        // List results are filed under the tab visible when the response arrives. Page one
        // replaces the list and later pages append to it. The empty view shows only when page one
        // brings no items.
        if ("/sf/index/getList".equals(url)) {
            NearAppointmentModel nearAppointmentModel = (NearAppointmentModel) object;
            if (vNear.getVisibility() == View.VISIBLE) {
                if (mPage == 1) {
                    nearValues.clear();
                }
                nearValues.addAll(nearAppointmentModel.getD().getItems());

                //当没有数据时
                if (mPage == 1 && nearValues.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }

                naNearAdapter.notifyDataSetChanged();
                // The page and the server's page total are handed to the refresh layout to set its
                // refresh mode.
                HnUiUtils.setRefreshMode(mPtr, mPage, nearAppointmentModel.getD().getPagetotal());
            } else if (vMember.getVisibility() == View.VISIBLE) {
                if (mPage == 1) {
                    memberValues.clear();
                }
                memberValues.addAll(nearAppointmentModel.getD().getItems());

                //当没有数据时
                if (mPage == 1 && memberValues.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }

                naMemberAdapter.notifyDataSetChanged();
                HnUiUtils.setRefreshMode(mPtr, mPage, nearAppointmentModel.getD().getPagetotal());
            } else {
                if (mPage == 1) {
                    recommendValues.clear();
                }
                recommendValues.addAll(nearAppointmentModel.getD().getItems());

                //当没有数据时
                if (mPage == 1 && recommendValues.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }

                naRecommendAdapter.notifyDataSetChanged();
                HnUiUtils.setRefreshMode(mPtr, mPage, nearAppointmentModel.getD().getPagetotal());
            }
        } else if ("banner".equals(url)) {
            HnBannerModel bannerModel = (HnBannerModel) object;
            //请求轮播图成功
            carousels = bannerModel.getD().getCarousel();
            // The click listener reads carousels when tapped, so it always uses the most recently
            // loaded banner data.
            if (null != carousels && null != mBanner && null != mHnHomeBiz) {
                mHnHomeBiz.initViewpager(mBanner, imgUrl, carousels);
                mBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //进行判断
                        if (position >= 0 && position <= carousels.size() - 1) {
                            HnBannerModel.DBean.CarouselBean carouselBean = carousels.get(position);

                            if (!TextUtils.isEmpty(carouselBean.getCarousel_href_type())){
                                if (carouselBean.getCarousel_href_type().equals("1")) {
                                    AuthReadyAct.launch(mActivity, null);
                                    return;
                                }
                            }


                            if (carouselBean != null) {
                                String carouselHref = carouselBean.getCarousel_href();
                                if (TextUtils.isEmpty(carouselHref)) {
                                    return;
                                }
                                //添加判断逻辑
                                if (carouselHref.contains("http")) {
                                    HnWebActivity.luncher(mActivity, HnUiUtils.getString(R.string.app_name), carouselBean.getCarousel_href(), "banner");
                                }
                            }
                        }
                    }
                });
            }
        } else if (url.equals("getSFInfo")) {
            // Stores the profile, updates the completion prompt, then applies the starting sex
            // once.
            sfInfo = ((SFInfoModel) object).getD();
            isFinishInfo(sfInfo);
            setSexInit();
        }
    }

    /**
     * Set after the first profile-driven sex setup, so later profile responses only update the
     * completion prompt.
     */
    public boolean isFirstSet;
    private void setSexInit() {
        HnMineBiz bizz = new HnMineBiz((BaseActivity) getActivity());
        // With no profile from the response, the profile held by a new HnMineBiz is used. If that
        // is also null, the sex falls back to "1".
        if (sfInfo ==null){
            sfInfo = bizz.getFriendInfo();
        }

        if (!isFirstSet){
            setSexInit(sfInfo);
            isFirstSet = true;
        }
    }

    /**
     * The server call is signed with the sorted sign map, the time in whole seconds and the config
     * key. For example, 12345678 ms becomes a _timestamp of 12345.
     */
    public void selectSex(final String sex) {
        RequestParams params = new RequestParams();
        //传递你要修改的信息
        params.put("sex", sex);
        HashMap<String, Object> signMap = new HashMap<>();
        signMap.put("sex", sex);
        //封装一个签名用的
        String key = HnBaseApplication.getmConfig().get_k();
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = HnUtils.getSign(HnUtils.sortParams(signMap), String.valueOf(timestamp), key);
        params.put("_timestamp", timestamp);
        params.put("_sign", sign);
        HnHttpUtils.postRequest("/user/profile/updateSF", params, "编辑性别", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String result) {
                // Everything here depends on friendSexDialog being set; without it, a successful
                // update changes nothing locally. The posted event refreshes through
                // onFriendSexEvent, and setSexInit then reloads again.
                if (friendSexDialog != null) {
                    friendSexDialog.dismiss();
                    if (sex.equals("1")){
                        EventBus.getDefault().post(new FriendSexEvent(1));
                    }else {
                        EventBus.getDefault().post(new FriendSexEvent(2));
                    }
                    if (sfInfo!=null){
                        sfInfo.setSex(sex);
                        // The cached profile with the new sex is saved as JSON under the
                        // "FINISH_FRIEND_INFO" preference key.
                        HnPrefUtils.setString("FINISH_FRIEND_INFO", new Gson().toJson(sfInfo));
                        setSexInit(sfInfo);
                    }

                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (friendSexDialog != null) {
                    friendSexDialog.dismiss();
                }
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }

    @Override
    public void requestFail(String url, int reqCode, String errMsg) {
        // Undoes the load-more page increment so the next load-more retries the page that failed.
        // Page one is never lowered.
        if ("/sf/index/getList".equals(url) && mPage > 1) {
            mPage--;
        }
        if (mActivity == null) {
            return;
        }
        mActivity.closeRefresh(mPtr);
        // A reqCode of 2 produces no toast; any other failure shows the message.
        if (2 != reqCode) {
            HnToastUtils.showToastShort(errMsg);
        }
    }
}
