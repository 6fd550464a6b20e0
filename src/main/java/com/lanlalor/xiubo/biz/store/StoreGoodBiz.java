/*
 * Requests the goods list for one shop by sending shop_id to the goods endpoint with a GET, and
 * returns an Observable mapped to StoreGoodModel for the caller to subscribe to.
 */
package com.lanlalor.xiubo.biz.store;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.NetMap;
import com.hn.library.http.RequestParams;
import com.lanlalor.xiubo.model.StoreGoodModel;

import io.reactivex.Observable;

public class StoreGoodBiz {

    public static Observable getGoodsList(String shopId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shop_id", shopId);
        return HnHttpUtils.getRequest("/shop/goods/getMyShopList", requestParams, "/shop/goods/getMyShopList").map(new NetMap<>(StoreGoodModel.class));
    }
}
