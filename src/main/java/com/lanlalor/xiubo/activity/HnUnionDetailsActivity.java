/*
 * Shows a union's detail page: it reads the union id from the launching intent, builds a two-page
 * pager (introduction and members) with a synced tab strip, then posts the id to the group-detail
 * endpoint and fills the header views from the reply. The reply also decides whether the edit
 * icon, the pending-review badge and the top-right menu appear. The menu opens a dialog for
 * sharing or, after a confirmation, quitting the union, which broadcasts a UnionEvent and closes
 * the page. Fields such as group_Name, group_logo, group_intro and mShareUrl hold the latest
 * values for the share, edit and update paths, and an EventBus subscription refreshes them after
 * an edit.
 */
package com.lanlalor.xiubo.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.HnScrollViewPagerAdapter;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.dialog.HnExitUnionDialog;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.eventbus.HnUnionInfoUpdateUpdate;
import com.lanlalor.xiubo.fragment.HnIntroductionUnionFragment;
import com.lanlalor.xiubo.fragment.HnUnionMembersFragment;
import com.lanlalor.xiubo.model.HnExitUnionModel;
import com.lanlalor.xiubo.model.HnUnionDetailModel;
import com.lanlalor.xiubo.model.UnionEvent;
import com.lanlalor.xiubo.model.bean.HnUnionDetailBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 公会详情
 */
public class HnUnionDetailsActivity extends BaseActivity {

    @BindView(com.luskk.jskg.R.id.iv_logo)
    public FrescoImageView ivLogo;
    @BindView(com.imlibrary.R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.mTab)
    public SlidingTabLayout mTab;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    /**
     * Page order must match mTitles by index: page 0 is the introduction fragment, page 1 the
     * members fragment.
     */
    public List<BaseScollFragment> mFragments = new ArrayList<>();
    public HnIntroductionUnionFragment introFragment;
    public HnUnionMembersFragment membersFragment;
    public static String[] mTitles = {"公会简介", "公会成员"};
    /**
     * Stays null when the intent has no extras; it is then sent as-is in the detail request and
     * shown in the ID text.
     */
    public String unionId;
    /**
     * Starts empty, so the intro fragment built in onCreateNew receives "" and the real text is
     * pushed later by updateUi.
     */
    public String group_intro="";
    public String group_logo="";
    @BindView(R.id.iv_shenheing)
    public ImageView ivShenheing;
    public String mShareUrl="";
    public String group_Name="";
    /**
     * True only when the current user is the admin and the status is "1", or after a menu click
     * with join_status 3; passed to HnExitUnionDialog.newInstance.
     */
    public Boolean isOwn=false;
    @BindView(com.luskk.jskg.R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Registered here and released in onDestroy; EventBus rejects a subscriber with no
        // @Subscribe method, which onEventbusCallBack provides.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            unionId = bundle.getString("id");
        }
        HnUiUtils.StatusBarLightMode(this);
        setImmersionTitle("", true);
        ivImmersionBack.setImageResource(R.drawable.ic_back_black);
        rlImmersionTitle.setBackgroundColor(Color.WHITE);
        // Must run after unionId is read, because the members fragment is created with that id.
        mFragments.addAll(getFragments());
        HnScrollViewPagerAdapter hnScrollViewPagerAdapter = new HnScrollViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // The limit equals the page count (2), so neither page is torn down while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(hnScrollViewPagerAdapter);
        mTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // Keeps the tab strip highlight in step with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                mTab.setCurrentTab(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public void getInitData() {
        requestToUnionDeatil();
    }

    /**
     * Reuses a fragment the fragment manager already holds under each class's TAG and creates a
     * new one only when that lookup returns null; introFragment and membersFragment keep the
     * references later used by updateUi and the event handler.
     */
    private List<BaseScollFragment> getFragments() {
        FragmentManager fm = getSupportFragmentManager();
        List<BaseScollFragment> fragmentList = new ArrayList<>();
        introFragment = (HnIntroductionUnionFragment) fm.findFragmentByTag(HnIntroductionUnionFragment.TAG);
        if (introFragment == null) {
            introFragment = HnIntroductionUnionFragment.newInstance(group_intro);
        }
        membersFragment = (HnUnionMembersFragment) fm.findFragmentByTag(HnUnionMembersFragment.TAG);
        if (membersFragment == null) {
            membersFragment = HnUnionMembersFragment.newInstance(unionId);
        }
        Collections.addAll(fragmentList, introFragment, membersFragment);
        return fragmentList;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_union_details;
    }

    /**
     * Posts the union id; the header is filled only when the reply has code 0 and a non-null data
     * body, and every other outcome leaves the loading layout in its error state.
     */
    private void requestToUnionDeatil() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",unionId);
        HnHttpUtils.postRequest("/group/index/groupDetail", requestParams, "/group/index/groupDetail", new HnResponseHandler<HnUnionDetailModel>(HnUnionDetailModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                // Skips all view work once the activity is finishing, since the reply can arrive
                // after the user has left.
                if (isFinishing()) return;
                // SUCCESS is set first and then replaced by ERROR in both failure branches, so a
                // code-0 reply with no data still ends as an error.
                setLoadViewState(HnLoadingLayout.SUCCESS,mLoadingLayout);
                if (model.getC() == 0) {
                    if(model.getD() !=null){
                        updateUi(model.getD());
                    }else{
                        setLoadViewState(HnLoadingLayout.ERROR,mLoadingLayout);
                    }
                } else {
                    setLoadViewState(HnLoadingLayout.ERROR,mLoadingLayout);
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (isFinishing()) return;
                setLoadViewState(HnLoadingLayout.ERROR,mLoadingLayout);
            }
        });
    }

    private void updateUi(HnUnionDetailBean detailBean) {
        String group_level = detailBean.getGroup_level();
        tvLevel.setText("公会等级:"+group_level);
        tvId.setText("ID:"+unionId);
        group_Name=detailBean.getGroup_name();
        tvName.setText(group_Name);
        group_logo=detailBean.getGroup_logo();
        ivLogo.setController(FrescoConfig.getController(group_logo));
        mShareUrl=detailBean.getGroup_share_url();
        String group_status = detailBean.getGroup_status();
        String group_admin=detailBean.getGroup_admin();
        // The edit icon needs both conditions: an admin with status "0" sees no edit icon but does
        // see the review badge below; a null group_admin makes equals return false.
        if(UserManager.getInstance().getUser().getUser_id().equals(group_admin)){
            if("1".equals(group_status)){
                isOwn=true;
                ivEdit.setVisibility(View.VISIBLE);
            }else {
                isOwn=false;
                ivEdit.setVisibility(View.GONE);
            }
        }else{
            isOwn=false;
            ivEdit.setVisibility(View.GONE);
        }
        if("0".equals(group_status)){
            ivShenheing.setVisibility(View.VISIBLE);
        }else{
            ivShenheing.setVisibility(View.GONE);
        }
        // Only join_status 1 or 3 shows the menu button; any other value hides the subtitle area
        // instead.
        int join_status = detailBean.getJoin_status();
        if(join_status==1 || join_status==3){
            tvImmersionRight.setVisibility(View.VISIBLE);
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_more);
            tvImmersionRight.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            tvImmersionRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // join_status is captured from this reply; for 3 isOwn is forced true before
                    // the dialog is built and stays true afterwards.
                    if(join_status==3){
                        isOwn=true;
                    }
                    HnExitUnionDialog exitUnionDialog = HnExitUnionDialog.newInstance(isOwn);
                    exitUnionDialog.setHnExitUnionListener(new HnExitUnionDialog.HnExitUnionListener() {
                        @Override
                        public void onShare() {
                            // Uses the current name, logo and share URL fields, so values changed
                            // by an update event are shared.
                            HnShareDialog.Companion.newInstance("【"+group_Name+"】入住鹭上看看直播头等公会，邀您享受更多精彩互动!",group_logo,mShareUrl,null,true).show(getSupportFragmentManager(),"share");
                        }

                        @Override
                        public void onExitUnion() {
                            requestToExitUnion();
                        }
                    });
                    exitUnionDialog.show(getSupportFragmentManager(), "111");
                }
            });
        }else{
            setShowSubTitle(false);
        }
        // The fragment is updated only with non-empty text, so an empty intro leaves the
        // fragment's initial "" text.
        group_intro = detailBean.getGroup_intro();
        if(introFragment!=null){
            if(!TextUtils.isEmpty(group_intro)){
                introFragment.updateUi(group_intro);
            }
        }

    }

    @OnClick(R.id.iv_edit)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The name comes from the TextView, so it reflects any rename applied by the update event.
        bundle.putString("name",tvName.getText().toString());
        bundle.putString("intro",group_intro);
        bundle.putString("logo",group_logo);
        bundle.putString("groupId",unionId);
        openActivity(HnEditUnionActivity.class,bundle);
    }

    /**
     * Asks for confirmation first; only the right button sends the request, and the left button's
     * handler runs no code.
     */
    private void requestToExitUnion() {
        new CommDialog.Builder(this).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                // The request carries empty params, so no union id is sent.
                HnHttpUtils.postRequest("/group/index/quitGroup", new RequestParams(), "/group/index/quitGroup", new HnResponseHandler<HnExitUnionModel>(HnExitUnionModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        if (isFinishing()) return;
                        // Other subscribers learn of the exit before this page closes.
                        EventBus.getDefault().post(new UnionEvent());
                        finish();
                    }

                    @Override
                    public void hnErr(int errorNo, String strMsg) {
                        if (isFinishing()) return;
                        // On failure the page stays open and shows the server's message.
                        HnToastUtils.showToastShort(strMsg);
                    }
                });
            }
        }).setRightText("退出").setTitle("提示").setContent("退出公会需要会长同意,您确定退出?").setCanceledOnOutside(false).build().show();
    }

    @Subscribe
    public void onEventbusCallBack(HnUnionInfoUpdateUpdate event) {
        if(event!=null){
            if(!TextUtils.isEmpty(event.name)){
                group_Name=event.name;
                tvName.setText(group_Name);
            }
            if(!TextUtils.isEmpty(event.getLogo())){
                group_logo=event.getLogo();
                ivLogo.setController(FrescoConfig.getController(group_logo));
            }
            if(introFragment!=null){
                if(!TextUtils.isEmpty(event.group_intro)){
                    group_intro=event.group_intro;
                    introFragment.updateUi(group_intro);
                }
            }
        }
    }

    /**
     * Unregistering here pairs with the register call in onCreateNew so the bus no longer holds
     * this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
