/*
 * Shows the user's followed streamers in a two-column grid, loaded from the follow endpoint 20 at
 * a time, and lets a tap open a live room or a profile. onCreateNew wires the views and the pull
 * handler, then getInitData and later pulls or follow events call httpFollowLiveList. Each
 * successful response replaces the whole adapter list and decides whether the empty image shows.
 * mPage and mItems are shared by the loading code and the click handler.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.HnHomeHotExtAdapter;
import com.lanlalor.xiubo.model.HnHomeHotModel;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.dialog.InputPwdFragment;
import com.peltabex.livelibrary.model.event.HnFollowEvent;
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class MyFollowLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    public RecyclerView mRecyclerView;
    public BaseQuickAdapter mAdapter;
    public List<HnHomeHotBean.ItemsBean> mItems;
    public PtrClassicFrameLayout mPtr;
    /**
     * 1-based page number, read by every request path, so a follow event reloads whichever page
     * was last asked for rather than page 1.
     */
    public int mPage = 1;
    public LayoutAnimationController animationController;
    public View viewEmpty;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setWindowStatusBarColor(this, R.color.bg_page_main);
        // Paired with the unregister in onDestroy so the bus does not keep delivering follow
        // events to a finished activity.
        EventBus.getDefault().register(this);
        viewEmpty = findViewById(R.id.imgEmpty);
        findViewById(R.id.tv_title).setOnClickListener(view -> {
            finish();
        });
        mPtr = findViewById(R.id.ptr_refresh);
        mRecyclerView = findViewById(R.id.recyclerview);
        mAdapter = new HnHomeHotExtAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

        animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        refresh();
    }


    @Subscribe
    public void onFollowEvent(HnFollowEvent event) {
        httpFollowLiveList(mPage);
    }

    private void refresh() {
        mPtr.disableWhenHorizontalMove(true);
        mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advances the page before requesting it; because the response replaces the list
                // instead of appending, the grid then holds only that page.
                mPage++;
                httpFollowLiveList(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down resets to the first page before reloading.
                mPage = 1;
                httpFollowLiveList(mPage);
            }
        });
    }

    @Override
    public void getInitData() {
        httpFollowLiveList(mPage);
    }

    private void httpFollowLiveList(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 20);
        HnHttpUtils.postRequest("/live/live/follow", params, TAG, new HnResponseHandler<HnHomeHotModel>(this, HnHomeHotModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                // Runs first in both callbacks so the pull indicator stops whether the request
                // succeeds, fails on the server side, or errors.
                closeRefresh(mPtr);
                if (model.getC() == 0) {
                    if (model.getD() != null) {
                        // Keeps the same list that the adapter shows, so the click handler can
                        // index it with the adapter position.
                        mItems = model.getD().getItems();
                        mAdapter.setNewData(mItems);
                    }
                    mRecyclerView.setLayoutAnimation(animationController);
                } else {
                    HnToastUtils.showCenterToast(model.getM());
                }
                // Empty image shows on a nonzero code, a missing data block, or zero items; for
                // example c = 0 with an empty item list clears the grid and shows the image.
                if (model.getC() != 0 || model.getD() == null || model.getD().getItems().size() <= 0) {
                    viewEmpty.setVisibility(View.VISIBLE);
                } else {
                    viewEmpty.setVisibility(View.GONE);

                }


            }

            @Override
            public void hnErr(int code, String msg) {
                closeRefresh(mPtr);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is valid for mItems only because it is the very list last passed to setNewData.
        HnHomeHotBean.ItemsBean item = mItems.get(position);
        int viewId = view.getId();
        if (viewId == R.id.fiv_live_logo) {
            if (item.getAnchor_is_live().equals("Y")) {
                // Pay type "2" marks a password room: the dialog collects the password and passes
                // it as the extra last argument to joinRoom, so the room is joined only after the
                // user confirms.
                if ("2".equals(item.getAnchor_live_pay())) {
                    //密码直播间
                    InputPwdFragment.Companion.newInstance(new InputPwdFragment.OnConfirmClick() {
                        @Override
                        public void setOnConfirmClick(@NotNull String pwd) {
                            HnLiveSwitchDataUitl.joinRoom(mActivity, item.getAnchor_category_id(), item.getAnchor_live_pay(), item.getUser_id(), item.getAnchor_game_category_id(), pwd);
                        }
                    }).show(getSupportFragmentManager(), null);
                } else {
                    HnLiveSwitchDataUitl.joinRoom(mActivity, item.getAnchor_category_id(), item.getAnchor_live_pay(), item.getUser_id(), item.getAnchor_game_category_id());
                }
            } else {
                // When the streamer is not live, the tap opens their profile instead of a room.
                HnUserHomeActivity.luncher(mActivity, item.getUser_id());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown; registration happened once in onCreateNew.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_follow_live;
    }
}
