/*
 * Response model for an address list: data holds one DataBean per saved address, with every text
 * field nullable because any key may be absent from the payload.
 */
package com.peltabex.livelibrary.model

import com.hn.library.http.BaseResponseModel

class HnAddressListBean : BaseResponseModel() {


    /**
     * msg : 操作成功
     */

    var msg: String? = null
    var data: List<DataBean>? = null

    class DataBean {
        /**
         * city : 汕头市
         * createTime : 2020-06-12T11:58:21
         * isDefault : true
         * county : 金平区
         * id : 8
         * province : 广东省
         * updateTime : 2020-06-12T11:58:21
         */

        var address: String? = null
        var city: String? = null
        var createTime: String? = null
        /**
         * Stays false unless the response sets it, so an address counts as non-default by default.
         */
        var isDefault = false
        var county: String? = null
        /**
         * -1 marks an id that was never filled in, since real ids in the sample are positive.
         */
        var id = -1
        var phone: String? = null
        var province: String? = null
        var receiver: String? = null
        var updateTime: String? = null
        var userId: String? = null
    }
}
