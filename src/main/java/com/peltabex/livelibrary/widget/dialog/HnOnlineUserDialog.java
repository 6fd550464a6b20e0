/*
 * Shows a bottom-anchored list of online users and lets the viewer open a user or follow and
 * unfollow them. The user list and the anchor flag go into the fragment arguments in newInstance
 * and are read back in onCreate, before onCreateView builds the window and calls initView to bind
 * them to the adapter. Tapping a row posts a user-click event on the default EventBus and closes
 * the dialog. A child-view click toggles the follow state through HnUserControl and refreshes only
 * that row. The list in mData is shared by the adapter and both click handlers.
 */
package com.peltabex.livelibrary.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseDialogFragmentV4;
import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.HnOnlineUserAdapter;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.control.HnUserControl;
import com.peltabex.livelibrary.model.bean.OnlineBean;
import com.peltabex.livelibrary.model.event.HnLiveEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HnOnlineUserDialog extends BaseDialogFragmentV4 implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public ImageView ivClose;
    public RecyclerView recyclerView;
    public HnOnlineUserAdapter hnOnlineUserAdapter;
    public LinearLayoutManager mLinearLayoutManager;
    public boolean isVIp = true;
    /**
     * This is the same list handed to the adapter, so the follow callbacks change its entries in
     * place and then call notifyItemChanged for that row.
     */
    public ArrayList<OnlineBean> mData;
    public boolean mIsAnchor = false;
    public String coin;

    /**
     * Values go into the arguments Bundle rather than fields so onCreate can read them again when
     * the fragment is recreated. The keys "data" and "isAnchor" must match the ones read in
     * onCreate.
     */
    public static HnOnlineUserDialog newInstance(ArrayList<OnlineBean> mData, boolean mIsAnchor) {
        Bundle args = new Bundle();
        args.putSerializable("data", mData);
        args.putBoolean("isAnchor", mIsAnchor);
        HnOnlineUserDialog fragment = new HnOnlineUserDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public HnOnlineUserDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This is an unchecked cast from Serializable, so it only holds if newInstance stored
            // an ArrayList of OnlineBean under "data".
            mData = (ArrayList<OnlineBean>) bundle.getSerializable("data");
            mIsAnchor = bundle.getBoolean("isAnchor");
        }
    }

    private void initView(View view) {
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        hnOnlineUserAdapter = new HnOnlineUserAdapter(mData, mIsAnchor);
        // mActivity is not declared here, so it is the field inherited from BaseDialogFragmentV4.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(hnOnlineUserAdapter);
        ivClose.setOnClickListener(this);
        //在线客户
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                try {
                    // The event carries the row index, the Click_User_Logo type and the bean at
                    // that index. dismiss runs only after the post succeeds. If the index is past
                    // the list end, the exception is caught and the dialog stays open.
                    EventBus.getDefault().post(new HnLiveEvent(i, HnLiveConstants.EventBus.Click_User_Logo, mData.get(i)));
                    dismiss();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        hnOnlineUserAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 去掉白色边框
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background and zero decor padding let the inflated layout reach the
        // window edges.
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);

        // 设置宽度为屏宽, 靠近屏幕底部。
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The window is full width, as tall as its content and pinned to the bottom, and
        // AnimBottom supplies its enter and exit animation.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        wlp.windowAnimations = R.style.AnimBottom;
        window.setAttributes(wlp);

        View view = View.inflate(mActivity, R.layout.live_user_online, null);

        initView(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Ignores clicks whose position is no longer inside mData, for example after the list has
        // shrunk.
        if (mData.size() <= position) return;
        final OnlineBean bean = mData.get(position);
        final String isFollow = bean.getUser_is_follow();
        // Only the exact string "Y" counts as followed. null, "N" or any other value takes the
        // follow branch, so a bean with no flag set is followed, not unfollowed.
        if ("Y".equals(isFollow)) {
            //取消关注
            HnUserControl.cancelFollow(bean.getId(), new HnUserControl.OnUserOperationListener() {
                @Override
                public void onSuccess(String str1, Object obj, String str) {
                    // On success the entry at position is read again from mData and set to "N",
                    // then only that row is redrawn.
                    mData.get(position).setUser_is_follow("N");
                    hnOnlineUserAdapter.notifyItemChanged(position);
                    HnToastUtils.showCenterToast("已取消关注");
                }

                @Override
                public void onError(String str1, int errorCode, String error) {
                    HnToastUtils.showCenterToast(error);
                }
            });
        } else {
            //关注
            HnUserControl.addFollow(bean.getId(), null,new HnUserControl.OnUserOperationListener() {
                @Override
                public void onSuccess(String str1, Object obj, String str) {
                    // This branch updates the bean captured before the request, not a fresh lookup
                    // by position.
                    bean.setUser_is_follow("Y");
                    hnOnlineUserAdapter.notifyItemChanged(position);
                    HnToastUtils.showCenterToast("关注成功");
                }

                @Override
                public void onError(String str1, int errorCode, String error) {
                    HnToastUtils.showCenterToast(error);
                }
            });
        }
    }
}
