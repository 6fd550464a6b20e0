/*
 * Lists the signed-in user's stores and lets them delete, edit, open goods for, or call a store.
 * Responses from StoreBiz fill the shared values list that the adapter displays. A fetch runs on
 * resume, on reload and on a REFRESH_MY_STORE bus event; the last two also reset the page to 1.
 * Child-view clicks on items are routed by view id. A delete is confirmed in a dialog and applied
 * to the local list only after the server call succeeds. The activity registers with EventBus in
 * onCreateNew and unregisters in onDestroy.
 */
package com.lanlalor.xiubo.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.store.good.GoodsListActivity;
import com.lanlalor.xiubo.adapter.MyStoreAdapter;
import com.lanlalor.xiubo.biz.store.StoreBiz;
import com.lanlalor.xiubo.dialog.PhoneDialog;
import com.lanlalor.xiubo.model.StoreListModel;
import com.lanlalor.xiubo.model.bean.Store;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.NetException;
import com.hn.library.http.NetObserver;
import com.hn.library.http.RxHelper;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommonDialog;
import com.imlibrary.R;
import com.peltabex.livelibrary.model.event.HnLiveEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStoreListActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseQuickAdapter.OnItemChildClickListener  {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoading;
    public MyStoreAdapter mAdapter;
    /**
     * Decides in onNext whether a response replaces or extends the list. This class only ever sets
     * it to 1, so each response replaces the list.
     */
    public int mPage = 1;
    /**
     * Backing list shared with the adapter. Each change is followed by notifyDataSetChanged.
     */
    public ArrayList<Store> values = new ArrayList<>();
    /**
     * Current user's id, read once at create and sent with every list request.
     */
    public String userId;

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_refresh_recycle;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("我的店铺", true);
        setRightListener("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.openActivity(PublishDiscStoreActivity.class);
            }
        });
        // Assumes a signed-in user is present in UserManager.
        userId = UserManager.getInstance().getUser().getUser_id();
        mLoading.setOnReloadListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MyStoreAdapter(values);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Pull-to-refresh is switched off, so loads come only from resume, reload or the bus
        // event.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the front, e.g. after adding or editing a
        // store in PublishDiscStoreActivity.
        getMyStores(mPage,userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HnLiveEvent event) {
        // Other event types are ignored.
        if (event.getType().equals("REFRESH_MY_STORE")) {
            mPage = 1;
            getMyStores(1,userId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onReload(View v) {
        mPage = 1;
        getMyStores(1,userId);
    }


    private void getMyStores(int page, String userId) {
        StoreBiz.getMyStores(page, userId)
                .compose(RxHelper.<StoreListModel>io_main())
                .compose(this.<StoreListModel>bindUntilEvent())
                .subscribe(new NetObserver<StoreListModel>() {
                    @Override
                    public void onNext(StoreListModel storeListModel) {
                        super.onNext(storeListModel);
                        mActivity.done();
                        mActivity.closeRefresh(mRefresh);
                        mLoading.finishEmptyRefresh();

                        // Page 1 replaces the list; any other page appends to it.
                        if (mPage == 1) {
                            values.clear();
                            values.addAll(storeListModel.getD().getItems());
                        } else {
                            values.addAll(storeListModel.getD().getItems());
                        }
                        // An empty result shows the empty state instead of the list.
                        if (values.size() == 0)
                            mLoading.setStatus(HnLoadingLayout.EMPTY);
                        else
                            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof NetException) {
                            mActivity.done();
                            mActivity.closeRefresh(mRefresh);
                            mLoading.finishEmptyRefresh();
                            // A NetException with code 2 shows the no-network state, and any other
                            // code shows the error state. Other throwables are only logged.
                            if (2 == ((NetException) e).getCode())
                                mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
                            else
                                mLoading.setStatus(HnLoadingLayout.ERROR);
                        }
                        HnLogUtils.e(Log.getStackTraceString(e));
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == com.lanlalor.xiubo.R.id.mTvDelete) { // 删除
            final Store store = values.get(position);
            new CommonDialog.Builder(mActivity)
                    .setClickListen(new CommonDialog.TwoSelDialog() {
                        @Override
                        public void rightClick() {
                            // Uses the store captured when the dialog opened, both for the
                            // request and for the later local removal.
                            StoreBiz.deleteStore(store.getId())
                                    .compose(RxHelper.<BaseResponseModel>io_main())
                                    .compose(MyStoreListActivity.this.<BaseResponseModel>bindUntilEvent())
                                    .subscribe(new NetObserver<BaseResponseModel>() {
                                        @Override
                                        public void onNext(BaseResponseModel model) {
                                            super.onNext(model);
                                            // The list and empty state change only after the
                                            // server call succeeds; without an onError override
                                            // here, a failure leaves the list as it was.
                                            values.remove(store);
                                            mAdapter.notifyDataSetChanged();
                                            if (values.size() == 0) {
                                                mLoading.setStatus(HnLoadingLayout.EMPTY);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void leftClick() {

                        }
                    })
                    .setContent("是否删除该店铺？")
                    .build()
                    .show();
        } else if (view.getId() == com.lanlalor.xiubo.R.id.tvEditStore || view.getId() == com.lanlalor.xiubo.R.id.cv) {
            Intent intent = new Intent(mActivity, PublishDiscStoreActivity.class);
            intent.putExtra("storeId",values.get(position).getId());
            mActivity.startActivity(intent);
        }else if(view.getId()==com.lanlalor.xiubo.R.id.tv_goods){
            // Opens the goods list for the tapped store's id.
            GoodsListActivity.launch(this,values.get(position).getId());
        }else {
            // Any other child view acts as the call action. It needs a primary phone; the second
            // phone is passed as is.
            if (!TextUtils.isEmpty(values.get(position).getPhone())) {
                PhoneDialog.newInstance(values.get(position).getPhone(),values.get(position).getPhone2()).show(mActivity.getSupportFragmentManager(), "");
            } else {
                HnToastUtils.showToastShort("店家没有设置电话");
            }
        }
    }
}
