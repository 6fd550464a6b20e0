package com.peltabex.livelibrary.model

import com.google.gson.annotations.SerializedName
import com.hn.library.http.BaseResponseModel

/**
 * 获取微信支付所需的各个参数
 */
class HnWxPayShopModle : BaseResponseModel() {

    /**
     * d is parsed straight into DBean; Bean only wraps the same field.
     */
    var d: DBean? = null

    class Bean {
        /**
         * appid : YOUR_WX_APP_ID
         * noncestr : NONCE_STR
         * prepayid : PREPAY_ID
         * order_id : 85955812839952384
         * partnerid : YOUR_PARTNER_ID
         * package : Sign=WXPay
         * sign : SIGN
         * timestamp : 1584954678
         */

        var d: DBean? = null
    }

    class DBean {
        /**
         * appid : YOUR_WX_APP_ID
         * noncestr : NONCE_STR
         * prepayid : PREPAY_ID
         * order_id : 85955812839952384
         * partnerid : YOUR_PARTNER_ID
         * package : Sign=WXPay
         * sign : SIGN
         * timestamp : 1584954678
         */

        var appid: String? = null
        var noncestr: String? = null
        var prepayid: String? = null
        /**
         * Kept as a string because the sample 85955812839952384 overflows Int.
         */
        var order_id: String? = null
        var partnerid: String? = null
        /**
         * The JSON key stays "package"; only the Kotlin name is packageX.
         */
        @SerializedName("package") //因为package为java的关键字所以用这个
        var packageX: String? = null
        var sign: String? = null
        /**
         * The sample 1584954678 fits below Int.MAX_VALUE, 2147483647.
         */
        var timestamp = 0
    }
}
