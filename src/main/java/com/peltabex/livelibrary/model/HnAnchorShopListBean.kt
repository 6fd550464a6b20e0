/*
 * Response model for an anchor's goods list: data holds one DataBean per product. Counts, ids and
 * prices arrive as strings, so callers convert them before doing arithmetic or comparisons.
 * RemarkBean describes a per-anchor model price, but DataBean keeps remark as a String, so
 * RemarkBean is only filled when parsed separately.
 */
package com.peltabex.livelibrary.model

import com.hn.library.http.BaseResponseModel

class HnAnchorShopListBean : BaseResponseModel() {


    /**
     * msg : 操作成功
     */

    var msg: String? = null
    var data: List<DataBean>? = null

    class DataBean {
        /**
         * browseNum : 1
         * createTime : 2020-05-15T21:16:48
         * goodsDetail : 无尘黏除尘纸香港地区无尘纸黏尘纸动力无尘黏除尘纸香港地区无尘纸黏尘纸动力无尘黏除尘纸香港地区无尘纸黏尘纸动力无尘黏除尘纸香港地区无尘纸黏尘纸动力无尘黏除尘纸香港地区无尘纸黏尘纸动力无尘黏除尘纸香港地区无尘纸黏尘纸无尘黏除尘纸香港地区无尘纸黏尘纸无尘黏除尘纸香港地区无尘纸黏尘纸无尘黏除尘纸香港地区无尘纸黏尘纸
         * goodsName : 无尘黏除尘纸香港地区无尘纸黏尘纸
         * id : 4
         * price : 0.01
         * soldNum : 11
         * stockNum : 1
         * updateTime : 2020-04-24T15:41:06
         */

        var browseNum: String? = null
        var createTime: String? = null
        var goodsDetail: String? = null
        var goodsName: String? = null
        var goodsVideo: String? = null
        var id: String? = null
        var imgMain: String? = null
        /**
         * Text such as 0.01, so it must be parsed before any price calculation.
         */
        var price: String? = null
        var soldNum: String? = null
        var stockNum: String? = null
        var updateTime: String? = null
        /**
         * -1 marks a state that the response never supplied.
         */
        var state = -1
        /**
         * Nullable yet starts at -1, so callers have to treat both null and -1 as having no group.
         */
        var groupId: Int? = -1
        var remark: String? = null


    }

    /**
     * Its fields match a goods model priced for one anchor and are all text.
     */
    class RemarkBean {
        var anchorUserId: String? = null
        var createTime: String? = null
        var goodsId: String? = null
        var id: String? = null
        var modelId: String? = null
        var modelPrice: String? = null
        var updateTime: String? = null
    }

}
