/*
 * Shows the anchor's pending mic-link requests in a bottom sheet. onViewCreated wires the adapter
 * over mItems, with this dialog as its accept and refuse listener, then calls refresh. refresh
 * posts for the list and, if its answer is still the latest, refills mItems in place and toggles
 * the empty label. accept and refused both go through deal, which posts the decision and refreshes
 * whether it succeeds or fails. The size, gravity, animation and outside-touch overrides shape the
 * sheet.
 */
package com.peltabex.livelibrary.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseDialogFragment2;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.HnConnectMicListAdapter;
import com.peltabex.livelibrary.impi.DealCMICApplyListener;
import com.peltabex.livelibrary.model.ConnectListModel;
import com.peltabex.livelibrary.model.bean.ConnectListItem;

import java.util.ArrayList;

/**
 * 主播端连麦申请列表：打开时取申请列表（/live/lm/applyList），同意（/live/lm/accept）或拒绝（/live/lm/refuse）后重新取。
 * 同意后服务器给直播间推 start_lm，由 LiveRoomChatFragment 打开连麦画面。
 */
public class HnConnectMicListDialog extends BaseDialogFragment2 implements DealCMICApplyListener {

    /**
     * This list is handed to the adapter and refilled in place, so the adapter is notified of
     * changes rather than replaced.
     */
    public final ArrayList<ConnectListItem> mItems = new ArrayList<>();
    public HnConnectMicListAdapter mAdapter;
    public RecyclerView mRecycler;
    public TextView mTvEmpty;
    /** 最近一次取列表的序号：只用最近一次的应答（先发的应答可能后到） */
    private int mLoad;

    public static HnConnectMicListDialog newInstance() {
        return new HnConnectMicListDialog();
    }

    @Override
    public int onControllerGetContentLayoutId() {
        return R.layout.live_connect_mic_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = view.findViewById(R.id.live_rv_lm);
        mTvEmpty = view.findViewById(R.id.live_tv_lm_empty);
        mAdapter = new HnConnectMicListAdapter(mItems, true);
        mAdapter.setDealListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
        // The list is requested as soon as the views exist.
        refresh();
    }

    /**
     * 重新取申请列表（打开时、处理申请后、收到新申请或取消申请时）
     */
    public void refresh() {
        // Taking a new number here marks every earlier pending answer as stale.
        final int load = ++mLoad;
        HnHttpUtils.postRequest("/live/lm/applyList", null, "/live/lm/applyList", new HnResponseHandler<ConnectListModel>(ConnectListModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The answer is dropped if the dialog has been removed, the views were never set
                // up, or a newer refresh has been sent since; for example, after calls 1 and 2, a
                // late answer to call 1 is ignored.
                if (!isAdded() || mAdapter == null || load != mLoad) {
                    return;
                }
                mItems.clear();
                // A missing body or item list leaves mItems empty and shows the empty label.
                if (model.getD() != null && model.getD().getItems() != null) {
                    mItems.addAll(model.getD().getItems());
                }
                mAdapter.notifyDataSetChanged();
                mTvEmpty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure only a toast is shown, and the previous list stays.
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public void accept(String userId) {
        deal("/live/lm/accept", userId);
    }

    @Override
    public void refused(String userId) {
        deal("/live/lm/refuse", userId);
    }

    /**
     * Both decisions send the applicant as user_id, each to its own path.
     */
    private void deal(String path, String userId) {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        HnHttpUtils.postRequest(path, params, path, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                refresh();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
                // Refreshing after a failed decision too brings the list back in line with the
                // server.
                refresh();
            }
        });
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.BaseDialogBottomSlideAnimation;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
