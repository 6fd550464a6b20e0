/*
 * Shows a bottom-sheet dialog that lists the replies to one post, page by page, and lets the user
 * add, like or answer a reply. onCreateView binds the views and runs init, which starts the first
 * page request. Every server result returns through requestSuccess or requestFail, keyed by
 * request code, and those methods update mData, the adapter and the loading view. A keyboard
 * listener shares replyId with onItemClick and onClick. It clears replyId when the keyboard
 * closes, so an untargeted send becomes a top-level reply.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.utils.TextUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.ReplyDyAdapter;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.model.ReplyListModel;
import com.lanlalor.xiubo.model.bean.Reply;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.SoftKeyBoardUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReplyDyDialog extends AppCompatDialogFragment implements HnLoadingLayout.OnReloadListener,
    BaseRequestStateListener, ReplyDyAdapter.OnItemChildClickListener, ReplyDyAdapter.OnItemClickListener {

    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.imlibrary.R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.tvReplyNum)
    public TextView tvReplyNum;
    @BindView(R.id.etReply)
    public EditText etReply;
    @BindView(R.id.tvSend)
    public TextView tvSend;
    public String userId;
    public String id;
    /**
     * The post's position in the caller's list, sent back with the reply total so the caller can
     * update that row.
     */
    public int dyPos;
    public BaseActivity mActivity;
    public ArrayList<Reply> mData = new ArrayList<>();
    public Dialog mDialog;
    public Unbinder unbinder;
    public ReplyListModel model;
    public HnMineBiz hnMineBiz;
    /**
     * A 1-based page number. Pull-to-refresh, reload and a successful add reset it to 1. A failed
     * next-page load moves it back by one.
     */
    public int mPage = 1;
    public ReplyDyAdapter replyDyAdapter;
    public SoftKeyBoardUtil.Unregister mUnregister;
    /**
     * Kept in step by the keyboard listener. onItemClick uses it to decide whether a tap opens or
     * closes the keyboard.
     */
    public boolean isHiddenKeyBoard = true;
    public String replyId;
    /**
     * Only valid while replyId is non-empty. onClick uses it to find the user and reply being
     * answered.
     */
    public int replyPos;

    public static ReplyDyDialog newInstance(String userId, String id, int pos) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("id", id);
        args.putInt("pos", pos);
        ReplyDyDialog fragment = new ReplyDyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a BaseActivity. Its closeRefresh and setLoadViewState
        // helpers are used for every request result.
        mActivity = (BaseActivity) getActivity();
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // The listener is registered here and removed in onDestroy, so it covers the whole
        // fragment lifetime and not just the view's.
        mUnregister = SoftKeyBoardUtil.INSTANCE.registerEventListener(mActivity, (isShow, height) -> {
            isHiddenKeyBoard = !isShow;
            // Keyboard closed: drop the pending reply target
            if (isHiddenKeyBoard) {
                replyId = "";
            }
        });
    }

    /**
     * Runs from onCreateView after binding, because it uses the bound views and reads arguments
     * set by newInstance.
     */
    private void init() {
        userId = getArguments().getString("userId");
        id = getArguments().getString("id");
        dyPos = getArguments().getInt("pos");
        hnMineBiz = new HnMineBiz(mActivity);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        ViewGroup.LayoutParams params = mRecycler.getLayoutParams();
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        mRecycler.setLayoutParams(params);
        replyDyAdapter = new ReplyDyAdapter(mData, mActivity, userId);
        mLoading.setEmptyText("目前暂无相关评论哦～！");
        mLoading.setEmptyImage(R.mipmap.icon_no_msg);
        mLoading.setOnReloadListener(this);
        hnMineBiz.setBaseRequestStateListener(this);
        replyDyAdapter.setOnItemChildClickListener(this);
        replyDyAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(replyDyAdapter);
        // Loading more increments the page before the request. requestFail reverses that step if
        // the load fails.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                hnMineBiz.getReplyDyList(id, mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新
                mPage = 1;
                hnMineBiz.getReplyDyList(id, mPage);
            }
        });
        // The first load starts at page 1 while the loading view shows its spinner until
        // requestSuccess replaces it.
        hnMineBiz.getReplyDyList(id, mPage);
        mLoading.setStatus(HnLoadingLayout.LOADING);
    }

    @Override
    public void onDestroy() {
        mUnregister.unregister();
        super.onDestroy();
    }

    /**
     * Both buttons read the input first, but only the send button uses the text.
     */
    @OnClick({com.imlibrary.R.id.tvCancel, R.id.tvSend})
    public void onClick(View v) {
        String reply = etReply.getText().toString();
        switch (v.getId()) {
            case com.imlibrary.R.id.tvCancel:
                SoftKeyBoardUtil.INSTANCE.hideSoftKeyboard(tvCancel);
                // Posts model's total only once a list response has arrived.
                if (model != null) {
                    // Sends the latest total to the list that opened this dialog, tagged with
                    // dyPos so only that post's count changes.
                    EventBus.getDefault().post(new EventBusBean(dyPos, "REFRESH_REPLY_NUM", model.getD().getTotal()));
                }
                dismiss();
                break;
            case R.id.tvSend:
                if (TextUtils.isEmpty(reply)) {
                    HnToastUtils.showToastShort("请输入评论内容");
                    return;
                }
                // A non-empty replyId means a reply was tapped while the keyboard was hidden. The
                // answer then goes to that reply's author and id.
                if (!TextUtils.isEmpty(replyId)) {
                    hnMineBiz.addReply(id, reply, mData.get(replyPos).getUser_id(), mData.get(replyPos).getId());
                    etReply.setText("");
                } else {
                    hnMineBiz.addReply(id, reply, "", "");
                    etReply.setText("");
                }
                // The hint is reset to the default because onItemClick may have replaced it with a
                // nickname.
                etReply.setHint(R.string.reply_common_hint);
                SoftKeyBoardUtil.INSTANCE.hideSoftKeyboard(tvSend);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why the request callbacks check
        // mRefresh before touching views.
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_reply_dy, null);
        // The view is bound before init because init uses the bound fields. The dialog is fetched
        // here so onStart can size its window.
        unbinder = ButterKnife.bind(this, view);
        mDialog = getDialog();
        mDialog.setCanceledOnTouchOutside(true);
        init();
        return view;
    }

    @Override
    public void onStart() {
        // The gravity, the full screen width and the half screen height are set before
        // super.onStart, which shows the dialog window.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().getAttributes().width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        mDialog.getWindow().getAttributes().height = mActivity.getWindowManager().getDefaultDisplay().getHeight() / 2;
        super.onStart();
    }

    @Override
    public void onReload(View view) {
        mPage = 1;
        hnMineBiz.getReplyDyList(id, mPage);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestCode, String msg, Object obj) {
        // A response can arrive after onDestroyView has nulled the views. In that case it is
        // ignored.
        if (mRefresh == null) {
            return;
        }
        mActivity.closeRefresh(mRefresh);
        mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        if (requestCode.equals("getReplyList")) {
            model = (ReplyListModel) obj;
            // Page 1 replaces the list and later pages append. So a refresh with 5 items leaves
            // exactly those 5, while page 2 adds its items after them.
            if (mPage == 1) {
                mData.clear();
                mData.addAll(model.getD().getItems());
            } else {
                mData.addAll(model.getD().getItems());
            }
            if (mData.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            } else {
                mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            }
            tvReplyNum.setText(String.format("全部评论(%s)", model.getD().getTotal()));
            replyDyAdapter.notifyDataSetChanged();
            HnUiUtils.setRefreshMode(mRefresh, mPage, model.getD().getPagetotal());
        } else if (requestCode.equals("addReply")) {
            // After a successful post, the list reloads from page 1 so the new reply and total
            // appear.
            mLoading.setStatus(HnLoadingLayout.LOADING);
            mPage = 1;
            hnMineBiz.getReplyDyList(id, mPage);
        } else if (requestCode.equals("likeReply")) {
            // For this code, obj is the list position that was passed to likeReply. The like state
            // is flipped on the client: like_num "5" with is_liked "0" becomes "6" with "1", and
            // the reverse undoes it.
            int likePos = (int) obj;
            int currentNum = Integer.parseInt(mData.get(likePos).getLike_num());
            if (Integer.parseInt(mData.get(likePos).getIs_liked()) == 0) {
                currentNum += 1;
                mData.get(likePos).setIs_liked("1");
            } else {
                currentNum -= 1;
                mData.get(likePos).setIs_liked("0");
            }
            mData.get(likePos).setLike_num(currentNum + "");
            // The "like" payload asks the adapter for a partial update of that row, not a full
            // rebind.
            replyDyAdapter.notifyItemChanged(likePos, "like");
        }
    }

    @Override
    public void requestFail(String requestCode, int type, String msg) {
        // The page counter is rolled back before the null check, so it stays correct even if the
        // views are already gone.
        if ("getReplyList".equals(requestCode) && mPage > 1) {
            mPage--;
        }
        if (mRefresh == null) {
            return;
        }
        mActivity.closeRefresh(mRefresh);
        mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        // Type 2 switches the loading view to its no-network state, which offers reload through
        // onReload.
        if (2 == type) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        hnMineBiz.likeReply(mData.get(position).getId(), position);
    }

    @Override
    public void onItemClick(View view, int position) {
        // With the keyboard hidden, a tap picks the reply as the target and opens the keyboard.
        // With it shown, the tap only closes it, and the keyboard listener then clears replyId.
        if (isHiddenKeyBoard) {
            replyId = mData.get(position).getId();
            replyPos = position;
            SoftKeyBoardUtil.INSTANCE.showSoftKeyboard(etReply, 0);
        } else {
            SoftKeyBoardUtil.INSTANCE.hideSoftKeyboard(etReply);
        }
        // The hint names the tapped reply's author in both branches, even when the tap only closed
        // the keyboard.
        etReply.setHint(String.format("回复%s:", mData.get(position).getUser_nickname()));
    }
}
