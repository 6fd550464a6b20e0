/*
 * Shows another user's rental profile: a header pager of photos, name, sex, level, follow and fan
 * counts, distance and last login time, above a tabbed pager with an info tab and a video tab.
 * getInitData reads the "user_id" extra and starts the profile request through HnRentBiz.
 * requestSuccess and requestFail receive every HnRentBiz and HnMsgBiz result and dispatch on the
 * type string ("getRentUserInfo", "report", "checkChat"). The fetched RentUserInfo is kept in
 * mRentUserInfo, and the click handlers for gift, more menu, rent and private chat each return
 * early while it is still null. Pull-to-refresh and the collapsing header are coordinated through
 * ScrollableLayout and PtrClassicFrameLayout.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.activity.HnMyVipMemberActivity;
import com.lanlalor.xiubo.activity.auth.AuthReadyAct;
import com.lanlalor.xiubo.adapter.HnScrollViewPagerAdapter;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.biz.msg.HnMsgBiz;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.dialog.MoreEventPopWindow;
import com.lanlalor.xiubo.fragment.HnImageFragment;
import com.lanlalor.xiubo.fragment.rent.RentDetailInfoFrag;
import com.lanlalor.xiubo.fragment.rent.RentDetailVideoFragment;
import com.lanlalor.xiubo.model.CheckChatResultModel;
import com.lanlalor.xiubo.model.RentUserInfoModel;
import com.lanlalor.xiubo.model.bean.RentUserInfo;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.scollorlayout.ScrollableLayout;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.model.PhotoVideoEvent;
import com.hn.library.model.PhotoVideoModel;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.luskk.jskg.R;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.ui.gift.GiftDialog;
import com.peltabex.livelibrary.util.DataTimeUtils;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:租住我的详情
 */
public class HnRentMeDetailActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(com.lanlalor.xiubo.R.id.ivSex)
    public ImageView ivSex;
    @BindView(com.lanlalor.xiubo.R.id.tvNickName)
    public TextView tvNickName;
    @BindView(com.lanlalor.xiubo.R.id.tvAttentionNum)
    public TextView tvAttentionNum;
    @BindView(com.lanlalor.xiubo.R.id.tvFansNum)
    public TextView tvFansNum;
    @BindView(com.lanlalor.xiubo.R.id.tvDistance)
    public TextView tvDistance;
    @BindView(com.lanlalor.xiubo.R.id.tvPrivate)
    public TextView tvPrivate;
    @BindView(com.lanlalor.xiubo.R.id.tvRentTA)
    public TextView tvRentTA;
    @BindView(com.lanlalor.xiubo.R.id.vpTop)
    public ViewPager vpTop;
    @BindView(com.lanlalor.xiubo.R.id.tvTime)
    public TextView tvTime;
    @BindView(com.lanlalor.xiubo.R.id.rlBottom)
    public View rlBottom;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.lanlalor.xiubo.R.id.ivShare)
    public ImageView ivShare;
    @BindView(com.lanlalor.xiubo.R.id.mTab)
    public SlidingTabLayout mTab;
    @BindView(com.lanlalor.xiubo.R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(com.lanlalor.xiubo.R.id.tvSendGift)
    public TextView tvSendGift;
    @BindView(com.lanlalor.xiubo.R.id.ivTitleBg)
    public ImageView ivTitleBg;
    @BindView(com.lanlalor.xiubo.R.id.scrollable_layout)
    public ScrollableLayout scrollableLayout;
    @BindView(com.lanlalor.xiubo.R.id.rlFaceCertification)
    public RelativeLayout rlFaceCertification;
    @BindView(com.lanlalor.xiubo.R.id.mTvAnchorLv)
    public TextView mTvLv;

    @BindView(com.lanlalor.xiubo.R.id.tvNum)
    public TextView tvNum;
    @BindView(com.lanlalor.xiubo.R.id.ivMore)
    public ImageView ivMore;


    /**
     * Adapter for the top photo pager; it is rebuilt each time initImagesFragments runs.
     */
    public TopPagerAdapter mTopPagerAdapter;
    /**
     * Id of the profile being viewed, taken from the intent extra "user_id" and passed to the
     * private-chat check.
     */
    public String user_id;
    public HnRentBiz mHnRentBiz;
    public RentUserInfo mRentUserInfo;
    public RentDetailInfoFrag mRentDetailInfoFrag;
    public RentDetailVideoFragment videoFragment;
    public HnMsgBiz mHnMsgBiz;

    /**
     * One HnImageFragment per entry in imgs, kept in the same order.
     */
    public List<BaseFragment> imgFragments = new ArrayList<>();
    /**
     * Lower tab fragments; index 0 is the info tab and index 1 is the video tab, matching mTitles.
     */
    public List<BaseScollFragment> mFragments = new ArrayList<>();
    /**
     * Header image URLs, with the cover first when present, followed by the comma-separated "img"
     * values.
     */
    public ArrayList<String> imgs = new ArrayList<>();


    /**
     * Tab titles ("profile", "video"); their order must match the fragment order returned by
     * getFragments.
     */
    public static String[] mTitles = new String[]{"资料", "视频"};


    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_rent_me_detail;
    }

    /**
     * Builds the lower tabs and wires the tab strip to mViewPager. The first tab becomes the
     * scroll container the ScrollableLayout helper watches, so the header collapses against the
     * info tab's content.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setShowTitleBar(false);
        setListener();
        mFragments.addAll(getFragments());
        HnScrollViewPagerAdapter viewPagerAdapter = new HnScrollViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // The offscreen limit equals the tab count, so both tab fragments stay alive while
        // switching.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(viewPagerAdapter);
        mTab.setViewPager(mViewPager);
        scrollableLayout.getHelper().setCurrentScrollableContainer(mFragments.get(0));
        mViewPager.setCurrentItem(0);

        // The title bar background starts fully transparent; the scroll listener raises its alpha
        // as the header collapses.
        ivTitleBg.getBackground().setAlpha(0);
        // Registration is paired with the unregister in onDestroy. The subscribers here are
        // onEventBusCallBack and setPos.
        EventBus.getDefault().register(this); //订阅事件

    }

    @Override
    public void requesting() {

    }

    /**
     * Handles events on the main thread. Only the Update_User_Coin type reacts, showing a "gift
     * sent successfully" toast after a gift from the dialog opened by tvSendGift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(HnLiveEvent messageEvent){
        if (messageEvent != null && HnLiveConstants.EventBus.Update_User_Coin.equals(messageEvent.getType())){
            HnToastUtils.showToastShort("礼物赠送成功");
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//解绑事件
        super.onDestroy();
    }

    /**
     * Builds one PhotoVideoModel per image. Only position 0 can carry a video URL, taken from
     * play_url; the others get "". Every HnImageFragment receives the whole list plus its own
     * index.
     */
    private void initImagesFragments() {
        ArrayList<PhotoVideoModel> videos = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            PhotoVideoModel mediaModel = new PhotoVideoModel();
            // Example: with imgs [cover, a, b] and a non-empty play_url, model 0 gets the video
            // URL and models 1 and 2 get empty video URLs.
            if (i == 0 && !TextUtils.isEmpty(mRentUserInfo.getPlay_url())) {
                mediaModel.setVideoUrl(mRentUserInfo.getPlay_url());
            } else {
                mediaModel.setVideoUrl("");
            }
            mediaModel.setPos(i);
            mediaModel.setImgUrl(imgs.get(i));
            videos.add(mediaModel);
        }

        // Cleared before refilling, so a refresh replaces the old pages instead of appending to
        // them.
        imgFragments.clear();
        for (int i = 0; i < imgs.size(); i++) {
            imgFragments.add(HnImageFragment.newInstance(videos, i));
        }

        // The counter starts at "1/N" and is left untouched when there are no images.
        if (imgs.size() > 0)
            tvNum.setText(String.format("1/%s", imgs.size()));

        mTopPagerAdapter = new TopPagerAdapter(getSupportFragmentManager(), imgFragments);

        // Every image page is kept offscreen, so swiping never recreates them.
        vpTop.setOffscreenPageLimit(imgFragments.size());
        vpTop.setAdapter(mTopPagerAdapter);

        vpTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Converts the 0-based page index to the 1-based counter; page 2 of 3 shows "3/3".
                tvNum.setText(String.format("%s/%s", i + 1, imgs.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Configures the refresh header, the header-fade listener, the refresh dispatch and the
     * tab-to-scroll-container binding.
     */
    private void setListener() {
        mRefresh.setEnabledNextPtrAtOnce(true);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.disableWhenHorizontalMove(true);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The alpha is the scroll fraction scaled to 0..255; currentY 100 with maxY 200
                // gives 100*10*0.1/200*255 = 127.5, which truncates to 127.
                ivTitleBg.getBackground().setAlpha((int) (currentY * 10 * 0.1f / maxY * 255));
            }
        });
        mRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // On the info tab, a refresh re-requests the profile through mHnRentBiz. Any other
                // tab is asked to refresh itself via pullToRefresh. The size guard skips the
                // refresh if the current index has no fragment.
                if (mFragments.size() > mViewPager.getCurrentItem()) {
                    if (mViewPager.getCurrentItem() == 0)
                        mHnRentBiz.getRentUserInfo();
                    else
                        mFragments.get(mViewPager.getCurrentItem()).pullToRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when ScrollableLayout reports it is at a position where
                // pull-to-refresh may start; otherwise the header stays collapsed and the gesture
                // belongs to the content.
                if (scrollableLayout.isCanPullToRefresh())
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                else
                    return false;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // When the user switches tabs, the new tab's fragment becomes the scroll
                // container, so the header collapse follows whichever list is visible.
                scrollableLayout.getHelper().setCurrentScrollableContainer(mFragments.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Subscribe
    public void setPos(PhotoVideoEvent pe) {
        if (vpTop != null && mActivity != null) {
            // pe.getPos() is expected to be a valid index into the header pages built in
            // initImagesFragments.
            vpTop.setCurrentItem(pe.getPos());
        }
    }

    /**
     * Created lazily on the first "more" click and reused afterwards.
     */
    public MoreEventPopWindow mPopWindow;

    /**
     * Handles clicks on back, more, tvRentTA, tvPrivate, tvSendGift and the numeric id also listed
     * in the annotation.
     */
    @OnClick({R.id.ivBack, com.lanlalor.xiubo.R.id.rlMore, 2131362881, com.lanlalor.xiubo.R.id.tvRentTA, com.lanlalor.xiubo.R.id.tvPrivate, com.lanlalor.xiubo.R.id.tvSendGift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case com.lanlalor.xiubo.R.id.tvSendGift:
                //送礼物给预约人
                if (this.mRentUserInfo == null)
                    return;

                // An empty user id stops the gift flow with a "user does not exist" toast.
                if (TextUtils.isEmpty(this.mRentUserInfo.getUser_id())) {
                    HnToastUtils.showToastShort("用户不存在");
                    return;
                }

                // The gift dialog gets the current user's coin balance and the target user id;
                // success is reported back through the Update_User_Coin event.
                GiftDialog giftDialog = GiftDialog.newInstance(UserManager.getInstance().getUser().getUser_coin(), this.mRentUserInfo.getUser_id(), "1");
                giftDialog.show(mActivity.getSupportFragmentManager(), "gift");

                break;
            case com.lanlalor.xiubo.R.id.rlMore:
                //更多事件
                if (this.mRentUserInfo == null)
                    return;

                if (this.mRentUserInfo == null)
                    return;

                // The listener is set again on every click, so its callbacks always read the
                // current mRentUserInfo.
                if (mPopWindow == null) {
                    mPopWindow = new MoreEventPopWindow(mActivity);
                }

                // Share uses the profile's share_url. Report opens HnReportUserDialog, and the
                // outcome arrives in requestSuccess or requestFail under the "report" type.
                mPopWindow.setOnItemClickListener(new MoreEventPopWindow.OnItemClickListener() {
                    @Override
                    public void onShare() {
                        HnShareDialog.Companion.newInstance(getString(com.lanlalor.xiubo.R.string.join_this_app),
                                "",mRentUserInfo.getShare_url(), getString(com.lanlalor.xiubo.R.string.join_this_app),true)
                                .show(getSupportFragmentManager(), "share");
                    }

                    @Override
                    public void onReport() {
                        // Reporting is skipped when the viewed profile belongs to the logged-in
                        // user.
                        if (UserManager.getInstance().getUser().getUser_id().equals(mRentUserInfo.getUser_id()))
                            return;
                        HnReportUserDialog.getInstance().setOnDialogCLickListener(new HnReportUserDialog.DialogClickListener() {
                            @Override
                            public void sureClick(String content) {
                                if (mHnRentBiz != null) {
                                    showDoing("", null);
                                    // The loading indicator shown here is closed by done() in
                                    // requestSuccess or requestFail.
                                    mHnRentBiz.report(mRentUserInfo.getUser_id(),content);
                                }
                            }
                        }).show(getSupportFragmentManager(),"report");


                    }
                });
                mPopWindow.setFocusable(true);
                // A click while the popup is open closes it; otherwise the popup is shown anchored
                // to ivMore.
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    mPopWindow.show(ivMore);
                }
                break;
            case com.lanlalor.xiubo.R.id.tvRentTA:
                if (this.mRentUserInfo == null)
                    return;
                // Only real-name state "2" goes straight to the rent screen. Any other state shows
                // a dialog asking for real-name verification, whose right button opens
                // AuthReadyAct.
                if (HnMainActivity.mRealNameState.equals("2"))
                    HnRentSLThemeActivity.launcher(HnRentMeDetailActivity.this, this.mRentUserInfo, true);
                else {
                    new CommDialog.Builder(mActivity).setTitle("提示").setContent("约TA需要实名认证\n是否进行实名认证？").setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            AuthReadyAct.launch(mActivity, null);
                        }
                    }).build().show();
                }
                break;

            case com.lanlalor.xiubo.R.id.tvPrivate:
                if (this.mRentUserInfo == null)
                    return;
                // Clicks within FAST_CLICK_DELAY_TIME (1000 ms) of the previous one are ignored.
                if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME)
                    return;
                lastClickTime = System.currentTimeMillis();
                //私聊
                if (!isChecking) {
                    // isChecking blocks further checkChat requests until requestSuccess or
                    // requestFail clears it, so only one check is in flight.
                    showDoing("", null);
                    isChecking = true;
                    mHnMsgBiz.checkChat(user_id, "1");
                }

                break;
        }
    }


    /**
     * Pager adapter for the header images. It holds the list reference it was given rather than a
     * copy, and uses blank page titles.
     */
    public class TopPagerAdapter extends FragmentPagerAdapter {


        public List<BaseFragment> mFragment;


        public TopPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            // The list is stored as given, so later changes to imgFragments are visible through
            // this adapter.
            mFragment = fragments;


        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return "";
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mFragment != null ? mFragment.size() : 0;
        }

    }


    /**
     * True while a checkChat request is outstanding; it is reset in both requestSuccess and
     * requestFail for type "checkChat".
     */
    public boolean isChecking;
    /**
     * Time in milliseconds of the last accepted private-chat click, used by the fast-click guard.
     */
    public long lastClickTime = 0L;


    public static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔

    /**
     * Creates the two tab fragments in tab order: info first, then video, the video tab taking the
     * "user_id" extra. It also stores each fragment in its field so requestSuccess can push data
     * into the info tab.
     */
    private List<BaseScollFragment> getFragments() {
        List<BaseScollFragment> list = new ArrayList<>();
        mRentDetailInfoFrag = RentDetailInfoFrag.getInstance();
        videoFragment = RentDetailVideoFragment.getInstance(getIntent().getStringExtra("user_id"));
        list.addAll(Arrays.asList(mRentDetailInfoFrag, videoFragment));
        return list;
    }

    @Override
    public void getInitData() {
        user_id = getIntent().getStringExtra("user_id");
        mHnRentBiz = new HnRentBiz(this);
        mHnMsgBiz = new HnMsgBiz(this);
        mHnRentBiz.setRegisterListener(this);
        mHnMsgBiz.setBaseRequestStateListener(this);
        // The result of this request arrives in requestSuccess with type "getRentUserInfo".
        mHnRentBiz.getRentUserInfo(user_id);

        // On one's own profile, share, more and the bottom action bar (chat, rent, gift) are
        // hidden.
        if (user_id.equals(UserManager.getInstance().getUser().getUser_id())) {
            ivShare.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }

        showDoing("加载中请稍后...", null);
    }


    @Override
    public void requestSuccess(String type, String message, Object data) {
        closeRefresh(mRefresh);
        done();
        if ("report".equals(type)){
            HnToastUtils.showToastShort("举报成功");
        }else if ("getRentUserInfo".equals(type)) {
            RentUserInfoModel rentUserInfoModel = (RentUserInfoModel) data;
            mRentUserInfo = rentUserInfoModel.getD();
            mRentDetailInfoFrag.setInfo(mRentUserInfo);
            tvNickName.setText(mRentUserInfo.getNickname());

            // Sex "1" shows the male icon; every other value, including an unexpected one, shows
            // the female icon.
            if (mRentUserInfo.getSex().equals("1")) {
                ivSex.setImageResource(com.lanlalor.xiubo.R.mipmap.man);
            } else {
                ivSex.setImageResource(com.lanlalor.xiubo.R.mipmap.girl);
            }

            // Without certification status "Y", the face-certification row is hidden and the
            // header's maximum scroll is set to 263 dp to fit the shorter header.
            if (TextUtils.isEmpty(mRentUserInfo.getUser_certification_status()) || !mRentUserInfo.getUser_certification_status().equals("Y")){
                rlFaceCertification.setVisibility(View.GONE);
                scrollableLayout.setMaxY(HnUiUtils.dp2px(mActivity,263));
            }

            HnLiveLevelUtil.setLevBg(mTvLv, mRentUserInfo.getLevel(),true);

            tvAttentionNum.setText(String.format("关注：%s", mRentUserInfo.getFollow_total()));
            tvDistance.setText(String.format("%skm", mRentUserInfo.getDistance()));
            tvFansNum.setText(String.format("粉丝：%s", mRentUserInfo.getFans_total()));

            // login_time arrives as a string and is parsed to a Long before formatting;
            // Long.valueOf throws NumberFormatException on non-numeric text.
            Long login_time = Long.valueOf(mRentUserInfo.getLogin_time());
            tvTime.setText(DataTimeUtils.getStandardDate(login_time));


            // Example: img "a,b" with cover "c" gives imgs [c, a, b] and a counter of "1/3". When
            // img is empty, the header pages are not rebuilt at all, even if a cover exists.
            if (!TextUtils.isEmpty(mRentUserInfo.getImg())) {
                List<String> strings = Arrays.asList(mRentUserInfo.getImg().split(","));
                imgs.clear();
                imgs.addAll(strings);

                if (!TextUtils.isEmpty(mRentUserInfo.getCover())) {
                    imgs.add(0, mRentUserInfo.getCover());
                }
                initImagesFragments();
            }

        }else if ("checkChat".equals(type)){
            isChecking = false;
            CheckChatResultModel checkChatResultModel = (CheckChatResultModel) data;
            // A non-zero result code means the free-chat limit was hit. The dialog shows the
            // server message, and its right button opens the VIP membership page.
            if (checkChatResultModel.getD().getResult_code() != 0) {
                if (mActivity == null)
                    return;
                new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        mActivity.openActivity(HnMyVipMemberActivity.class);
                    }
                }).setTitle("提示").setContent(checkChatResultModel.getD().getResult_msg()).setRightText("免费聊天已达到上限，开通会员无限畅聊").build().show();
            } else {
                // A zero result code opens a one-to-one chat with the viewed user, using their
                // nickname.
                ChatActivity.startC2CChat(mRentUserInfo.getUser_id(),mRentUserInfo.getNickname());
            }
        }
    }


    @Override
    public void requestFail(String type, int errorCode, String error) {
        closeRefresh(mRefresh);
        done();
        // Clearing isChecking here lets the user retry a failed chat check.
        if ("checkChat".equals(type)){
            isChecking = false;
        }
        HnToastUtils.showToastShort(error);
    }

    /**
     * Ends the refresh animation; it does nothing once the activity is finishing or the refresh
     * view is absent.
     */
    public void refreshComplete() {
        if (isFinishing()) return;
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }
}
