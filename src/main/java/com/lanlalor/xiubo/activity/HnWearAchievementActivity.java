/*
 * Shows the badge slots the user wears in a five-column grid above a list of the three places
 * where badges appear, and lets the user change a slot. The slots come as a serialized list in the
 * launch Intent, or default to five empty placeholders. Tapping a slot opens
 * WearAchievementDialog. Its onGetSelectBadge callback builds the new slot list in temBadgeValues
 * and sends the slot ids through HnAchievementBiz. Only when requestSuccess reports "wearBadge" is
 * that copy moved into wearBadgeValues, which the grid adapter shares. Leaving through the back
 * icon posts the current slots on EventBus.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.WearAchievementInfoAdapter;
import com.lanlalor.xiubo.adapter.WearAchievementTopAdapterAdapter;
import com.lanlalor.xiubo.biz.user.achievement.HnAchievementBiz;
import com.lanlalor.xiubo.dialog.WearAchievementDialog;
import com.lanlalor.xiubo.model.bean.AchievementBean;
import com.lanlalor.xiubo.model.bean.ResItem;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.luskk.jskg.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 佩戴成就
 */
public class HnWearAchievementActivity extends BaseActivity implements WearAchievementDialog.WearBadgeListener, BaseRequestStateListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public WearAchievementInfoAdapter mResAdapter;
    public ArrayList<ResItem> resData = new ArrayList<>();
    public WearAchievementTopAdapterAdapter mTopAdapter;
    public ArrayList<ResItem> wearBadgeValues = new ArrayList<>();
    public ArrayList<ResItem> temBadgeValues = new ArrayList<>();

    public View mHeaderView;
    public RecyclerView mRecyclerViewTop;
    public HnAchievementBiz mHnAchievementBiz;

    /**
     * The extra key must match the one initAdaperData reads back.
     */
    public static void luncher(Activity activity, ArrayList<ResItem> mDataList) {
        activity.startActivity(new Intent(activity, HnWearAchievementActivity.class)
                .putExtra("wearBadgeValues", mDataList));
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_wear_achievement;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("佩戴成就", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
    }

    @Override
    public void getInitData() {
        // Runs first because it may replace wearBadgeValues with a new list, and the grid adapter
        // built below must receive that final instance.
        initAdaperData();
        mHnAchievementBiz = new HnAchievementBiz();
        mHnAchievementBiz.setRegisterListener(this);
        // The result of this request is not used beyond closing the progress dialog in
        // requestSuccess.
        mHnAchievementBiz.getMyAchievementInfo();
        mHeaderView = mActivity.getLayoutInflater().inflate(com.lanlalor.xiubo.R.layout.act_wear_achievement_top, null);
        mRecyclerViewTop = (RecyclerView) mHeaderView.findViewById(com.lanlalor.xiubo.R.id.mRecyclerViewH);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResAdapter = new WearAchievementInfoAdapter(resData);
        mRecyclerView.setAdapter(mResAdapter);
        // The slot grid sits in the header, so it scrolls together with the info list.
        mResAdapter.addHeaderView(mHeaderView);
        mTopAdapter = new WearAchievementTopAdapterAdapter(wearBadgeValues);
        // Five columns match the five default placeholder slots.
        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerViewTop.setAdapter(mTopAdapter);

        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped index goes to the dialog and comes back as position in
                // onGetSelectBadge.
                WearAchievementDialog wearAchievementDialog = WearAchievementDialog.newInstance(position);
                wearAchievementDialog.show(getSupportFragmentManager(), "佩戴成就");
                wearAchievementDialog.setCallback(HnWearAchievementActivity.this);
            }
        });

        ivImmersionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wearBadgeValues != null) {
                    // Hands the worn slots to any REFRESH_BADGE subscriber, because this screen
                    // may have changed them.
                    EventBus.getDefault().post(new EventBusBean(0, "REFRESH_BADGE", wearBadgeValues));
                }
                finish();
            }
        });

    }


    private void initAdaperData() {
        wearBadgeValues = (ArrayList<ResItem>) getIntent().getSerializableExtra("wearBadgeValues");

        resData.add(new ResItem(com.lanlalor.xiubo.R.mipmap.m_wear_image_studio_nor, "1、直播间卡片"));
        resData.add(new ResItem(com.lanlalor.xiubo.R.mipmap.m_wear_image_homepage_nor, "2、用户主页"));
        resData.add(new ResItem(com.lanlalor.xiubo.R.mipmap.m_wear_image_chat_nor, "3、直播间聊天公屏"));
        if (wearBadgeValues == null) {
            wearBadgeValues = new ArrayList<>();
            wearBadgeValues.add(new ResItem(com.lanlalor.xiubo.R.mipmap.m_wear_icon_no_nor));
            wearBadgeValues.add(new ResItem(com.lanlalor.xiubo.R.mipmap.m_wear_icon_no_nor));
            wearBadgeValues.add(new ResItem(com.lanlalor.xiubo.R.mipmap.m_wear_icon_no_nor));
            wearBadgeValues.add(new ResItem(com.lanlalor.xiubo.R.mipmap.m_wear_icon_no_nor));
            wearBadgeValues.add(new ResItem(com.lanlalor.xiubo.R.mipmap.m_wear_icon_no_nor));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void requesting() {

        showDoing(getResources().getString(com.lanlalor.xiubo.R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String apiName, String message, Object data) {
        // Results that arrive after the screen is closing are dropped, so no dialog or adapter is
        // touched.
        if (isFinishing()) return;
        done();
        if (apiName.equals("wearBadge")) {
            // The list is refilled in place with clear and addAll because mTopAdapter holds this
            // same instance; assigning a new list would leave the grid stale.
            wearBadgeValues.clear();
            wearBadgeValues.addAll(temBadgeValues);
            mTopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFail(String apiName, int statusCode, String message) {
        // A failure shows the server message and leaves wearBadgeValues unchanged, so the grid
        // keeps its previous slots.
        if (isFinishing()) return;
        done();
        HnToastUtils.showToastShort(message);
    }

    @Override
    public void onGetSelectBadge(AchievementBean badge, int position) {
        // position must be a valid slot index, since it is used directly on temBadgeValues.
        StringBuffer buffer = new StringBuffer();
        temBadgeValues.clear();
        for (ResItem item : wearBadgeValues) {
            temBadgeValues.add(new ResItem(item));
        }
        // Example: with slot ids 3,0,7,0,0 and badge 7 chosen for position 1, slot 2 is cleared,
        // slot 1 becomes 7, and the string sent is "3,7,0,0,0".
        for (int i = 0; i < temBadgeValues.size(); i++) {

            // The slots are copies, so these setId/setPicUrl calls leave wearBadgeValues as it is
            // until the request succeeds. Any slot already holding the chosen badge is cleared, so
            // a badge is worn in one slot only.
            if (temBadgeValues.get(i).getId() == badge.getId()) {
                temBadgeValues.get(i).setId(0);
                temBadgeValues.get(i).setPicUrl("");
            }

            // The chosen slot is set on every pass. When i reaches position, the check above may
            // clear that slot, and this line sets it again before its id is appended.
            temBadgeValues.get(position).setId(badge.getId());
            temBadgeValues.get(position).setPicUrl(badge.getLogo());

            buffer.append(temBadgeValues.get(i).getId());
            buffer.append(",");
        }
        // Removes the trailing comma, which needs at least one slot in the list.
        buffer.deleteCharAt(buffer.length() - 1);
        mHnAchievementBiz.wearBadge(buffer.toString());
    }
}
