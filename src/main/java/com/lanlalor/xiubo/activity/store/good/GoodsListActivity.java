/*
 * Lists the items of one store. launch() puts the store id into the intent under "id", and
 * onCreateNew() reads it back into mShopId and wires the title bar's add button to
 * CreateGoodActivity. getInitData() then requests the list for that id through StoreGoodBiz and
 * receives it in a NetObserver.
 */
package com.lanlalor.xiubo.activity.store.good;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.store.StoreGoodBiz;
import com.lanlalor.xiubo.model.StoreGoodModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.NetObserver;
import com.hn.library.http.RxHelper;

public class GoodsListActivity extends BaseActivity {

    /**
     * Store id taken from the "id" extra; it is null when the screen is started without that
     * extra, and that null is passed on to the request.
     */
    public String mShopId;
    public static void launch(Context context,String id) {

        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        HnUiUtils.setImmersion(this);
        setImmersionTitle("商品管理", true);
        setRightListener("新增", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CreateGoodActivity.launch(mActivity);
            }
        });
        mShopId = getIntent().getStringExtra("id");
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_refresh_recycle;
    }

    @Override
    public void getInitData() {

        // Uses mShopId, which only onCreateNew() fills in, so this must run after it.
        StoreGoodBiz.getGoodsList(mShopId).compose(RxHelper.io_main())
            .compose(bindUntilEvent())
            .subscribe(new NetObserver<StoreGoodModel>() {

                @Override
                public void onNext(StoreGoodModel storeGoodModel) {
                    super.onNext(storeGoodModel);
                }
            });
    }
}
