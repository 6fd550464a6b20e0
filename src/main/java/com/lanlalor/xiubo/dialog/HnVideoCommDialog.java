/*
 * Shows a 420 dp tall bottom sheet listing a video's comments, loaded PAGE_SIZE at a time from
 * /video/app/replyList. onCreateDialog reads the video id and reply count from the arguments, sets
 * up the list, then requests page 1; scrolling to the end requests the next page while mPage is
 * below mPageTotal, and mLoading blocks a second request while one is running. Tapping a comment
 * or the input bar only forwards content and item to whichever listeners are set; showCommNum
 * refreshes the header count and empty view.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnVideoCommModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频评论列表（底部弹窗）。列表来自 /video/app/replyList {video_id, page, pagesize}；点一条评论 = 回复它，
 * 点底部输入条 = 发新评论，两者都交给调用方的监听（它打开输入框）。发表后调用方用 getCommData(1, TOP) 刷新。
 */
public class HnVideoCommDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Sent as pagesize with every request.
     */
    public static final int PAGE_SIZE = 20;

    public String mVideoId;
    /**
     * Starts from the reply count passed in and only grows: it is raised to the loaded list size
     * when more comments have been loaded than it says.
     */
    public int mCommNum;
    /**
     * Last page loaded successfully; set only in hnSuccess, so a failed request leaves it
     * unchanged and the next scroll to the end asks for the same page again.
     */
    public int mPage = 1;
    public int mPageTotal = 1;
    /**
     * True from the start of getCommData until success or error, so the scroll listener does not
     * start overlapping requests.
     */
    public boolean mLoading = false;
    /**
     * The list handed to CommAdapter; a TOP load clears it first and a BOTTOM load appends to it,
     * then the adapter is notified.
     */
    public List<HnVideoCommModel.DBean.ItemsBean> mData = new ArrayList<>();
    public CommAdapter mAdapter;
    public TextView mTvCommNum;
    public TextView mTvEmpty;
    /**
     * The two listener slots are independent; onComm calls each one that is set, so setting both
     * delivers every tap to both.
     */
    public ClickListen mClickListen;
    public SelDialogListener mSelDialogListener;

    public static HnVideoCommDialog newInstance(String videoId, String replyNum) {
        HnVideoCommDialog dialog = new HnVideoCommDialog();
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        args.putString("replyNum", replyNum);
        dialog.setArguments(args);
        return dialog;
    }

    public void setClickListen(ClickListen listen) {
        this.mClickListen = listen;
    }

    /**
     * Overload of setClickListen for the abstract listener type; it fills the second slot and
     * leaves mClickListen as it is.
     */
    public void setClickListen(SelDialogListener listener) {
        this.mSelDialogListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mVideoId = getArguments().getString("videoId");
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // so any of those gives a count of 0.
            mCommNum = Integer.parseInt(getArguments().getString("replyNum"));
        } catch (NumberFormatException e) {
            mCommNum = 0;
        }
        View view = View.inflate(mActivity, R.layout.dialog_video_comm, null);
        mTvCommNum = view.findViewById(R.id.mTvCommNum);
        mTvEmpty = view.findViewById(R.id.mTvEmpty);
        RecyclerView recyclerView = view.findViewById(R.id.mRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CommAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // position indexes mData directly, the same list the adapter was built on.
                HnVideoCommModel.DBean.ItemsBean item = mData.get(position);
                // A tap on an existing comment passes its content and item so the listener can
                // reply to it; the input bar passes "" and null instead.
                onComm(item.getContent(), item);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Loads more only while scrolling down, once the list cannot scroll further down,
                // with no request running and pages left; for example with mPage 1 and mPageTotal
                // 3 this asks for page 2 with BOTTOM.
                if (dy > 0 && !rv.canScrollVertically(1) && !mLoading && mPage < mPageTotal) {
                    getCommData(mPage + 1, HnRefreshDirection.BOTTOM);
                }
            }
        });
        view.findViewById(R.id.mTvComm).setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        // Called before any data arrives, so the header shows the passed-in count and the empty
        // view is visible until the first page loads.
        showCommNum();

        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = HnUiUtils.dp2px(mActivity, 420);
        window.setAttributes(lp);

        // The first load uses TOP, so it replaces the list rather than appending.
        getCommData(1, HnRefreshDirection.TOP);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // mTvComm starts a new comment; ivClose, the only other view wired here, closes the sheet.
        if (v.getId() == R.id.mTvComm) {
            onComm("", null);
        } else {
            dismiss();
        }
    }

    private void onComm(String content, HnVideoCommModel.DBean.ItemsBean item) {
        if (mClickListen != null) {
            mClickListen.onComm(content, item);
        }
        if (mSelDialogListener != null) {
            mSelDialogListener.replyClick(content, item);
        }
    }

    /**
     * 取第 page 页评论；TOP 替换列表，BOTTOM 接在后面
     */
    public void getCommData(int page, final HnRefreshDirection direction) {
        // Without a video id nothing is requested and mLoading is left as it was.
        if (mVideoId == null) {
            return;
        }
        // A final copy of page for use inside the anonymous handler, where it becomes mPage only
        // on success.
        final int requestPage = page;
        mLoading = true;
        RequestParams params = new RequestParams();
        params.put("video_id", mVideoId);
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.postRequest("/video/app/replyList", params, "/video/app/replyList" + mVideoId,
                new HnResponseHandler<HnVideoCommModel>(HnVideoCommModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // Cleared before any early return, so a rejected or late response never
                        // leaves loading stuck on.
                        mLoading = false;
                        // Stops here when the activity reference or the adapter is gone, dropping
                        // the response.
                        if (mActivity == null || mAdapter == null) {
                            return;
                        }
                        // A nonzero code or missing data shows the server message and keeps the
                        // current page and list.
                        if (model.getC() != 0 || model.getD() == null) {
                            HnToastUtils.showToastShort(model.getM());
                            return;
                        }
                        mPage = requestPage;
                        // mPageTotal is taken from the server on every success, so the scroll
                        // check uses the latest count.
                        mPageTotal = model.getD().getPagetotal();
                        if (direction == HnRefreshDirection.TOP) {
                            mData.clear();
                        }
                        if (model.getD().getItems() != null) {
                            mData.addAll(model.getD().getItems());
                        }
                        mAdapter.notifyDataSetChanged();
                        // Example: replyNum "5" and pages of 20 and 5 loaded gives 25 items, so
                        // the header shows 25 instead of 5.
                        if (mData.size() > mCommNum) {
                            mCommNum = mData.size();
                        }
                        showCommNum();
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        mLoading = false;
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /**
     * Both views are checked for null because this runs from the network callback as well as from
     * onCreateDialog.
     */
    private void showCommNum() {
        if (mTvCommNum != null) {
            mTvCommNum.setText(String.format(mActivity.getString(R.string.dlg_comm_num), mCommNum));
        }
        if (mTvEmpty != null) {
            // The empty view is shown exactly when mData holds no comments.
            mTvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Static, so it holds no reference to the dialog; each row binds avatar, nickname, content and
     * a yyyy-MM-dd HH:mm time.
     */
    public static class CommAdapter extends BaseQuickAdapter<HnVideoCommModel.DBean.ItemsBean, BaseViewHolder> {

        public CommAdapter(List<HnVideoCommModel.DBean.ItemsBean> data) {
            super(R.layout.item_video_comm, data);
        }

        @Override
        public void convert(BaseViewHolder helper, HnVideoCommModel.DBean.ItemsBean item) {
            FrescoImageView ivAvatar = helper.getView(R.id.ivAvatar);
            ivAvatar.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
            helper.setText(R.id.tvNickName, item.getUser_nickname());
            helper.setText(R.id.tvContent, item.getContent());
            helper.setText(R.id.tvTime, HnDateUtils.dateFormat(item.getCreate_time(), "yyyy-MM-dd HH:mm"));
        }
    }

    public interface ClickListen {
        void onComm(String content, HnVideoCommModel.DBean.ItemsBean item);
    }

    /**
     * 回复监听（Java 调用方用匿名类实现）
     */
    public abstract static class SelDialogListener {
        /**
         * Receives the same arguments as ClickListen.onComm.
         */
        public abstract void replyClick(String content, HnVideoCommModel.DBean.ItemsBean item);
    }
}
