/*
 * Shows the details of one achievement and the user's progress toward it. luncher starts the
 * screen with a title and an achievement id as extras. getInitData reads them, sets the title, and
 * asks HnAchievementBiz for the details. The results come back through the
 * BaseRequestStateListener callbacks, which fill the views or report the failure. onReload repeats
 * the same request with the stored id when the loading layout asks for a reload.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.user.achievement.HnAchievementBiz;
import com.lanlalor.xiubo.model.AchievementDetailModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;

/**
 * 成就成长轨迹
 */
public class HnGrowthTrajectoryActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    @BindView (R.id.ivAchievementLogo)
    public FrescoImageView ivAchievementLogo;

    @BindView (R.id.tvAchievementTopName)
    public TextView tvAchievementTopName;

    @BindView (R.id.tvTopLv)
    public TextView tvTopLv;

    @BindView (R.id.ivLogo)
    public FrescoImageView ivLogo;

    @BindView (R.id.tvAchievementName)
    public TextView tvAchievementName;

    @BindView (R.id.tvLv)
    public TextView tvLv;

    @BindView (R.id.tvExperience)
    public TextView tvExperience;

    @BindView (R.id.tvSendGift)
    public TextView tvSendGift;

    @BindView (R.id.tvProgress)
    public TextView tvProgress;

    @BindView (R.id.vLock)
    public View vLock;

    @BindView (R.id.ivLock)
    public ImageView ivLock;

    @BindView (com.imlibrary.R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;

    public HnAchievementBiz hnAchievementBiz;

    public String id;

    /**
     * The extra keys "achievement_name" and "id" must match the ones read in getInitData.
     */
    public static void luncher(Activity act, String user_achievement_name, String achievement_id) {
        Intent intent = new Intent(act, HnGrowthTrajectoryActivity.class);
        intent.putExtra("achievement_name", user_achievement_name);
        intent.putExtra("id", achievement_id);
        act.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
    }

    @Override
    public void getInitData() {
        String achievement_name = getIntent().getStringExtra("achievement_name");
        id = getIntent().getStringExtra("id");
        // A null or empty name falls back to a fixed placeholder title.
        if (!TextUtils.isEmpty(achievement_name)) {
            setImmersionTitle(achievement_name, getResources().getColor(R.color.bg_page_main), true);
        } else {
            setImmersionTitle("暂无称号", getResources().getColor(R.color.bg_page_main), true);
        }

        hnAchievementBiz = new HnAchievementBiz();
        // The listener is registered before the request, so that requesting, requestSuccess and
        // requestFail reach this activity.
        hnAchievementBiz.setRegisterListener(this);
        hnAchievementBiz.getAchievementDetail(id);
        // onReload reuses the id stored above, so a reload asks for the same achievement.
        mHnLoadingLayout.setOnReloadListener(this);
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String action, String dataKey, Object response) {
        done();
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        // The cast relies on the achievement-detail request being the only one this activity
        // sends.
        AchievementDetailModel achievementDetailModel = (AchievementDetailModel) response;
        AchievementDetailModel.DBean.AchievementDBean achievementDBean = achievementDetailModel.getD().getAchievement();
        AchievementDetailModel.DBean.UserAchievementDBean userAchievementDBean = achievementDetailModel.getD().getUser_achievement();

        ivAchievementLogo.setController(FrescoConfig.getController(achievementDBean.getLogo()));
        tvAchievementTopName.setText(achievementDBean.getName());
        // Only status "1" hides the lock overlay and icon. Any other status leaves them as the
        // layout defines them.
        if (achievementDBean.getStatus().equals("1")) {
            vLock.setVisibility(View.INVISIBLE);
            ivLock.setVisibility(View.INVISIBLE);
        }
        tvAchievementName.setText(achievementDBean.getName());
        ivLogo.setController(FrescoConfig.getController(achievementDBean.getLogo()));
        tvSendGift.setText(achievementDBean.getRemark());

        // The user's count is shown over the achievement's count. For example, user num 3 and
        // achievement num 10 give "进度:3/10".
        tvProgress.setText(String.format("进度:%s/%s", userAchievementDBean.getNum(), achievementDBean.getNum()));
    }

    @Override
    public void requestFail(String action, int code, String msg) {
        done();
        // Only code 2 switches the layout to the no-network state. Every failure shows the message
        // as a toast.
        if (2 == code) {
            mHnLoadingLayout.setStatus(HnLoadingLayout.NO_NETWORK);
        }
        HnToastUtils.showToastShort(msg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_growth_trajectory;
    }

    @Override
    public void onReload(View v) {
        hnAchievementBiz.getAchievementDetail(id);
    }
}
