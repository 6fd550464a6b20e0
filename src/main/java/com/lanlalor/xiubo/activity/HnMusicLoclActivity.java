/*
 * Lists the audio files on the device and returns the one the user taps to the caller. getInitData
 * reads the title, artist and file path of each track from MediaStore, sorted by title, into mAll.
 * filter copies the matching rows into mShown, which is the adapter's own list. The search box
 * re-filters on every edit, and pull-to-refresh queries the device again. A tap finishes the page
 * with RESULT_OK and the extras "name" (title) and "path" (file path).
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.HnEditText;
import com.lanlalor.xiubo.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 本地音乐：列出手机里的音频，可按名称过滤，点一首把名称和路径带回（"name"、"path"）
 */
public class HnMusicLoclActivity extends BaseActivity {

    /** 正在使用的音乐名（可不传） */
    public static final String USED = "used";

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

    /** 每首：名称、歌手、路径 */
    public List<String[]> mAll = new ArrayList<>();
    /**
     * Holds the rows currently shown. It is the adapter's backing list, so filter must change it
     * in place rather than replace it.
     */
    public List<String[]> mShown = new ArrayList<>();
    public BaseQuickAdapter<String[], BaseViewHolder> mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_admin;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mEtSearch.setHint("搜索本地音乐");
        String used = getIntent().getStringExtra(USED);
        // The "in use" label only shows when the caller passed a USED extra.
        mTvUsed.setVisibility(TextUtils.isEmpty(used) ? View.GONE : View.VISIBLE);
        mTvUsed.setText("正在使用：" + used);
        mLoadingLayout.setEmptyText("没有找到本地音乐");
        mAdapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_act_text_row, mShown) {
            @Override
            public void convert(BaseViewHolder helper, String[] item) {
                helper.setText(com.imlibrary.R.id.tv_title, item[0]);
                // Artist can be null for some tracks, so an empty string is shown instead.
                helper.setText(R.id.tv_content, TextUtils.isEmpty(item[1]) ? "" : item[1]);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            // Indexes follow the projection order: 0 is the title, 2 is the file path.
            data.putExtra("name", mShown.get(position)[0]);
            data.putExtra("path", mShown.get(position)[2]);
            setResult(RESULT_OK, data);
            finish();
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Refresh only, with no load-more, because each query already loads the whole library.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInitData();
                // getInitData runs the query synchronously, so the refresh header can be closed as
                // soon as it returns.
                closeRefresh(mRefresh);
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
    }

    @Override
    public void getInitData() {
        // Cleared first so that a refresh replaces the list instead of adding duplicates.
        mAll.clear();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA};
        // try-with-resources closes the cursor. query can return null, which is checked below.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Audio.Media.TITLE)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes 0 to 2 match the projection array above.
                    mAll.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
                }
            }
        } catch (Exception e) {
            // Rows read before the failure stay in mAll and are still shown.
            e.printStackTrace();
            Toast.makeText(this, "读取本地音乐失败", Toast.LENGTH_SHORT).show();
        }
        // Reapplies the current search text, so a refresh keeps the user's filter.
        filter(mEtSearch.getText() == null ? "" : mEtSearch.getText().toString().trim());
    }

    public void filter(String key) {
        mShown.clear();
        for (String[] m : mAll) {
            // An empty key keeps every row. Otherwise a row matches when its title or artist
            // contains the key, and a null field simply fails its half of the test. The match is
            // case-sensitive: the key "Love" does not match the title "love song".
            if (TextUtils.isEmpty(key) || (m[0] != null && m[0].contains(key)) || (m[1] != null && m[1].contains(key))) {
                mShown.add(m);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Shows the empty text both when the device has no music and when nothing matches the key.
        setLoadViewState(mShown.isEmpty() ? HnLoadingLayout.EMPTY : HnLoadingLayout.SUCCESS, mLoadingLayout);
    }

    @OnClick(R.id.mTvCancel)
    public void onClick() {
        finish();
    }
}
