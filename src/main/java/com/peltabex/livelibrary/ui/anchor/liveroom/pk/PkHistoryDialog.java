/*
 * Shows the anchor's PK history as a bottom sheet: summary figures in three text views and three
 * circular progress views, above a pull-to-refresh list of past matches. The constructor builds
 * the views and immediately requests page 1. Pull-to-refresh reloads page 1 and load-more asks for
 * the next page, both through getData, which posts to the log endpoint ten items at a time. On
 * success it replaces or extends mData, redraws the adapter and updates the summary. On failure it
 * rolls back the page counter and shows the server message.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.pk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.PkHistoryAdapter;
import com.peltabex.livelibrary.model.PKHisListModel;
import com.peltabex.livelibrary.ui.anchor.liveroom.ui.CircleWaitView;

import java.util.ArrayList;
import java.util.List;

public class PkHistoryDialog extends Dialog {
    public Context context;

    public TextView mTv1;
    public TextView mTv2;
    public TextView mTv3;

    public CircleWaitView mCircle1;
    public CircleWaitView mCircle2;
    public CircleWaitView mCircle3;

    public RecyclerView mRecycler;

    public PtrClassicFrameLayout mRefresh;

    /**
     * Passed to the adapter by reference, so getData changes it in place and only has to notify
     * the adapter. Field initializers run before the constructor body, so this list and page
     * already exist when init runs.
     */
    public List<PKHisListModel.DBean.ItemsBean> mData = new ArrayList<>();

    public PkHistoryAdapter mAdapter;

    public PkHistoryDialog(Context context) {

        super(context, R.style.PXDialog);
        this.context = context;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.live_dialog_pk_history, null);
        setContentView(view);
        mTv1 = view.findViewById(R.id.mTv1);
        mTv2 = view.findViewById(R.id.mTv2);
        mTv3 = view.findViewById(R.id.mTv3);

        mCircle1 = view.findViewById(R.id.mCircle1);
        mCircle2 = view.findViewById(R.id.mCircle2);
        mCircle3 = view.findViewById(R.id.mCircle3);

        mCircle1.setColor(R.color.live_dialog_his_1, R.color.live_dialog_his_1);
        mCircle2.setColor(R.color.live_dialog_his_2, R.color.live_dialog_his_2a);
        mCircle3.setColor(R.color.live_dialog_his_3, R.color.live_dialog_his_3);

        mRecycler = view.findViewById(R.id.mRecycler);

        mRefresh = view.findViewById(R.id.mRefresh);


        findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Back notifies the listener, if one is set, before closing.
        findViewById(R.id.mIvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null)
                    event.onBack();
                dismiss();
            }
        });
        initRecycler();

        // The first request uses TOP, so its response replaces the empty list instead of appending
        // to it.
        page = 1;
        getData(HnRefreshDirection.TOP, page);
        // The request has only been sent at this point; its result arrives later in the handler,
        // after the window is set up.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PkHistoryAdapter(mData);
        mRecycler.setAdapter(mAdapter);


        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request is sent; hnErr steps it back if that
                // request fails.
                page = page + 1;
                getData(HnRefreshDirection.BOTH, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData(HnRefreshDirection.TOP, page);
            }
        });
    }

    public onDiologEvent event;

    public void setDialogEvent(onDiologEvent event) {
        this.event = event;
    }

    public int page = 1;

    /**
     * The page parameter shadows the field. The request uses the value passed in, while hnErr
     * changes the field explicitly through PkHistoryDialog.this.
     */
    public void getData(final HnRefreshDirection state, int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 10);
        HnHttpUtils.postRequest("/pk/pkv2/log", params, "/pk/pkv2/log", new HnResponseHandler<PKHisListModel>(PKHisListModel.class) {
            @Override
            public void hnSuccess(String message) {
                // Called on both success and failure, so the pull or load-more indicator never
                // stays active after a response.
                refreshFinish();
                // TOP (refresh) replaces the list; BOTH (load-more) appends the new page to what
                // is already shown.
                if (HnRefreshDirection.TOP == state) {
                    mData.clear();
                }

                mData.addAll(model.getD().getItems());

                // Hiding the refresh layout when there are no items also hides the list inside it.
                if (mData.size() == 0) {
                    mRefresh.setVisibility(View.GONE);
                } else {
                    mRefresh.setVisibility(View.VISIBLE);

                }
                if (mAdapter!=null)
                mAdapter.notifyDataSetChanged();

                // The first and third circles are always drawn full; only the second shows a
                // ratio, victories out of total matches.
                mCircle1.setMaxProgress(100);
                mCircle1.setProgress(100);

                mCircle2.setMaxProgress(Integer.valueOf(model.getD().getTotal()));
                mCircle2.setProgress(Integer.valueOf(model.getD().getVictory_times()));

                mCircle3.setMaxProgress(100);
                mCircle3.setProgress(100);

                mTv1.setText("" + model.getD().getTotal());
                // A total of zero is handled on its own to avoid dividing by zero.
                if (Integer.valueOf(model.getD().getTotal()) == 0) {
                    mTv2.setText("0%");
                } else {
                    // Integer division truncates the rate: 7 wins out of 9 gives 700 / 9 = 77,
                    // shown as "77%".
                    mTv2.setText(Integer.valueOf(model.getD().getVictory_times()) * 100 / Integer.valueOf(model.getD().getTotal()) + "%");
                }
                mTv3.setText("" + model.getD().getConsume());
            }

            @Override
            public void hnErr(int status, String message) {
                // Undoing the increment from onLoadMoreBegin makes the next load-more ask for the
                // same page again; a failed refresh leaves page at 1.
                if (HnRefreshDirection.BOTH == state && PkHistoryDialog.this.page > 1) PkHistoryDialog.this.page--;
                refreshFinish();
                HnToastUtils.showToastShort(message);
            }
        });
    }

    @Override
    public void dismiss() {
        // Drops the held context when the dialog closes.
        this.context = null;
        super.dismiss();
    }

    public void refreshFinish() {
        if (mRefresh != null)
            mRefresh.refreshComplete();
    }

    public interface onDiologEvent {
        void onBack();

    }
}
