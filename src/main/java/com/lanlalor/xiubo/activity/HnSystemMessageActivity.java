/*
 * Shows the user's system notices in a paged list. getInitData, which the reload button also
 * calls, resets to page 1 and calls requestList(). Pull-to-refresh and load-more change mPage and
 * request again. Results go into mData, which MsgAdapter reads directly. The refresh mode after
 * each page decides whether load-more is offered.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import com.lanlalor.xiubo.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 系统消息：分页列出平台发给我的通知（标题、内容、时间）
 */
public class HnSystemMessageActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    public static final String URL_LIST = "/user/message/system";
    /**
     * Both the requested page size and the full-page threshold that turns load-more on.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.listview)
    public ListView mListview;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout ptrRefresh;
    @BindView(com.imlibrary.R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;

    /**
     * Shared between the response callback, which fills it, and MsgAdapter, which reads it for
     * count, items and rows.
     */
    public List<SysMsgModel.Item> mData = new ArrayList<>();
    public MsgAdapter mAdapter;
    public int mPage = 1;

    /** 列表：d.items */
    public static class SysMsgModel extends BaseResponseModel {
        /**
         * Null when the response has no d; hnSuccess treats that as an empty page.
         */
        public D d;

        public static class D {
            public List<Item> items;
        }

        public static class Item {
            public String id;
            public String title;
            public String content;
            /**
             * The time string is shown exactly as the server sends it.
             */
            public String time;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("系统消息", true);
        mHnLoadingLayout.setEmptyText("暂无系统消息");
        // The retry button on the error or no-network state reaches onReload, which reruns
        // getInitData.
        mHnLoadingLayout.setOnReloadListener(this);
        mAdapter = new MsgAdapter();
        mListview.setAdapter(mAdapter);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page goes up before the request; hnErr steps it back if this page fails.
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
        // Resets to the first page so a reload shows the list from the start.
        mPage = 1;
        setLoadViewState(HnLoadingLayout.LOADING, mHnLoadingLayout);
        requestList();
    }

    public void requestList() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.postRequest(URL_LIST, params, URL_LIST, new HnResponseHandler<SysMsgModel>(SysMsgModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mHnLoadingLayout == null || isFinishing()) return;
                closeRefresh(ptrRefresh);
                setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
                // A missing d or items is treated as no new rows rather than an error.
                List<SysMsgModel.Item> items = model.d == null ? null : model.d.items;
                // The first page replaces the list; later pages are appended.
                if (mPage == 1) mData.clear();
                if (items != null) mData.addAll(items);
                mAdapter.notifyDataSetChanged();
                if (mData.isEmpty()) setLoadViewState(HnLoadingLayout.EMPTY, mHnLoadingLayout);
                // Example: 20 items turn on refresh plus load-more, while 12 items allow refresh
                // only, which hides load-more at the end of the list.
                ptrRefresh.setMode(items != null && items.size() >= PAGE_SIZE ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mHnLoadingLayout == null || isFinishing()) return;
                closeRefresh(ptrRefresh);
                // Error code 2 picks the no-network state for the first page. A failed later page
                // keeps the rows and undoes the increment.
                if (mPage == 1) {
                    setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mHnLoadingLayout);
                } else {
                    mPage--;
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }

    /**
     * An inner class, so it reads the activity's mData with no copy; notifyDataSetChanged after
     * each change is what refreshes it.
     */
    public class MsgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public SysMsgModel.Item getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is given. The three text views are looked up
            // again on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(HnSystemMessageActivity.this).inflate(R.layout.item_act_system_msg, parent, false);
            }
            SysMsgModel.Item item = getItem(position);
            ((TextView) convertView.findViewById(com.imlibrary.R.id.tv_title)).setText(item.title);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.content);
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.time);
            return convertView;
        }
    }
}
