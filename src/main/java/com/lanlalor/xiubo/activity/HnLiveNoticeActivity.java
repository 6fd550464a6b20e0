/*
 * Lists the followed anchors with a live-start reminder toggle for each and an all-on/all-off
 * switch. requestList pages through the list endpoint into mData and also fills mIds, the user ids
 * read from the raw JSON, because setRemind sends the id found at a row's position. Row clicks
 * call setRemind with the flipped flag and mTvSeting calls setRemindAll; both change local items
 * only after the server succeeds, and showSetting then recomputes the switch from mData. Pull-down
 * resets mPage to 1, pull-up increments it, and mLoading shows the loading, empty, error or
 * no-network state.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;
import com.lanlalor.xiubo.adapter.HnLiveNoticeAdapter;
import com.lanlalor.xiubo.model.bean.HnLiveNoticeBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 开播提醒：我关注的主播列表，每个主播可单独开关开播提醒，顶部可一键全开/全关
 */
public class HnLiveNoticeActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    public static final String URL_LIST = "/user/follow/remindList";
    public static final String URL_REMIND = "/user/follow/remind";
    public static final String URL_REMIND_ALL = "/user/follow/remindAll";
    /**
     * Also decides paging: a page with at least this many items enables load-more.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerview;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(com.lanlalor.xiubo.R.id.mTvSeting)
    public TextView mTvSeting;

    public List<HnLiveNoticeBean.FollowsBean.ItemsBean> mData = new ArrayList<>();
    /** 与 mData 一一对应的主播 id（取自返回的 user_id） */
    public List<String> mIds = new ArrayList<>();
    public HnLiveNoticeAdapter mAdapter;
    /**
     * Current page; incremented before loading more and rolled back if that request fails.
     */
    public int mPage = 1;

    /** 列表接口的返回：d.follows.items */
    public static class NoticeModel extends BaseResponseModel {
        public HnLiveNoticeBean d;
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_live_notice;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("开播提醒", true);
        mLoading.setEmptyText("还没有关注的主播");
        mLoading.setOnReloadListener(this);
        mAdapter = new HnLiveNoticeAdapter(mData);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HnLiveNoticeBean.FollowsBean.ItemsBean item = mData.get(position);
            // Sends the opposite of the row's is_remind: "Y" becomes "N", anything else becomes
            // "Y".
            setRemind(position, "Y".equals(item.getIs_remind()) ? "N" : "Y");
        });
        // The switch is selected only when every row is on, as set by showSetting, so a tap then
        // turns all off; otherwise it turns all on.
        mTvSeting.setOnClickListener(v -> setRemindAll(mTvSeting.isSelected() ? "N" : "Y"));
        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                requestList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                requestList();
            }
        });
    }

    @Override
    public void getInitData() {
        mPage = 1;
        setLoadViewState(HnLoadingLayout.LOADING, mLoading);
        requestList();
    }

    public void requestList() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.postRequest(URL_LIST, params, URL_LIST, new HnResponseHandler<NoticeModel>(NoticeModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mLoading == null || isFinishing()) return;
                closeRefresh(mRefreshView);
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                List<HnLiveNoticeBean.FollowsBean.ItemsBean> items = model.d == null || model.d.follows == null
                        ? null : model.d.follows.items;
                // Page 1 clears both lists so mData and mIds stay aligned; later pages append to
                // both.
                if (mPage == 1) {
                    mData.clear();
                    mIds.clear();
                }
                if (items != null) {
                    mData.addAll(items);
                    // Ids come from the same response and in the same order as items, so index i
                    // in mIds pairs with index i in mData; if the JSON walk fails, fewer ids are
                    // added and setRemind ignores the rows beyond them.
                    mIds.addAll(readIds(response));
                }
                mAdapter.notifyDataSetChanged();
                showSetting();
                // EMPTY replaces the SUCCESS state set above when nothing is loaded.
                if (mData.isEmpty()) setLoadViewState(HnLoadingLayout.EMPTY, mLoading);
                // A full page, for example 20 of 20, allows pulling up for more; a short or
                // missing page allows refresh only.
                mRefreshView.setMode(items != null && items.size() >= PAGE_SIZE ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mLoading == null || isFinishing()) return;
                closeRefresh(mRefreshView);
                // A failed first page shows an error view, with code 2 choosing the no-network
                // one; a failed later page only toasts and restores mPage so the next pull retries
                // the same page.
                if (mPage == 1) {
                    setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mLoading);
                } else {
                    mPage--;
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }

    /**
     * 每条的 user_id 按顺序取出（列表模型不带 id 字段）
     */
    public static List<String> readIds(String response) {
        List<String> ids = new ArrayList<>();
        try {
            // Walks d.follows.items in the raw response; optString gives "" for an item without
            // user_id, so the count still matches the items, and a parse failure is logged with
            // the ids read so far returned.
            JSONArray items = new JSONObject(response).getJSONObject("d").getJSONObject("follows").getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                ids.add(items.getJSONObject(i).optString("user_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * 全部开启时按钮显示“全部关闭”
     */
    public void showSetting() {
        // Starts true only for a non-empty list, so an empty list counts as not all on.
        boolean allOn = !mData.isEmpty();
        for (HnLiveNoticeBean.FollowsBean.ItemsBean item : mData) {
            // A single row not set to "Y" makes the result false.
            if (!"Y".equals(item.getIs_remind())) {
                allOn = false;
                break;
            }
        }
        mTvSeting.setSelected(allOn);
        mTvSeting.setText(allOn ? "全部关闭" : "全部开启");
    }

    public void setRemind(final int position, final String remind) {
        // A position without a matching id is ignored and no request is sent.
        if (position >= mIds.size()) return;
        RequestParams params = new RequestParams();
        params.put("user_id", mIds.get(position));
        params.put("is_remind", remind);
        HnHttpUtils.postRequest(URL_REMIND, params, URL_REMIND, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The size is checked again because a refresh may have shrunk mData while the
                // request was running.
                if (isFinishing() || position >= mData.size()) return;
                // Updates only this row, then the summary switch.
                mData.get(position).is_remind = remind;
                mAdapter.notifyItemChanged(position);
                showSetting();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    public void setRemindAll(final String remind) {
        RequestParams params = new RequestParams();
        params.put("is_remind", remind);
        HnHttpUtils.postRequest(URL_REMIND_ALL, params, URL_REMIND_ALL, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                // After the server confirms the bulk change, every loaded row gets the same flag
                // without reloading the list.
                for (HnLiveNoticeBean.FollowsBean.ItemsBean item : mData) {
                    item.is_remind = remind;
                }
                mAdapter.notifyDataSetChanged();
                showSetting();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public void onReload(View v) {
        // Reloading from the error view restarts at page 1 in the loading state.
        getInitData();
    }
}
