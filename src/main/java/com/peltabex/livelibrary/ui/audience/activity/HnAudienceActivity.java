/*
 * Builds a vertical pager of audience rooms from the launch intent, either from a list with a
 * start position or as a single room made from the anchor of an entered room. onCreateNew creates
 * the LiveRoomNew from the logged-in user and finds the pager, and getInitData relies on that
 * pager when it fills mList and sets an adapter that makes one room fragment per entry. The room
 * password reaches only the fragment at the start index. getLiveRoom hands the shared LiveRoomNew
 * to callers, and onDestroy clears the AudLiveManager singleton.
 */
package com.peltabex.livelibrary.ui.audience.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.manager.LiveRoomNew;
import com.peltabex.livelibrary.manager.aud.AudLiveManager;
import com.peltabex.livelibrary.model.HnLiveListModel;
import com.peltabex.livelibrary.model.bean.HnLiveRoomInfoBean;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AudLiveRoomInterface;
import com.peltabex.livelibrary.ui.audience.fragment.HnAudienceRoomFragment;
import com.peltabex.livelibrary.widget.viewpager.HnVerticalScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众端直播间：上下滑动切换直播列表里的房间，每页一个 HnAudienceRoomFragment。
 * Extras："data" 为 HnLiveListModel（列表和起始位置）或进入房间接口返回的 HnLiveRoomInfoBean，"roomPwd" 为房间密码。
 */
@Route(path = "/minilive/HnAudienceActivity")
public class HnAudienceActivity extends BaseActivity implements AudLiveRoomInterface {

    public HnVerticalScrollViewPager mViewPager;
    public final List<HnLiveListModel.LiveListBean> mList = new ArrayList<>();
    public String mRoomPwd = "";
    public LiveRoomNew mLiveRoom;

    @Override
    public int getContentViewId() {
        return R.layout.live_audience_activity;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        HnLoginBean user = UserManager.getInstance().getUser();
        // With no logged-in user the room gets an empty id, nickname and avatar instead of staying
        // null, so getLiveRoom returns an object once onCreateNew has run.
        mLiveRoom = user == null ? new LiveRoomNew("", "", "")
                : new LiveRoomNew(user.getUser_id(), user.getUser_nickname(), user.getUser_avatar());
        mViewPager = findViewById(R.id.live_audience_pager);
    }

    @Override
    public void getInitData() {
        int pos = 0;
        Bundle extras = getIntent().getExtras();
        // Missing extras, or data of any other type, leave mList empty, and the activity then
        // finishes below.
        Object data = extras == null ? null : extras.get("data");
        if (data instanceof HnLiveListModel) {
            HnLiveListModel model = (HnLiveListModel) data;
            if (model.getList() != null) {
                mList.addAll(model.getList());
            }
            pos = model.getPos();
        } else if (data instanceof HnLiveRoomInfoBean && ((HnLiveRoomInfoBean) data).getAnchor() != null) {
            HnLiveRoomInfoBean.AnchorBean anchor = ((HnLiveRoomInfoBean) data).getAnchor();
            // A single entered room becomes a one-element list built from its anchor, with an
            // empty first field, and pos stays 0.
            mList.add(new HnLiveListModel.LiveListBean("", anchor.getUser_id(), anchor.getUser_avatar()));
        }
        if (extras != null && extras.getString("roomPwd") != null) {
            mRoomPwd = extras.getString("roomPwd");
        }
        // With nothing to page through, the activity closes before any adapter is set.
        if (mList.isEmpty()) {
            finish();
            return;
        }
        // An out-of-range start falls back to the first room: pos 5 with 3 rooms becomes 0.
        if (pos < 0 || pos >= mList.size()) {
            pos = 0;
        }
        startIndex = pos;
        // Only the visible page reaches RESUMED. The state adapter destroys pages far from the
        // current one and recreates them through getItem.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // startIndex is compared on every call, so a recreated start page gets the
                // password again and every other page gets an empty one.
                return HnAudienceRoomFragment.newInstance(mList.get(position), position == startIndex ? mRoomPwd : "");
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        });
        // The pager jumps straight to the start page without scrolling through the pages before
        // it.
        mViewPager.setCurrentItem(pos, false);
    }

    /** 起始房间（密码只用于这一间） */
    private int startIndex;

    @Override
    protected void onDestroy() {
        AudLiveManager.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public LiveRoomNew getLiveRoom() {
        return mLiveRoom;
    }
}
