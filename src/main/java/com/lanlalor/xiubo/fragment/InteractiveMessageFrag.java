/*
 * Shows a paged list of interaction messages of one type, given through newInstance's arguments,
 * and reacts to taps on it. initData reads the type, builds the adapter over the shared values
 * list and requests page 1 through HnMineBiz; pull-to-refresh, load-more, the empty-view refresh
 * and reload all repeat that request with mPage. Tapping an item opens that user's home page, and
 * tapping its copy button asks NearAppointmentBiz for the user's WX info, whose err code picks the
 * dialog or screen shown. userId keeps the last tapped user so a later payment in the unlock
 * dialog targets that user.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.activity.WriteWxActivity;
import com.lanlalor.xiubo.adapter.InteractiveMessageAdapter;
import com.lanlalor.xiubo.biz.nearappointment.NearAppointmentBiz;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.dialog.NearAppointmentDialog;
import com.lanlalor.xiubo.model.InteractiveMessageModel;
import com.lanlalor.xiubo.model.WxInfoModel;
import com.lanlalor.xiubo.model.bean.InteractiveMessage;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;

public class InteractiveMessageFrag extends BaseFragment implements
        BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;

    public InteractiveMessageAdapter mAdapter;
    public ArrayList<InteractiveMessage> values = new ArrayList<>();
    public int mPage = 1;
    /**
     * Message category read from the arguments in initData and passed to the adapter and every
     * list request.
     */
    public int type;
    public HnMineBiz mHnMineBiz;
    public NearAppointmentBiz mNearAppointmentBiz;
    /**
     * Set on every item or child click, and read again when the unlock dialog's payment is
     * confirmed.
     */
    public String userId;

    /**
     * The fragment must be created here, since initData reads "type" from the arguments and
     * getArguments would otherwise return null.
     */
    public static InteractiveMessageFrag newInstance(int type) {
        InteractiveMessageFrag fragment = new InteractiveMessageFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
        mAdapter = new InteractiveMessageAdapter(values, type);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
        mRecycler.setBackgroundColor(mActivity.getResources().getColor(com.lanlalor.xiubo.R.color.white));

        mHnMineBiz = new HnMineBiz(mActivity);
        mNearAppointmentBiz = new NearAppointmentBiz(mActivity);
        mHnMineBiz.setBaseRequestStateListener(this);
        mNearAppointmentBiz.setBaseRequestStateListener(this);
        // Results of this and every later request arrive through requestSuccess or requestFail on
        // this fragment.
        mHnMineBiz.getInteractiveMessageList(mPage, type);
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mLoading.setPadding(0, 0, 0, 0);
        mLoading.setOnReloadListener(this);

        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnMineBiz.getInteractiveMessageList(mPage, type);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request and is rolled back in requestFail if the
                // request fails.
                mPage = mPage + 1;
                mHnMineBiz.getInteractiveMessageList(mPage, type);
            }
        });

        // Pulling on the empty view restarts from page 1, like a normal refresh.
        mLoading.setEmptyRefreshListener(mLoading, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnMineBiz.getInteractiveMessageList(mPage, type);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped user before opening their home page.
                userId=values.get(position).getUser_id();
                HnUserHomeActivity.luncher(mActivity, userId);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                userId=values.get(position).getUser_id();
                // Any child click records userId, but only the copy button starts the WX lookup.
                if (view.getId() == com.lanlalor.xiubo.R.id.tvCopy) {
                    mNearAppointmentBiz.getWX(userId);
                }
            }
        });
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String urlAction, String tag, Object result) {
        // A detached fragment drops the result.
        if (null == mActivity) {
            return;
        }
        // The refresh indicator and empty-view refresh are ended for every action, including the
        // WX calls.
        mActivity.closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        if (urlAction.equals("/user/profile/interactList")) {
            InteractiveMessageModel messageModel = (InteractiveMessageModel) result;
            // Page 1 replaces the list and later pages append to it.
            if (mPage == 1){
                values.clear();
                values.addAll(messageModel.getD().getItems());
            }else {
                values.addAll(messageModel.getD().getItems());
            }

            if (values.size() == 0){
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            }else {
                mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            }

            mAdapter.notifyDataSetChanged();
            // Pull modes are set from the current page and the total page count in the reply.
            HnUiUtils.setRefreshMode(mRefresh, mPage, messageModel.getD().getPagetotal());
        } else if (urlAction.equals("/user/profile/getWx")) {
            WxInfoModel wxInfoModel = (WxInfoModel) result;
            // err 0 shows the returned WX in a dialog directly.
            if (wxInfoModel.getD().getErr()==0){
                NearAppointmentDialog.newInstanceShowWx(wxInfoModel.getD().getWx()).show(mActivity.getSupportFragmentManager(),"");
            }else if (wxInfoModel.getD().getErr()==1){ //未上传微信号
                mActivity.openActivity(WriteWxActivity.class);
            }
            else if (wxInfoModel.getD().getErr()==2){ //需要解锁微信号
                // The unlock dialog shows the cost and the user's current coin balance; confirming
                // pays for userId, and the reply comes back as the payWx action.
                NearAppointmentDialog dialog = NearAppointmentDialog.newInstanceLookWx("" + wxInfoModel.getD().getCost(), UserManager.getInstance().getUser().getUser_coin());
                dialog.setClickListen(new NearAppointmentDialog.DialogListener() {
                    @Override
                    public void onDelete() {
                    }

                    @Override
                    public void onChat() {
                    }

                    @Override
                    public void onPayForWX() {
                        mNearAppointmentBiz.payWX(userId);
                    }

                    @Override
                    public void onGoSendGift() {
                    }
                });
                dialog.show(mActivity.getSupportFragmentManager(),"");
            }
            else if (wxInfoModel.getD().getErr()==3){ //钻石不够
                NearAppointmentDialog.newInstanceLackOfBalance("" + wxInfoModel.getD().getCost(), UserManager.getInstance().getUser().getUser_coin()).show(mActivity.getSupportFragmentManager(),"");
            }
            else if (wxInfoModel.getD().getErr()==4){ //用户未上传微信号
                HnToastUtils.showToastShort("该用户未填写微信号");
            }

        }else if ("/user/profile/payWx".equals(urlAction)){
            // A successful payment reply carries the WX, which is shown at once.
            WxInfoModel wxInfoModel = (WxInfoModel) result;
            HnToastUtils.showToastShort("支付成功");
            NearAppointmentDialog.newInstanceShowWx(wxInfoModel.getD().getWx()).show(mActivity.getSupportFragmentManager(),"");
        }
    }

    @Override
    public void requestFail(String urlAction, int loadType, String msg) {

        // These run for every failed action, so a failed WX lookup also ends the refresh and may
        // show the no-network view.
        mActivity.closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        // Only a failed later list page steps mPage back, so the next load-more asks for the same
        // page again.
        if ("/user/profile/interactList".equals(urlAction) && mPage > 1) {
            mPage = mPage - 1;
        }

        // loadType 2 shows the no-network view; any other failure keeps the list visible, and msg
        // is shown as a toast either way.
        if (loadType == 2){
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        }else {
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        }

        HnToastUtils.showToastShort(msg);
    }

    @Override
    public void onReload(View v) {
        // Reload shows the loading state and restarts from the first page.
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mPage = 1;
        mHnMineBiz.getInteractiveMessageList(mPage, type);
    }
}
