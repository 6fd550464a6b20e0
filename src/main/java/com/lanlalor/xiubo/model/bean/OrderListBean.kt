/*
 * Holds a parsed order-list response: the inherited base response fields plus a nullable list of
 * order records, each a flat set of mutable properties filled by whatever deserializer creates it.
 */
package com.lanlalor.xiubo.model.bean

import com.hn.library.http.BaseResponseModel

class OrderListBean : BaseResponseModel() {
    /**
     * Stays null until a response fills it, so readers must handle both null and an empty list.
     */
    var data: List<DataBean>? = null

    class DataBean {
        var buyerId: String? = null
        var buyerImg: String? = null
        var buyerNickname: String? = null
        var closedTime: String? = null
        var createTime: String? = null
        var expireTime: String? = null
        var expressNo: String? = null
        var expressUrl: String? = null
        /**
         * Numeric ids and codes default to 0 when absent; the rest are nullable strings, including
         * amounts, counts and times.
         */
        var goodsId = 0
        var goodsImg: String? = null
        var goodsModelId: String? = null
        var goodsModelName: String? = null
        var goodsName: String? = null
        var id = 0
        var isDelete: String? = null
        var num: String? = null
        var orderNo: String? = null
        var payMoney: String? = null
        var payTime: String? = null
        var payType: String? = null
        var price: String? = null
        var receiveTime: String? = null
        var returnGoodsExpressUrl: String? = null
        var returnState = 0
        var returnType = 0
        var sellerId: String? = null
        var sellerImg: String? = null
        var sellerNickname: String? = null
        var sendTime: String? = null
        var sender: String? = null
        var state = 0
        var updateTime: String? = null
    }
}
