/*
 * Search entry screen. A keyword from the text field, sent by the keyboard search or enter action
 * or by the search button, or from a tapped history tag, goes through search(), which records it
 * and opens the results screen. History is a JSON string array in preferences, kept newest first,
 * without duplicates and capped at HISTORY_MAX; loadHistory parses it, saveHistory rewrites it,
 * and showHistory copies it into mHistory and rebuilds the tag layout. Below the tags, a
 * two-column grid lists hot items that requestHot fetches on start and on pull-to-refresh, and
 * openItem handles taps on them.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.hn.library.view.flow.FlowLayout;
import com.hn.library.view.flow.TagAdapter;
import com.hn.library.view.flow.TagFlowLayout;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.HnHomeHotExtAdapter;
import com.lanlalor.xiubo.biz.home.HnHomeBiz;
import com.lanlalor.xiubo.model.HnHomeHotModel;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 首页搜索：输入关键字（或点历史标签）进入搜索结果页；下面是搜索历史和热门直播推荐
 */
public class HnHomeSearchActivity extends BaseActivity {

    public static final String URL_HOT = "/live/live/hot";
    /** 搜索历史（JSON 数组，最新的在前） */
    public static final String PREF_HISTORY = "act_home_search_history";
    /**
     * Upper bound on stored keywords; saveHistory drops the oldest entries beyond it.
     */
    public static final int HISTORY_MAX = 10;

    @BindView(R.id.search_tv_cancel)
    public TextView mSearchCancel;
    @BindView(R.id.search_tv)
    public TextView mSearchTv;
    @BindView(R.id.search_et)
    public HnEditText mSearchEt;
    @BindView(R.id.tv_delete)
    public ImageView mTvDelete;
    @BindView(R.id.recycler_search)
    public RecyclerView mRecyclerSearch;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mPtrRefresh;
    @BindView(R.id.rl_delete_history)
    public RelativeLayout mRlDelete;
    @BindView(R.id.flsearchCustomTag)
    public TagFlowLayout flsearchCustomTag;

    /**
     * Copy of the stored history used by the tag adapter; tag positions index into this list, and
     * only showHistory rebuilds it.
     */
    public List<String> mHistory = new ArrayList<>();
    /**
     * Backing list handed to mAdapter; click positions are looked up here.
     */
    public List<HnHomeHotBean.ItemsBean> mHotItems = new ArrayList<>();
    public HnHomeHotExtAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_search;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mSearchCancel.setOnClickListener(v -> finish());
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(mSearchEt.getText() == null ? "" : mSearchEt.getText().toString().trim());
                return true;
            }
            return false;
        });
        flsearchCustomTag.setOnTagClickListener((view, position, parent) -> {
            // position is the tag index, which matches mHistory because the adapter was built from
            // that list.
            search(mHistory.get(position));
            return true;
        });

        mAdapter = new HnHomeHotExtAdapter();
        mRecyclerSearch.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerSearch.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> openItem(mHotItems.get(position)));
        mAdapter.setOnItemClickListener((adapter, view, position) -> openItem(mHotItems.get(position)));
        // Pull-down refresh only, since the hot list always requests page 1.
        mPtrRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestHot();
            }
        });
        // History shows from preferences at once, while the hot list waits for getInitData.
        showHistory();
    }

    @Override
    public void getInitData() {
        requestHot();
    }

    @OnClick({R.id.search_tv, R.id.tv_delete})
    public void onClick(View view) {
        if (view.getId() == R.id.search_tv) {
            search(mSearchEt.getText() == null ? "" : mSearchEt.getText().toString().trim());
        } else if (view.getId() == R.id.tv_delete) {
            mHistory.clear();
            // An empty stored string is what loadHistory treats as no history.
            HnPrefUtils.setString(PREF_HISTORY, "");
            showHistory();
        }
    }

    /**
     * 记入历史后打开搜索结果页
     */
    public void search(String key) {
        // An empty keyword is rejected with a toast and nothing is saved.
        if (TextUtils.isEmpty(key)) {
            HnToastUtils.showToastShort("请输入搜索内容");
            return;
        }
        saveHistory(key);
        // Redrawn before leaving so the tags are current when the user comes back.
        showHistory();
        // 搜索结果页 HnSearchUserOrLiveActivity
        Intent intent = new Intent(this, HnSearchUserOrLiveActivity.class);
        intent.putExtra("keyWord", key);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    public List<String> loadHistory() {
        List<String> list = new ArrayList<>();
        String json = HnPrefUtils.getString(PREF_HISTORY, "");
        // A missing or empty value gives an empty list without parsing.
        if (TextUtils.isEmpty(json)) return list;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void saveHistory(String key) {
        List<String> list = loadHistory();
        // Removing the existing copy first keeps keys unique, so an old keyword moves to the front
        // instead of appearing twice; for example [b, a, c] searched with a becomes [a, b, c].
        list.remove(key);
        list.add(0, key);
        // Trims from the end, so with ten stored entries a new eleventh keyword pushes out the
        // oldest.
        while (list.size() > HISTORY_MAX) {
            list.remove(list.size() - 1);
        }
        HnPrefUtils.setString(PREF_HISTORY, new JSONArray(list).toString());
    }

    public void showHistory() {
        mHistory.clear();
        mHistory.addAll(loadHistory());
        // The delete row and the tags are hidden together when history is empty.
        mRlDelete.setVisibility(mHistory.isEmpty() ? View.GONE : View.VISIBLE);
        flsearchCustomTag.setVisibility(mHistory.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is set on each call so the layout redraws from the refreshed mHistory.
        flsearchCustomTag.setAdapter(new TagAdapter<String>(mHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(HnHomeSearchActivity.this)
                        .inflate(R.layout.item_act_search_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * 直播中（非密码房）进直播间，否则进主页
     */
    public void openItem(HnHomeHotBean.ItemsBean item) {
        // Items that are live with anchor_live_pay other than "2" join the room; every other item,
        // including anchors not live, opens the user's home page.
        if ("Y".equals(item.anchor_is_live) && !"2".equals(item.anchor_live_pay)) {
            HnLiveSwitchDataUitl.joinRoom(this, item.getAnchor_category_id(), item.anchor_live_pay,
                    item.getUser_id(), item.getAnchor_game_category_id());
        } else {
            HnMyFansActivity.openUserHome(this, item.getUser_id());
        }
    }

    public void requestHot() {
        RequestParams params = new RequestParams();
        params.put("page", 1);
        params.put("pagesize", HnHomeBiz.PAGE_SIZE);
        params.put("type", "0");
        // TAG serves as the request tag; the request always asks for page 1 with the shared page
        // size.
        HnHttpUtils.postRequest(URL_HOT, params, TAG, new HnResponseHandler<HnHomeHotModel>(HnHomeHotModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                // The refresh indicator is closed on success and on error alike.
                closeRefresh(mPtrRefresh);
                // The list is replaced, not appended, because only page 1 is loaded; a reply
                // without items leaves it empty.
                mHotItems.clear();
                if (model.getD() != null && model.getD().getItems() != null) {
                    mHotItems.addAll(model.getD().getItems());
                }
                // The adapter gets the same list object that the click listeners index.
                mAdapter.setNewData(mHotItems);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                closeRefresh(mPtrRefresh);
            }
        });
    }
}
