/*
 * Shows the user's backpack of cars and pretty accounts and lets one of each be set as the
 * default. getInitData builds the list and adapter and requests the backpack; requestSuccess
 * handles responses by URL, replacing the list for "/user/store/myPack" and, for the two
 * set-default URLs, moving the default flag to the tapped row. That row index goes from
 * onItemChildClick into MarketBiz and comes back as the callback data, so values must not be
 * reordered while a set-default request is in flight. A title-bar action opens the expense record
 * screen.
 */
package com.lanlalor.xiubo.activity.market;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.MyPackageAdapter;
import com.lanlalor.xiubo.biz.market.MarketBiz;
import com.lanlalor.xiubo.model.MarketPackageModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

import java.util.ArrayList;

/**
 * @Description: 市场 背包
 */
public class MarketPackageActivity extends BaseActivity implements BaseRequestStateListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    public MarketBiz marketBiz;
    /**
     * Cars and pretty accounts share this list and are told apart by source_type "1" or "2";
     * is_default holds "1" or "0" as a string.
     */
    public ArrayList<MarketPackageModel.DBean> values = new ArrayList<>();
    public MyPackageAdapter mAdapter;


    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_market_package;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("我的背包", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
        // Right-hand title action that opens the expense record list.
        setRightListener("消费记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MarketExpenseCalendarActivity.class);
            }
        });
        // Sets the right title action's text colour to white.
        tvImmersionRight.setTextColor(getResources().getColor(com.lanlalor.xiubo.R.color.white));
    }

    /**
     * 获取背包数据
     */
    public void getData() {
        // A single unpaged request; each success replaces the whole list.
        marketBiz.getCarPackage();
    }

    @Override
    public void getInitData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycler.setHasFixedSize(true);
        marketBiz = new MarketBiz(mActivity);
        marketBiz.setBaseRequestStateListener(this);
        mHnLoadingLayout.setEmptyImage(com.lanlalor.xiubo.R.drawable.icon_empty);
        mAdapter = new MyPackageAdapter(values);
        // Child clicks drive the use buttons, while the item click handler is empty.
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);
        getData();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String message, Object data) {
        // Skips the update if the activity reference is gone.
        if (null == mActivity) return;
        if (url.equals("/user/store/myPack")) {
            mActivity.closeRefresh(mRefresh);
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
            MarketPackageModel model = (MarketPackageModel) data;
            // No paging here, so every list response clears the old rows before adding the new
            // ones.
            values.clear();
            values.addAll(model.getD());
            mAdapter.notifyDataSetChanged();
            if (values.size() == 0) {
                mHnLoadingLayout.setStatus(HnLoadingLayout.EMPTY);
            }
        } else if ("/user/car/setCar".equals(url)) {
            // The data is cast to the row index that onItemChildClick passed to useCar.
            int pos = (Integer) data;
            for (int i = 0; i < values.size(); i++) {
                MarketPackageModel.DBean defaultCar = values.get(i);
                // Clears the default flag only among cars, so the default pretty account is left
                // as it is.
                if (defaultCar.getIs_default().equals("1")&& defaultCar.getSource_type().equals("1")){
                    values.get(i).setIs_default("0");
                }
            }
            // Marks the tapped row last: with cars at rows 0 (default) and 2, tapping row 2 leaves
            // row 0 at "0" and row 2 at "1".
            values.get(pos).setIs_default("1");
            mAdapter.notifyDataSetChanged();
        } else if ("/user/nicenumber/set".equals(url)) {
            int pos = (Integer) data;
            for (int i = 0; i < values.size(); i++) {
                MarketPackageModel.DBean nc = values.get(i);
                // Same reset as for cars, limited to pretty accounts (source_type "2").
                if (nc.getIs_default().equals("1")&& nc.getSource_type().equals("2")){
                    values.get(i).setIs_default("0");
                }
            }
            values.get(pos).setIs_default("1");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFail(String url, int errorNo, String strMsg) {
        if (null == mActivity) return;
        // Closes the refresh on any failure; a failed set-default leaves the flags unchanged.
        mActivity.closeRefresh(mRefresh);
        if (url.equals("/user/store/myPack")) {
            // For the list request, error number 2 shows no network and any other code shows the
            // empty state rather than an error.
            if (errorNo == 2) {
                mActivity.setLoadViewState(HnLoadingLayout.NO_NETWORK, mHnLoadingLayout);
            } else {
                mActivity.setLoadViewState(HnLoadingLayout.EMPTY, mHnLoadingLayout);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The car button sends the row's car_id and the pretty-account button sends its user_id,
        // each along with the row position that comes back in requestSuccess.
        if (view.getId() == com.lanlalor.xiubo.R.id.tvUse) {
            marketBiz.useCar(values.get(position).getCar_id(), position);
        }else if (view.getId() == com.lanlalor.xiubo.R.id.tvUsePA) {
            marketBiz.usePrettyAccount(values.get(position).getUser_id(),position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
