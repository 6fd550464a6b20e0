/*
 * Shows a two-column grid of market cars and lets the user open a car's details or buy it.
 * initView builds the grid around the values list, which the adapter shares, and then asks
 * MarketBiz for the car list. MarketBiz reports back through the request-state callbacks, and
 * requestSuccess tells the two requests apart by url. A car list keeps only entries whose status
 * is "Y". A completed purchase shows a toast, posts a PayOkEvent on the default EventBus and opens
 * MarketPackageActivity. Tapping a child view asks for confirmation before buying, and tapping the
 * item opens CarDetailActivity.
 */
package com.lanlalor.xiubo.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.market.CarDetailActivity;
import com.lanlalor.xiubo.activity.market.MarketPackageActivity;
import com.lanlalor.xiubo.adapter.MarketAdapter;
import com.lanlalor.xiubo.biz.market.MarketBiz;
import com.lanlalor.xiubo.model.CarMarketModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.model.PayOkEvent;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.CommDialog;
import com.hn.library.view.GridSpacingItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MarketFragment extends BaseFragment implements BaseRequestStateListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rvCarMarket)
    public RecyclerView mRecyclerView;
    public MarketAdapter mAdapter;
    public MarketBiz marketBiz;
    /**
     * The same list instance is handed to MarketAdapter, so changes made here appear once
     * notifyDataSetChanged is called.
     */
    public ArrayList<CarMarketModel.DBean> values = new ArrayList<>();
    /**
     * User id of the logged-in user, sent with every purchase request.
     */
    public String mOwnId;

    public static MarketFragment getInstance() {
        return new MarketFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_market;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 12dp is converted to pixels for the gaps; the span count 2 given to the decoration must
        // match the GridLayoutManager's span count below.
        int spacingPx = HnUtils.dip2px(mActivity, 12);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, spacingPx, true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mAdapter = new MarketAdapter(values);
        mRecyclerView.setAdapter(mAdapter);

        marketBiz = new MarketBiz(mActivity);
        marketBiz.setBaseRequestStateListener(this);
        // The car list is requested only here, once per view creation; the reply arrives in
        // requestSuccess.
        marketBiz.getCarList();

        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        mOwnId = UserManager.getInstance().getUser().getUser_id();
    }

    @Override
    public void initData() {

    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String tag, Object obj) {
        if (url.equals("/user/car/list")) {
            CarMarketModel models = ((CarMarketModel) obj);
            // only cars with status "Y" are listed
            for (CarMarketModel.DBean model : models.getD()) {
                // The constant comes first, so an entry with a null status is skipped instead of
                // throwing.
                if ("Y".equals(model.getStatus())) {
                    // Matching entries are appended to the list the adapter already holds.
                    values.add(model);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (url.equals("buyCar")) {
            HnToastUtils.showToastShort("购买成功");
            // Any subscriber to PayOkEvent on the default bus is told that a payment went through.
            EventBus.getDefault().post(new PayOkEvent());
            mActivity.openActivity(MarketPackageActivity.class);
        }
    }

    @Override
    public void requestFail(String url, int errorCode, String errorMsg) {
        // A failure of either request only shows the message; the grid is left as it was.
        HnToastUtils.showToastShort(errorMsg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog asks whether to pay with the wallet; only the right button sends buyCar, and
        // the left button does nothing here.
        new CommDialog.Builder(mActivity)
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        // position is captured from the click, so the car bought is the one at
                        // that index when the button is pressed.
                        marketBiz.buyCar(mOwnId, values.get(position).getId());
                    }

                    @Override
                    public void leftClick() {

                    }
                })
                .setTitle("提示")
                .setContent("确定使用钱包支付？")
                .build()
                .show();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CarDetailActivity.launcher(mActivity, values.get(position).getId());
    }
}
