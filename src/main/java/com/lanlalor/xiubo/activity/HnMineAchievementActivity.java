/*
 * Shows the user's achievement page. It has a header with level, nickname, avatar, title and an
 * experience bar, a five-slot row of worn badges and a three-column wall of earned achievements.
 * getInitData builds both grids, fills the worn row with five placeholder slots and asks
 * HnAchievementBiz for the user's info; requestSuccess then fills the header, slots and wall from
 * the reply. Tapping a slot opens WearAchievementDialog, whose onGetSelectBadge callback stages a
 * changed slot list in temBadgeValues and sends its ids; only a successful wearBadge reply copies
 * that list into wearBadgeValues. A REFRESH_BADGE event on EventBus can also replace the worn row,
 * so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.HnAchievemenWallAdapter;
import com.lanlalor.xiubo.adapter.SmallWearCJAdapter;
import com.lanlalor.xiubo.biz.user.achievement.HnAchievementBiz;
import com.lanlalor.xiubo.dialog.WearAchievementDialog;
import com.lanlalor.xiubo.model.AchievementIndexModel;
import com.lanlalor.xiubo.model.bean.AchievementBean;
import com.lanlalor.xiubo.model.bean.ResItem;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.model.HnLoginBean;
import com.hn.library.utils.BarUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * HnMineAchievementActivity（我的成就）
 */
public class HnMineAchievementActivity extends BaseActivity implements View.OnClickListener, BaseRequestStateListener, WearAchievementDialog.WearBadgeListener {

    @BindView(R.id.fivHead)
    public FrescoImageView fivHead;
    @BindView(R.id.tvNick)
    public TextView tvNick;
    @BindView(R.id.tvWear)
    public TextView tvWear;
    @BindView(R.id.tvDesignation)
    public TextView tvDesignation;
    @BindView(R.id.tvExperience)
    public TextView tvExperience;
    @BindView(R.id.progressbar)
    public ProgressBar progressBar;
    @BindView(R.id.tvLevel)
    public TextView tvLevel;
    @BindView(R.id.rcvWear)
    public NoScrollRecyclerView rcvWear;
    @BindView(R.id.rcvAchievement)
    public NoScrollRecyclerView rcvAchievement;

    public SmallWearCJAdapter mSmallWearCJAdapter;
    public HnAchievemenWallAdapter mHnAchievemenWallAdapter;
    /**
     * Holds exactly five slots after getInitData, one per column of rcvWear, and a badge's 1-based
     * server index maps to slot index minus one. The slot adapter is built on this same list, so
     * it is cleared and refilled in place, never reassigned.
     */
    public ArrayList<ResItem> wearBadgeValues = new ArrayList<>();
    /**
     * Staging copy built by onGetSelectBadge; it becomes the worn row only when the wearBadge
     * request succeeds.
     */
    public ArrayList<ResItem> temBadgeValues = new ArrayList<>();
    public ArrayList<AchievementBean> wallValues = new ArrayList<>();
    public HnLoginBean mUserInfo;
    public HnAchievementBiz mHnAchievementBiz;
    public LayoutAnimationController layoutAnimationController;
    /**
     * Set from the getMyAchievementInfo reply and null until that reply arrives; the wall click
     * handler reads its achievement name.
     */
    public AchievementIndexModel.DBean bean;
    @BindView(com.luskk.jskg.R.id.iv_back)
    public ImageView iv_back;
    @BindView(com.imlibrary.R.id.tv_title)
    public TextView tv_title;

    /**
     * Passes the user as a Serializable extra, which getInitData reads back under the same key.
     */
    public static void luncher(Activity activity, HnLoginBean userInfo) {
        activity.startActivity(new Intent(activity, HnMineAchievementActivity.class)
                .putExtra("mUserInfo", userInfo));
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_mine_achievement;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);//状态栏处理
        setShowTitleBar(false);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("我的成就");
        BarUtils.setStatusBarTextColor(this, true);
    }

    @Override
    public void getInitData() {
        mHnAchievementBiz = new HnAchievementBiz();
        // Registers this activity so requesting, requestSuccess and requestFail receive the
        // outcome of both getMyAchievementInfo and wearBadge.
        mHnAchievementBiz.setRegisterListener(this);
        mHnAchievementBiz.getMyAchievementInfo();
        mUserInfo = (HnLoginBean) getIntent().getSerializableExtra("mUserInfo");
        // Three columns for the wall; the layout manager reports no vertical scrolling, so the
        // grid never scrolls on its own.
        rcvAchievement.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcvWear.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Adds no spacing: the override only calls the default, which leaves all offsets at zero.
        rcvAchievement.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        // Five placeholder slots to match the five-wide grid; requestSuccess and onGetSelectBadge
        // address them by position, so a badge index above five has no slot.
        wearBadgeValues.add(new ResItem(R.mipmap.achievement_icon_no_nor));
        wearBadgeValues.add(new ResItem(R.mipmap.achievement_icon_no_nor));
        wearBadgeValues.add(new ResItem(R.mipmap.achievement_icon_no_nor));
        wearBadgeValues.add(new ResItem(R.mipmap.achievement_icon_no_nor));
        wearBadgeValues.add(new ResItem(R.mipmap.achievement_icon_no_nor));
        mHnAchievemenWallAdapter = new HnAchievemenWallAdapter(wallValues);
        mSmallWearCJAdapter = new SmallWearCJAdapter(wearBadgeValues);
        // Loaded here but attached to the wall only once the achievement list has arrived.
        layoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        rcvAchievement.setAdapter(mHnAchievemenWallAdapter);
        rcvWear.setAdapter(mSmallWearCJAdapter);
        mSmallWearCJAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped slot's position is handed to the dialog, which returns it as the
                // index argument of onGetSelectBadge.
                WearAchievementDialog dialog = WearAchievementDialog.newInstance(position); //佩戴成就弹框
                dialog.show(getSupportFragmentManager(), "佩戴成就");
                dialog.setCallback(HnMineAchievementActivity.this);
            }
        });
        mHnAchievemenWallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //成长轨迹
                HnGrowthTrajectoryActivity.luncher(mActivity, bean.getAchievement_name(), wallValues.get(position).getId() + "");
            }
        });
        tvWear.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here, paired with the unregister in onDestroy, keeps onEventBusCallBack
        // receiving events for the whole life of the activity.
        EventBus.getDefault().register(this); //注册eventBus
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWear: //佩戴成就
                HnWearAchievementActivity.luncher(this, wearBadgeValues);
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //订阅eventBus
    public void onEventBusCallBack(EventBusBean event) {
        if (event == null) {
            return;
        }
        if ("REFRESH_BADGE".equals(event.getType())) {
            if (event.getObj() != null) {
                wearBadgeValues.clear();
                // The event object must be an ArrayList, or the cast throws ClassCastException.
                // The list is cleared and refilled rather than replaced because the slot adapter
                // holds this same list.
                wearBadgeValues.addAll((ArrayList<ResItem>) event.getObj());
                mSmallWearCJAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String apiName, String flag, Object obj) {
        // A reply that arrives after finish() is dropped, so the views of a closing screen are not
        // touched.
        if (isFinishing()) {
            return;
        }
        done();
        if (apiName.equals("getMyAchievementInfo")) {
            AchievementIndexModel info = (AchievementIndexModel) obj;
            bean = info.getD();
            // Example: an achieve_level of 3 displays as lv:3.
            tvLevel.setText(String.format("lv:%s", bean.getAchieve_level()));
            tvNick.setText(bean.getUser_nickname());
            fivHead.setController(FrescoConfig.getHeadController(bean.getUser_avatar()));
            if (!TextUtils.isEmpty(bean.getAchievement_name())) {
                tvDesignation.setText(String.format("成就称号：%s", bean.getAchievement_name()));
            } else {
                tvDesignation.setText("成就称号：暂无称号");
            }
            // Shown as have/total, for example 40/100, and the same two strings set the bar to max
            // 100 and progress 40. Both must be decimal integers, or Integer.valueOf throws
            // NumberFormatException.
            tvExperience.setText(String.format("%s/%s", bean.getHave_exp(), bean.getTotal_exp()));
            progressBar.setMax(Integer.valueOf(bean.getTotal_exp()));
            progressBar.setProgress(Integer.valueOf(bean.getHave_exp()));
            ArrayList<AchievementBean> wearBadge = bean.getBadge_list();
            if (wearBadge.size() > 0) {
                for (int i = 0; i < wearBadge.size(); i++) {
                    // Each worn badge carries a 1-based slot index; a badge with index 2 writes
                    // its id and logo into list element 1. An index outside 1 to 5 throws
                    // IndexOutOfBoundsException, and slots with no badge keep the placeholder.
                    wearBadgeValues.get(wearBadge.get(i).getIndex() - 1).setId(wearBadge.get(i).getId());
                    wearBadgeValues.get(wearBadge.get(i).getIndex() - 1).setPicUrl(wearBadge.get(i).getLogo());
                }
                mSmallWearCJAdapter.notifyDataSetChanged();
            }
            wallValues.addAll(bean.getMy_achieves());
            mHnAchievemenWallAdapter.notifyDataSetChanged();
            // Attaches the loaded layout animation to the wall after its items are added.
            rcvAchievement.setLayoutAnimation(layoutAnimationController);
        } else if (apiName.equals("wearBadge")) {
            // The wear call succeeded, so the list staged by onGetSelectBadge becomes the worn
            // row.
            wearBadgeValues.clear();
            wearBadgeValues.addAll(temBadgeValues);
            mSmallWearCJAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFail(String apiName, int flag, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        done();
        // The worn row stays as it was, because temBadgeValues is copied over only on success.
        HnToastUtils.showToastShort(errorMsg);
    }

    /**
     * 佩戴成就监听
     */
    @Override
    public void onGetSelectBadge(AchievementBean dBean, int index) {
        // Collects the ids of all staged slots as a comma-separated list for wearBadge.
        StringBuffer sb = new StringBuffer();
        temBadgeValues.clear();
        // The slots are copies, so the edits below leave wearBadgeValues as it is until the wear
        // succeeds.
        for (ResItem item : wearBadgeValues) {
            temBadgeValues.add(new ResItem(item));
        }
        // Clears any slot that already holds the chosen badge, so one badge fills at most one
        // slot, and puts the badge in the tapped slot before that slot's id is appended. Example:
        // slots 5,0,7,0,0 with badge 7 chosen for index 0 give 7,0,0,0,0 and send 7,0,0,0,0.
        for (int i = 0; i < temBadgeValues.size(); i++) {
            if (temBadgeValues.get(i).getId() == dBean.getId()) {
                temBadgeValues.get(i).setId(0);
                temBadgeValues.get(i).setPicUrl("");

            }
            temBadgeValues.get(index).setId(dBean.getId());
            temBadgeValues.get(index).setPicUrl(dBean.getLogo());
            sb.append(temBadgeValues.get(i).getId());
            sb.append(",");
        }
        // Removes the trailing comma. This needs at least one slot; with an empty list the buffer
        // is empty and deleteCharAt throws StringIndexOutOfBoundsException.
        sb.deleteCharAt(sb.length() - 1);
        // The staged slots are applied only when this request's success reaches requestSuccess.
        mHnAchievementBiz.wearBadge(sb.toString());
    }

}
