/*
 * Shows one user's profile page. The target uid comes from the launching intent, and the page
 * holds three scrollable fragments in a ViewPager inside a collapsing ScrollableLayout. The header
 * is filled whenever a HnUserInfoDetailBean is posted on EventBus. Follow, chat, block and report
 * actions go through HnUserDetailBiz and HnMsgBiz, and their results return to requestSuccess and
 * requestFail keyed by tag strings. Follow state is kept in both mIsCared and mUserInfo's
 * is_follow. Comparing the profile's user id with the signed-in user's id chooses between the
 * owner action button and the follow, chat and more controls.
 */
package com.lanlalor.xiubo.activity;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.HnScrollViewPagerAdapter;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.biz.msg.HnMsgBiz;
import com.lanlalor.xiubo.dialog.HnDelBlackReportDialog;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.fragment.userhome.HnUserHomeVideoFragment;
import com.lanlalor.xiubo.fragment.userhome.HnUserInfoFragment;
import com.lanlalor.xiubo.fragment.userhome.HnUserPublishFragment;
import com.lanlalor.xiubo.model.CheckChatResultModel;
import com.lanlalor.xiubo.model.bean.DynamicBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.scollorlayout.ScrollableLayout;
import com.bumptech.glide.Glide;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.NetConstant;
import com.hn.library.image.ImageWrapper;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.DateUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.PermissionHelper;
import com.hn.library.view.CommDialog;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;
import com.dalriro.activity.TXVideoRecordActivity;
import com.peltabex.livelibrary.biz.HnUserDetailBiz;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.model.bean.HnUserInfoDetailBean;
import com.peltabex.livelibrary.model.event.HnFollowEvent;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;
import com.peltabex.livelibrary.widget.dialog.PicPreviewDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 用户主页
 */
@Route(path = "/app/HnUserHomeActivity")
public class HnUserHomeActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * Titles handed to HnScrollViewPagerAdapter together with mFragments; being static, the
     * strings are read once, when the class is first loaded.
     */
    public static String[] mTitles = {HnUiUtils.getString(R.string.video_show), HnUiUtils.getString(R.string.user_info)};
    /**
     * Static, so it is shared by every instance: it is set true in onCreateNew and false in
     * onDestroy, and reflects whichever of those ran last.
     */
    public static boolean isUserView = false;
    @BindView(R.id.mIvBack)
    public AppCompatImageButton mIvBack;
    @BindView(R.id.mTvName)
    public TextView mTvName;
    @BindView(R.id.mIvShare)
    public ImageView mIvShare;
    @BindView(R.id.ivTitleImg)
    public FrescoImageView ivTitleImg;
    @BindView(R.id.mRlTop)
    public RelativeLayout mRlTop;
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;
    @BindView(R.id.mIvSex)
    public ImageView mIvSex;
    @BindView(R.id.ivWeekAvatar)
    public ImageView ivWeekAvatar;
    @BindView(R.id.mTvId)
    public TextView mTvId;
    @BindView(R.id.mTvFouseNum)
    public TextView mTvFouseNum;
    @BindView(R.id.mTvFansNum)
    public TextView mTvFansNum;
    @BindView(R.id.tvGuardNumber)
    public TextView tvGuardNumber;
    @BindView(R.id.tv_describe)
    public TextView mTvDescribe;
    @BindView(R.id.mTvFocus)
    public TextView mTvFocus;
    @BindView(R.id.mTvChat)
    public TextView mTvChat;
    @BindView(R.id.mTvChatVideo)
    public TextView mTvChatVideo;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.scrollable_layout)
    public ScrollableLayout mScrollableLayout;
    @BindView(R.id.ivMineDeal)
    public ImageView ivMineDeal;
    @BindView(R.id.tvMineDeal)
    public TextView tvMineDeal;
    @BindView(R.id.rlMineDeal)
    public RelativeLayout rlMineDeal;
    @BindView(R.id.clTop)
    public ConstraintLayout clTop;
    @BindView(com.luskk.jskg.R.id.mIvMore)
    public ImageView mIvMore;//右上角填报
    @BindView(R.id.tv_age)
    public TextView mTvAge;//年龄
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.luskk.jskg.R.id.tv_nick)
    public TextView mTvNick;
    @BindView(R.id.llCare)
    public LinearLayout llCare;
    @BindView(R.id.llFan)
    public LinearLayout llFan;
    @BindView(R.id.llGuard)
    public LinearLayout llGuard;
    @BindView(R.id.llNick)
    public LinearLayout llNick;
    @BindView(R.id.llTitleContent)
    public LinearLayout llTitleContent;
    @BindView(com.luskk.jskg.R.id.tv_location)
    public TextView mTvLocation;//所在地
    @BindView(R.id.rcvWear)
    public NoScrollRecyclerView rcvWear;
    @BindView(R.id.ll_state)
    public LinearLayout rlInfo;//动态
    @BindView(com.luskk.jskg.R.id.tv_state)
    public TextView tvState;//动态文字
    @BindView(R.id.line_state)
    public View lineState;//动态下标
    @BindView(R.id.img_live_state)
    public GifImageView mImgLiveState;
    @BindView(R.id.tv_level)
    public TextView tv_level;
    @BindView(R.id.tv_live_level)
    public TextView tv_live_level;
    @BindView(R.id.img_guizux)
    public ImageView img_guizux;
    @BindView(R.id.img_head_avard)
    public ImageView img_head_avard;
    @BindView(R.id.img_djd)
    public ImageView img_djd;

    @BindView(R.id.flGuard)
    public View flGuard;

    @BindView(R.id.ll_video)
    public LinearLayout llVideo;//作品
    @BindView(com.luskk.jskg.R.id.tv_video)
    public TextView tvVideo;//作品文字
    @BindView(R.id.line_video)
    public View lineVideo;//作品下标
    @BindView(R.id.ll_message)
    public LinearLayout llMessage;//资料
    @BindView(R.id.tv_message)
    public TextView tvMessage;//资料文字
    @BindView(R.id.line_message)
    public View lineMessage;//资料下标
    /**
     * Parallel to lines and to the pager positions: index 0 is works, 1 is posts, 2 is profile
     * info. pageChange indexes both arrays with the page position.
     */
    public TextView[] textViews;//三个切换tab
    public View[] lines;//三个切换tab下标

    /**
     * Order fixes the pager positions (0 video, 1 publish, 2 info); onRefreshBegin and
     * onPageSelected index this list with the pager's current item.
     */
    public List<BaseScollFragment> mFragments = new ArrayList<>();
    /**
     * True when the viewer already follows this user; requestToFollow receives it to pick the
     * direction, and requestSuccess flips it after a "follow" result.
     */
    public boolean mIsCared = false;
    /**
     * Target user's id from the "uid" extra; passed to the fragments and used for the follow,
     * block and report requests.
     */
    public String mUid;
    public HnUserDetailBiz mDetailBiz;
    public HnMsgBiz mHnMsgBiz;
    /**
     * Set while a checkChat request is in flight so repeated chat taps don't start a second one;
     * both callbacks clear it for tag "checkChat".
     */
    public boolean isChecking;

    /**
     * Starts the page with only a uid, so "from" stays at its default of -1 and setChatOrFoucs
     * shows the follow button.
     */
    public static void luncher(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, HnUserHomeActivity.class).putExtra("uid", uid));
    }

    public static void luncher(Activity activity, String uid, boolean isPublisg) {
        activity.startActivity(new Intent(activity, HnUserHomeActivity.class)
                .putExtra("uid", uid).putExtra("isPublish", isPublisg));
    }

    /**
     * goVideo is stored as "isVideo"; when true, onCreateNew clicks the works tab, which selects
     * page 0.
     */
    public static void luncher(Activity activity, String uid, boolean isPublisg, boolean goVideo) {
        activity.startActivity(new Intent(activity, HnUserHomeActivity.class)
                .putExtra("uid", uid).putExtra("isPublish", isPublisg)
                .putExtra("isVideo", goVideo));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_home;
    }

    @Override
    public void getInitData() {

    }

    /**
     * Time of the last accepted chat tap, in ms. Example: taps at 5000 and 5600 differ by 600,
     * which is less than FAST_CLICK_DELAY_TIME (1000), so the second tap is dropped.
     */
    public long lastClickTime = 0;
    public static final int FAST_CLICK_DELAY_TIME = 1000;
    public boolean mIsEdit = false;
    /**
     * Read from the "from" extra, with -1 when it is absent; the guard-star link in updataMessgae
     * sends 2, which makes setChatOrFoucs leave the follow button as it is.
     */
    public int from = -1;
    public String mFrom = "";
    /**
     * Shared holder reused for the guard list and edit-profile launches; it is rebuilt each time
     * before use.
     */
    public Intent intent;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        HnUiUtils.setImmersion(this);
        // Both biz objects report back to this activity, so every result arrives in requestSuccess
        // or requestFail and is told apart only by its tag.
        mDetailBiz = new HnUserDetailBiz(this);

        mHnMsgBiz = new HnMsgBiz(this);
        //请求回调
        mDetailBiz.setBaseRequestStateListener(this);
        mHnMsgBiz.setBaseRequestStateListener(this);

        isUserView = true;

        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when it is not already in place; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mUid = getIntent().getStringExtra("uid");
        from = getIntent().getIntExtra("from", -1);
        getIntent().getStringExtra("isLive");

        setShowBack(false);
        setShowTitleBar(false);
        setListener();
        // getFragments reuses fragments the FragmentManager still holds, so the list keeps the
        // same three pages after recreation.
        mFragments.addAll(getFragments());
        HnScrollViewPagerAdapter adapter = new HnScrollViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);

        // With the limit equal to the fragment count (3), every page stays alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        // The collapsing layout needs to know which child scrolls; page 0 is set here, and
        // onPageSelected moves it to the new page.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragments.get(0));
        // Collapse distance of the header; onScroll divides currentY by this value to get the fade
        // fraction.
        mScrollableLayout.setMaxY(HnUiUtils.dp2px(mActivity, 280));

        mViewPager.setCurrentItem(0);
        ivMineDeal.setImageResource(R.mipmap.m_homepage_icon_video_nor);
        tvMineDeal.setText("拍摄视频");

        // The title avatar starts fully transparent and the title name starts with colour 0, which
        // is transparent in ARGB; both fade in through the onScroll listener as the header
        // collapses.
        ivTitleImg.setAlpha(0);
        mTvName.setTextColor(0);

        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rlMineDeal.setElevation(10);
        }
        getIntent().getBooleanExtra("isPublish", false);
        boolean goVideo = getIntent().getBooleanExtra("isVideo", false);
        // performClick goes through onClick, which sets the pager to page 0.
        if (goVideo) {
            llVideo.performClick();
        }
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            }
        });
        // Built last, so any code that calls pageChange must run after onCreateNew has finished.
        textViews = new TextView[]{tvVideo, tvState, tvMessage};
        lines = new View[]{lineVideo, lineState, lineMessage};
    }

    /**
     * Every value of from except 2 shows the follow button; 2 leaves its visibility untouched.
     * Called for other users' profiles and again after each successful follow request.
     */
    private void setChatOrFoucs() {
        switch (from) {
            case 1:
                mTvFocus.setVisibility(View.VISIBLE);
                break;
            case 2:
                //保持关注按钮当前状态
                break;

            case 3:
                mTvFocus.setVisibility(View.VISIBLE);
                break;
            default:
                mTvFocus.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wires pull-to-refresh, the header fade and the tab switching; called once from onCreateNew,
     * before the fragments are attached to the pager.
     */
    private void setListener() {
        mRefresh.setEnabledNextPtrAtOnce(true);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the collapsing layout reports it can be pulled and
                // the content itself can be pulled down, so a partly collapsed header never starts
                // a refresh.
                if (mScrollableLayout.isCanPullToRefresh()) {
                    return checkContentCanBePulledDown(frame, content, header);
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Bounds check before indexing mFragments. The top bar is hidden while the current
                // page reloads and is shown again by refreshComplete.
                if (mFragments.size() > mViewPager.getCurrentItem()) {
                    mRlTop.setVisibility(View.INVISIBLE);
                    mFragments.get(mViewPager.getCurrentItem()).pullToRefresh();
                }
            }
        });

        mScrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The multiply by 10 and by 0.1f cancels out, so f is currentY / maxY. Example:
                // currentY 140 and maxY 280 give f 0.5 and alpha 127. The title avatar then sits
                // at 127 and the signature at 128/255.
                float f = currentY * 10 * 0.1f / maxY;
                // With currentY between 0 and maxY, alpha runs from 0 to 255; the signature's
                // float alpha is the inverse, so one fades in while the other fades out.
                int alpha = (int) (255 * f);
                ivTitleImg.setAlpha(alpha);
                mTvDescribe.setAlpha((255 - alpha) / 255f);

                // Blends the title colour from white_t to white; f is clamped at 1 so the
                // evaluator never gets a fraction above 1.
                mTvName.setTextColor((Integer) new ArgbEvaluator()
                        .evaluate(Math.min(1f, f), getResources().getColor(R.color.white_t),
                                getResources().getColor(R.color.white)));
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Every page change updates three things together: the scroll container, the tab
            // highlight, and the owner button's icon, background and label. rlMineDeal's click
            // reads the same current item.
            public void onPageSelected(int position) {
                mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragments.get(position));
                pageChange(position);
                switch (position) {
                    case 0:
                        ivMineDeal.setImageResource(R.mipmap.m_homepage_icon_video_nor);
                        rlMineDeal.setBackgroundResource(R.drawable.shape_red_round50);
                        tvMineDeal.setText("拍摄视频");
                        break;
                    case 1:
                        ivMineDeal.setImageResource(R.mipmap.m_homepage_icon_photo_nor);
                        rlMineDeal.setBackgroundResource(R.drawable.shape_yellow_round50);
                        tvMineDeal.setText("发布动态");
                        break;
                    case 2:
                        ivMineDeal.setImageResource(R.mipmap.m_homepage_icon_edit_nor);
                        rlMineDeal.setBackgroundResource(R.drawable.shape_blue_round50);
                        tvMineDeal.setText("编辑个人资料");
                        break;
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageScrollStateChanged(int arg0) {
            }


        });
    }


    //切换tab文字颜色和下标
    private void pageChange(int position) {
        // All tabs are greyed and then the selected one is highlighted. position must be 0 to 2.
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(Color.parseColor("#999999"));
            lines[i].setVisibility(View.INVISIBLE);
        }
        textViews[position].setTextColor(Color.parseColor("#000000"));
        lines[position].setVisibility(View.VISIBLE);
    }


    /**
     * Public so it can be called from outside this class. It does nothing once the activity is
     * finishing, and it restores mRlTop, which onRefreshBegin hid.
     */
    public void refreshComplete() {
        if (isFinishing()) {
            return;
        }
        if (mRlTop != null) {
            mRlTop.setVisibility(View.VISIBLE);
        }
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }


    /**
     * Redraws the whole header from mUserInfo and does nothing until the first user-info event has
     * arrived. Ids are compared to decide between the owner view and the visitor view.
     */
    private void updataMessgae() {
        if (mUserInfo == null) {
            return;
        }
        if (mUserInfo.getUser_id().equals(UserManager.getInstance().getUser().getUser_id())) {
            //自己的主页
            mTvChat.setVisibility(View.GONE);
            mTvFocus.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
            rlMineDeal.setVisibility(View.VISIBLE);
            //隐藏 关注 聊天
        }else{
            setChatOrFoucs();
            mIvMore.setVisibility(View.VISIBLE);
            rlMineDeal.setVisibility(View.GONE);
            if (mUserInfo.getIs_follow().equals("1")) {
                mTvFocus.setBackgroundResource(R.drawable.btn_gray_round5);
            }
        }
        // The weekly guard star block appears only when the bean carries one; tapping it opens
        // that user's home through ARouter with from=2.
        if(mUserInfo.getGuard_week_star() != null) {
            flGuard.setVisibility(View.VISIBLE);
            ImageWrapper.INSTANCE.setCircleImage(ivWeekAvatar,mUserInfo.getGuard_week_star().getUser_avatar(),R.drawable.icon_no_guard,1);
            flGuard.setOnClickListener(v -> {
                ARouter.getInstance().build("/app/HnUserHomeActivity")
                        .withString("uid", mUserInfo.getGuard_week_star().getUser_id())
                        .withInt("from",2)
                        .navigation();
            });
        }
        String user_level = mUserInfo.getUser_level(); //获取等级
        HnLiveLevelUtil.setLevBg(tv_level, user_level, true);

        String anchor_level = mUserInfo.getAnchor_level(); //主播等级
        // The anchor level and its icon show only for a non-empty value that parses to 0 or more;
        // a non-numeric value makes Integer.valueOf throw.
        if (!TextUtils.isEmpty(anchor_level) && Integer.valueOf(anchor_level) >= 0) {
            tv_live_level.setVisibility(View.VISIBLE);
            img_djd.setVisibility(View.VISIBLE);
            HnLiveLevelUtil.setAnchorLevBg(tv_live_level, anchor_level, true);
        } else {
            tv_live_level.setVisibility(View.GONE);
            img_djd.setVisibility(View.GONE);
        }

        String noble_config_avatar_frame = mUserInfo.getNoble_config_avatar_frame(); //头像

        // The frame shows only when the flag is exactly "Y"; otherwise it is hidden with
        // INVISIBLE, so it keeps its layout space.
        if (!TextUtils.isEmpty(noble_config_avatar_frame) && noble_config_avatar_frame.equals("Y")) { //头像
            img_head_avard.setVisibility(View.VISIBLE);
            String noble_config_avatar_frame_img = mUserInfo.getNoble_config_avatar_frame_img();
            Glide.with(this).load(noble_config_avatar_frame_img).into(img_head_avard);

        } else {
            img_head_avard.setVisibility(View.INVISIBLE);
        }

        mUserInfo.getNoble_config_id();
        String noble_config_logo_small = mUserInfo.getNoble_config_logo_small();
        // The noble badge is loaded with Glide only when a logo URL is present, and is removed
        // with GONE otherwise.
        if (!TextUtils.isEmpty(noble_config_logo_small)) {
            img_guizux.setVisibility(View.VISIBLE);
            Glide.with(this).load(noble_config_logo_small).into(img_guizux);
        } else {
            img_guizux.setVisibility(View.GONE);
        }

        //设置头像
        mIvImg.setController(FrescoConfig.getWidthController(mUserInfo.getUser_avatar()));
        // The same avatar feeds both the large header image and the small title image that fades
        // in on scroll.
        ivTitleImg.setController(FrescoConfig.getController(mUserInfo.getUser_avatar()));
        //设置昵称
        mTvName.setText(mUserInfo.getUser_nickname());
        mTvNick.setText(mUserInfo.getUser_nickname());
        //id
        mTvId.setText("ID:" + mUserInfo.getUser_vid());
        if (mUserInfo.getMy_achieves() != null && mUserInfo.getMy_achieves().size() > 0) {
            rcvWear.setVisibility(View.GONE);
        } else {
            rcvWear.setVisibility(View.GONE);
        }
        //关注
        String user_follow_total = mUserInfo.getUser_follow_total();
        mTvFouseNum.setText(HnUtils.setNoPoint(user_follow_total));
        //粉丝数
        String user_fans_total = mUserInfo.getUser_fans_total();
        mTvFansNum.setText(HnUtils.setNoPoint(user_fans_total));
        //我的守护
        tvGuardNumber.setText(mUserInfo.getGuard_num());

        //性别 年龄
        if ("1".equals(mUserInfo.getUser_sex())) {
            //男
            mIvSex.setImageResource(R.mipmap.man);
        } else {
            mIvSex.setImageResource(R.mipmap.girl);
        }
        int age = DateUtils.getAge(mUserInfo.getUser_birth());
        mTvAge.setText(age + "岁");
        //所在地区
        mTvLocation.setText(TextUtils.isEmpty(mUserInfo.getUser_home_town()) ? "保密" : mUserInfo.getUser_home_town());
        //描述
        mTvDescribe.setText(TextUtils.isEmpty(mUserInfo.getUser_intro()) ? "个人签名：Ta好像忘记写简介了" : "个人签名：" + mUserInfo.getUser_intro());
        //是否关注
        if ("N".equals(mUserInfo.getIs_follow())) {
            mIsCared = false;
            mTvFocus.setText("关注");
            mTvFocus.setBackgroundResource(R.drawable.selector_commit_blue);
        } else {
            mIsCared = true;
            mTvFocus.setText(R.string.live_cancle_care);
            mTvFocus.setBackgroundResource(R.drawable.btn_gray_round5);
        }

    }


    /**
     * Only views whose ids appear in the annotation reach this method; the switch then maps each
     * view id to its action.
     */
    @OnClick({2131363146, 2131363150, 2131363153, 2131364185, 2131363229, 2131363210, 2131363223, 2131363315,
            2131363363, 2131363379, 2131363634, 2131363597, 2131363606, 2131363355})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tab taps only move the pager; the highlight and owner-button changes happen in
            // onPageSelected.
            case R.id.ll_state:
                mViewPager.setCurrentItem(1);//动态
                break;
            case R.id.ll_video:
                mViewPager.setCurrentItem(0);//作品
                break;
            case R.id.ll_message:
                mViewPager.setCurrentItem(2);//资料
                break;
            case R.id.mIvBack:
                finish();
                break;
            case R.id.llCare:
                //我的关注
                if (mUserInfo != null && mUserInfo.getUser_id().equals(UserManager.getInstance().getUser().getUser_id())) {
                    mActivity.openActivity(HnMyFollowActivity.class);
                }
                break;
            case R.id.llFan:
                if (mUserInfo != null && mUserInfo.getUser_id().equals(UserManager.getInstance().getUser().getUser_id())) {
                    mActivity.openActivity(HnMyFansActivity.class);
                }
                break;
            case R.id.llGuard:
                if (mUserInfo != null && mUserInfo.getUser_id().equals(UserManager.getInstance().getUser().getUser_id())) {
                    intent = new Intent(mActivity, HnGuardFansActivity.class);
                    intent.putExtra("anchor_id", mUserInfo.getUser_id());
                    startActivity(intent);
                }
                break;
            case R.id.mIvImg:
                if (mUserInfo != null) {
                    // Shown with showNow, so the preview dialog is added at once rather than in a
                    // later transaction.
                    PicPreviewDialog.Companion.newInstance(mUserInfo.getUser_avatar()).showNow(getSupportFragmentManager(), "");
                }
                break;
            case com.luskk.jskg.R.id.mIvMore:
                //需要判断是否加入黑名单
                if (mUserInfo == null) {
                    return;
                }
                // The dialog receives the current block flag. blackClick sends "2" when the user
                // is already blocked and "1" otherwise, and requestSuccess flips the local flag
                // under ADD_BLACK.
                HnDelBlackReportDialog delBlackReportDialog = HnDelBlackReportDialog.newInstance(2, mUserInfo.isIs_black());
                delBlackReportDialog.setClickListen(new HnDelBlackReportDialog.SelDialogListener() {
                    @Override
                    public void deleteClick() {

                    }

                    @Override
                    public void blackClick() {//加入黑名单
                        if (!UserManager.getInstance().getUser().getUser_id().equals(mUserInfo.getUser_id())) {
                            if (mDetailBiz != null) {
                                mDetailBiz.blackOpro(mUid, mUserInfo.isIs_black() ? "2" : "1");
                            }
                        }
                    }

                    @Override
                    public void reportClick() {//举报
                        // Block and report are skipped when the profile is the viewer's own, even
                        // though the more button is already hidden there.
                        if (!UserManager.getInstance().getUser().getUser_id().equals(mUserInfo.getUser_id())) {
                            //举报用户弹窗
                            HnReportUserDialog.getInstance().setOnDialogCLickListener(new HnReportUserDialog.DialogClickListener() {
                                @Override
                                public void sureClick(String s) {
                                    if (null != mDetailBiz) {
                                        mDetailBiz.report(mUid, s);
                                    }
                                }
                            }).show(getSupportFragmentManager(), "report");
                        }
                    }
                });
                delBlackReportDialog.show(getSupportFragmentManager(), "more");
                break;
            case R.id.mIvShare://分享
                if (null == mUserInfo) {
                    return;
                }
                // The invite text is built by formatting the nickname into a string resource, and
                // the avatar path goes through NetConstant.setImageUrl before sharing.
                HnShareDialog.Companion.newInstance(String.format(HnUiUtils.getString(R.string.join_this_app_invite_you), mUserInfo.getUser_nickname()), NetConstant.setImageUrl(mUserInfo.getUser_avatar()), mUserInfo.getShare_url(), getString(R.string.join_this_app), true).show(getSupportFragmentManager(), "share");
                break;
            case R.id.mTvChat:
                //聊天
                if (null == mUserInfo) {
                    return;
                }
                if (UserManager.getInstance().getUser().getUser_id().equals(mUserInfo.getUser_id())) {
                    return;
                }
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // A progress indicator is shown while the chat permission check runs; done() in
                // either callback removes it.
                if (!isChecking) {
                    showDoing("", null);
                    isChecking = true;
                    mHnMsgBiz.checkChat(mUserInfo.getUser_id(), "3");
                }

                break;
            case R.id.mTvChatVideo:
                if (null == mUserInfo) {
                    return;
                }
                if (UserManager.getInstance().getUser().getUser_id().equals(mUserInfo.getUser_id())) {
                    return;
                }
                // Video chat goes to an invite screen with the target's id, avatar and online
                // flag, and no check request is sent first.
                HnInviteChatBeforeActivity.luncher(this, mUserInfo.getUser_id(), mUserInfo.getUser_avatar(), mUserInfo.getIs_online());
                break;
            case R.id.mTvFocus:
                if (null == mUserInfo) {
                    return;
                }
                if (UserManager.getInstance().getUser().getUser_id().equals(mUserInfo.getUser_id())) {
                    return;
                }
                // The button stays disabled until the follow request returns. requestSuccess or
                // requestFail enables it again under "follow".
                mTvFocus.setEnabled(false);
                // The uid is passed twice to requestToFollow; the result returns under the tag
                // "follow".
                mDetailBiz.requestToFollow(mIsCared, mUid, mUid);
                break;
            case R.id.rlMineDeal://按当前页执行对应操作
                // The action depends on the current page and matches the label set in
                // onPageSelected: record a video, publish a post, or edit the profile.
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        //视频
                        if (PermissionHelper.isCameraUseable() && PermissionHelper.isAudioRecordable()) {
                            if (PermissionHelper.hasPermission(HnUserHomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                TXVideoRecordActivity.luncher(HnUserHomeActivity.this, "1", "小视频", "UserHome");
                            } else {
                                HnToastUtils.showToastShort("请开启存储权限");
                            }
                        } else {
                            HnToastUtils.showToastShort("请开启相机或录音权限");
                        }
                        break;
                    case 1:
                        //动态
                        openActivity(HnPublishActivity.class);
                        break;
                    case 2:
                        //编辑
                        intent = new Intent(mActivity, HnEditInfoActivity.class);
                        intent.putExtra("from_UserHome", true);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }


    /**
     * Each fragment is looked up by tag in the FragmentManager before a new one is made for mUid.
     * The returned order (video, publish, info) must match the tab order.
     */
    private List<BaseScollFragment> getFragments() {
        FragmentManager fm = getSupportFragmentManager();

        List<BaseScollFragment> fragments = new ArrayList<>();
        HnUserHomeVideoFragment userHomeFragment;//作品
        userHomeFragment = (HnUserHomeVideoFragment) fm.findFragmentByTag("HnUserHomeVideoFragment");

        if (userHomeFragment == null) {//作品
            userHomeFragment = HnUserHomeVideoFragment.getInstance(mUid);
        }
        HnUserPublishFragment userPublishFragment;//动态
        userPublishFragment = (HnUserPublishFragment) fm.findFragmentByTag("HnUserPublishFragment");

        if (userPublishFragment == null) {
            userPublishFragment = HnUserPublishFragment.getInstance(mUid);
        }
        HnUserInfoFragment userInfoFragment;//资料
        userInfoFragment = (HnUserInfoFragment) fm.findFragmentByTag("HnUserInfoFragment");

        if (userInfoFragment == null) {
            userInfoFragment = HnUserInfoFragment.getInstance(mUid);
        }
        Collections.addAll(fragments,
                userHomeFragment, userPublishFragment, userInfoFragment);
        return fragments;
    }

    /**
     * Stays null until the first user-info event; every click handler and updataMessgae check it
     * before use.
     */
    public HnUserInfoDetailBean mUserInfo;

    /**
     * Delivered on the main thread. A null event is ignored, and each new bean replaces the old
     * one and redraws the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoEvent(HnUserInfoDetailBean hnUserDetailBean) {
        if (hnUserDetailBean != null) {
            this.mUserInfo = hnUserDetailBean;
            updataMessgae();
        }
    }

    /**
     * Opens a share dialog for a post that another component posts on the bus, using the post's
     * link and this profile's avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//分享动态
    public void share(DynamicBean dynamicBean) {
        if (dynamicBean == null || mUserInfo == null) {
            return;
        }
        HnShareDialog.Companion.newInstance(dynamicBean.getUser_nickname() + "发布了新的动态", NetConstant.setImageUrl(mUserInfo.getUser_avatar()), dynamicBean.getShare_url(), getString(R.string.join_this_app), true).show(getSupportFragmentManager(), "share");
    }

    /**
     * Undoes the registration and the static flag set in onCreateNew.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isUserView = false;
        EventBus.getDefault().unregister(this);
    }

    //关注通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(HnFollowEvent event) {
        if (event != null) {
            String uid = event.getUid();
            boolean isFollow = event.isFollow();
            if (TextUtils.isEmpty(uid)) return;
            if (mUserInfo != null && uid.equals(mUserInfo.getUser_id())) {
                if (isFollow) {
                    mIsCared = true;
                    mUserInfo.setIs_follow("Y");
                } else {
                    mIsCared = false;
                    mUserInfo.setIs_follow("N");
                }
                //是否关注
                if ("N".equals(mUserInfo.getIs_follow())) {
                    mIsCared = false;
                    mTvFocus.setText("关注");
                    mTvFocus.setBackgroundResource(R.drawable.selector_commit_blue);
                } else {
                    mIsCared = true;
                    mTvFocus.setText(R.string.live_cancle_care);
                    mTvFocus.setBackgroundResource(R.drawable.btn_gray_round5);
                }
            }
        }
    }


    @Override
    public void requesting() {
    }

    /**
     * done() dismisses the progress indicator shown for the chat check. Each tag then updates its
     * own part of the page.
     */
    @Override
    public void requestSuccess(String tag, String msg, Object t) {
        if (isFinishing()) {
            return;
        }
        done();
        if ("follow".equals(tag)) {
            mTvFocus.setEnabled(true);
            // mIsCared still holds the state from before the request, so true here means the
            // request was an unfollow. Other screens learn of the change through HnLiveEvent (1
            // for unfollow, 0 for follow) and HnFollowEvent.
            if (mIsCared) {
                //已关注 请求取消关注
                mIsCared = false;
                mTvFocus.setText("关注");
                mTvFocus.setBackgroundResource(R.drawable.selector_commit_blue);
                mUserInfo.setIs_follow("N");
                HnToastUtils.showToastShort(getString(R.string.live_cancle_follow_success));
                EventBus.getDefault().post(new HnLiveEvent(1, HnLiveConstants.EventBus.Follow, mUid));
                EventBus.getDefault().post(new HnFollowEvent(mUid, false));
            } else {
                mIsCared = true;
                mTvFocus.setText(R.string.live_cancle_care);
                mTvFocus.setBackgroundResource(R.drawable.btn_gray_round5);
                mUserInfo.setIs_follow("Y");
                HnToastUtils.showToastShort(getString(R.string.live_follow_success));
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Follow, mUid));
                EventBus.getDefault().post(new HnFollowEvent(mUid, true));
            }
            setChatOrFoucs();

        } else if ("ADD_BLACK".equals(tag)) {
            // The toast is chosen from the state before the change, and is_black is flipped
            // afterwards so the next block request sends the opposite value.
            if (mUserInfo.isIs_black()) {
                HnToastUtils.showToastShort("取消拉黑成功");
            } else {
                HnToastUtils.showToastShort("拉黑成功");
            }
            mUserInfo.setIs_black(!mUserInfo.isIs_black());
        } else if ("REPORT".equals(tag)) {
            HnToastUtils.showToastShort("举报成功");
        } else if ("checkChat".equals(tag)) {
            isChecking = false;
            CheckChatResultModel model = (CheckChatResultModel) t;
            // A result code of 0 opens a one-to-one chat. Any other code shows a dialog with the
            // server's message, and its right button opens the VIP page.
            if (model.getD().getResult_code() == 0) {
                //可以聊天
                ChatActivity.startC2CChat(mUserInfo.getUser_id(), mUserInfo.getUser_nickname());
            } else {
                //不能聊天
                if (null == mActivity) {
                    return;
                }
                new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        mActivity.openActivity(HnMyVipMemberActivity.class);
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setTitle("提示").setContent(model.getD().getResult_msg()).setRightText("免费聊天已达到上限，开通会员无限畅聊").build().show();
            }
        }
    }

    @Override
    public void requestFail(String tag, int status, String msg) {
        // Clears the in-flight chat flag and re-enables the follow button for their tags, then
        // shows the server message as a toast.
        done();
        if ("checkChat".equals(tag)) {
            isChecking = false;
        }
        if ("follow".equals(tag)) {
            mTvFocus.setEnabled(true);
        }
        HnToastUtils.showToastShort(msg);
    }
}
