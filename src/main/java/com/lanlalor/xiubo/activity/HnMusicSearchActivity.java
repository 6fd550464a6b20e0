/*
 * Searches the server music library by keyword, a page at a time, and returns the chosen track to
 * the caller. Nothing loads until the user submits a keyword from the keyboard. That resets mPage
 * to 1 and calls search. Pull-to-refresh and load-more call search again with the saved mKey. Each
 * response either replaces or extends mData, and it also decides whether load-more stays enabled.
 * A tap finishes the page with RESULT_OK and the extras "id", "name" and "path" (the track URL).
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.hn.library.view.HnEditText;
import com.lanlalor.xiubo.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 搜索曲库：按关键字分页搜索音乐，点一首把 id、名称和地址带回（"id"、"name"、"path"）
 */
public class HnMusicSearchActivity extends BaseActivity {

    public static final String URL_SEARCH = "/video/music/search";
    public static final String USED = "used";
    /**
     * Sent as pagesize, and also the size of a full page that enables load-more.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.mEtSearch)
    public HnEditText mEtSearch;
    @BindView(R.id.mTvUsed)
    public TextView mTvUsed;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.imlibrary.R.id.mHnLoadingLayout)
    public HnLoadingLayout mLoadingLayout;

    public List<MusicModel.Music> mData = new ArrayList<>();
    public BaseQuickAdapter<MusicModel.Music, BaseViewHolder> mAdapter;
    /**
     * The last submitted keyword. Refresh and load-more reuse it, not whatever is in the search
     * box now.
     */
    public String mKey = "";
    /**
     * 1-based page number. It is raised before a load-more request and rolled back if that request
     * fails.
     */
    public int mPage = 1;

    /** 搜索结果：d.items */
    public static class MusicModel extends BaseResponseModel {
        /**
         * May be null in a response, and items may be null as well. hnSuccess treats either case
         * as no rows.
         */
        public D d;

        public static class D {
            public List<Music> items;
        }

        public static class Music {
            public String id;
            public String name;
            public String singer;
            public String url;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_admin;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mEtSearch.setHint("搜索歌曲/歌手");
        String used = getIntent().getStringExtra(USED);
        mTvUsed.setVisibility(TextUtils.isEmpty(used) ? View.GONE : View.VISIBLE);
        mTvUsed.setText("正在使用：" + used);
        mLoadingLayout.setEmptyText("没有找到相关音乐");
        mAdapter = new BaseQuickAdapter<MusicModel.Music, BaseViewHolder>(R.layout.item_act_text_row, mData) {
            @Override
            public void convert(BaseViewHolder helper, MusicModel.Music item) {
                helper.setText(com.imlibrary.R.id.tv_title, item.name);
                helper.setText(R.id.tv_content, item.singer == null ? "" : item.singer);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MusicModel.Music m = mData.get(position);
            Intent data = new Intent();
            data.putExtra("id", m.id);
            data.putExtra("name", m.name);
            data.putExtra("path", m.url);
            setResult(RESULT_OK, data);
            finish();
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // No pull gestures until the first search result sets a mode.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advances the page before requesting it. hnErr undoes this if the request fails.
                mPage++;
                search();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                search();
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Submits on the keyboard's search action, or on an Enter key event from a hardware
            // keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                mKey = mEtSearch.getText() == null ? "" : mEtSearch.getText().toString().trim();
                // A blank keyword only shows a toast. The list and the current mKey results are
                // left alone, although mKey itself is already overwritten.
                if (TextUtils.isEmpty(mKey)) {
                    HnToastUtils.showToastShort("请输入搜索内容");
                } else {
                    mPage = 1;
                    setLoadViewState(HnLoadingLayout.LOADING, mLoadingLayout);
                    search();
                }
                // Returning true consumes the action, so the keyboard does not handle it as well.
                return true;
            }
            return false;
        });
    }

    @Override
    public void getInitData() {
    }

    public void search() {
        RequestParams params = new RequestParams();
        params.put("kw", mKey);
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.postRequest(URL_SEARCH, params, URL_SEARCH, new HnResponseHandler<MusicModel>(MusicModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Skips the update when the page is closing or its views are gone.
                if (mLoadingLayout == null || isFinishing()) return;
                closeRefresh(mRefresh);
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoadingLayout);
                List<MusicModel.Music> items = model.d == null ? null : model.d.items;
                // Page 1 replaces the list; later pages are appended.
                if (mPage == 1) mData.clear();
                if (items != null) mData.addAll(items);
                mAdapter.notifyDataSetChanged();
                // Overrides the SUCCESS state set above when the list has no rows.
                if (mData.isEmpty()) setLoadViewState(HnLoadingLayout.EMPTY, mLoadingLayout);
                // A full page suggests more rows may exist. For example, 20 items enables
                // load-more (BOTH), while 7 items or null allows refresh only.
                mRefresh.setMode(items != null && items.size() >= PAGE_SIZE ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mLoadingLayout == null || isFinishing()) return;
                closeRefresh(mRefresh);
                if (mPage == 1) {
                    // On the first page, error code 2 selects the no-network view and any other
                    // code the generic error view.
                    setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mLoadingLayout);
                } else {
                    // Keeps the rows already loaded and moves the page back. If loading page 3
                    // fails, mPage returns to 2, so the next load-more asks for page 3 again.
                    mPage--;
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }

    @OnClick(R.id.mTvCancel)
    public void onClick() {
        finish();
    }
}
