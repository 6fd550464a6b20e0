/*
 * Response model for a goods item's model list: data holds one DataBean per model, with its name,
 * price text, stock and price range.
 */
package com.peltabex.livelibrary.model

import com.hn.library.http.BaseResponseModel

class HnSearchListBean : BaseResponseModel() {


    /**
     * data : [{"modelName":"2","price":"0.01","id":14,"goodsId":"5"},{"modelName":"1","price":"0.03","id":15,"goodsId":"5"}]
     * msg : 操作成功
     */

    var msg: String? = null
    var data: List<DataBean>? = null

    class DataBean {
        /**
         * modelName : 2
         * price : 0.01
         * id : 14
         * goodsId : 5
         */
        var modelName: String? = null
        /**
         * A number, while price is text, so the two may differ in format.
         */
        var modelPrice: Double? = 0.0
        var price: String? = null
        var id = -1
        var goodsId: String? = null
        var soldNum: String? = null
        var stockNum: Int? = 0
        /**
         * -1.0 means no maximum price was supplied, and minPrice uses the same sentinel.
         */
        var maxPrice: Double? = -1.0
        var minPrice: Double? = -1.0


    }
}
