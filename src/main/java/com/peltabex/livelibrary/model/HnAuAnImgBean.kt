/*
 * Response model for one product image lookup: data carries the goods name, an image path and a
 * nested GoodsBean. The nested object is read from the key goodsModelAnchor and links the anchor
 * user, the goods and a model with its price.
 */
package com.peltabex.livelibrary.model

import com.hn.library.http.BaseResponseModel

class HnAuAnImgBean : BaseResponseModel() {


    /**
     * data : {"goodsName":"酒","img":"goods/T402914921585379360.png","goodsModelAnchor":{"anchorUserId":"5","goodsId":"8","createTime":"2020-04-28T19:02:40","modelId":"1","id":"3","modelPrice":"11.00"}}
     * msg : 操作成功
     */

    var data: DataBean? = null

    class DataBean {
        /**
         * goodsName : 酒
         * img : goods/T402914921585379360.png
         * goodsModelAnchor : {"anchorUserId":"5","goodsId":"8","createTime":"2020-04-28T19:02:40","modelId":"1","id":"3","modelPrice":"11.00"}
         */

        var goodsName: String? = null
        /**
         * A relative path under goods/, not a full URL, as the sample shows.
         */
        var img: String? = null
        /**
         * The property name must match the JSON key goodsModelAnchor, while the type is GoodsBean.
         */
        var goodsModelAnchor: GoodsBean? = null

    }

    class GoodsBean {
        /**
         * anchorUserId : 5
         * goodsId : 8
         * createTime : 2020-04-28T19:02:40
         * modelId : 1
         * id : 3
         * modelPrice : 11.00
         */

        var anchorUserId: String? = null
        var goodsId: String? = null
        var createTime: String? = null
        var modelId: String? = null
        var id: String? = null
        /**
         * Kept as text such as 11.00, so two decimals survive untouched until parsed.
         */
        var modelPrice: String? = null
    }
}
