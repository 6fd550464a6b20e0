/*
 * Response model for an Alipay payment request whose payload d is kept as a raw string, not parsed
 * into an object. Bean also wraps a single string d. DBean holds the separate WeChat-style payment
 * fields (appid, prepayid, sign and so on) and is not referenced by either d.
 */
package com.peltabex.livelibrary.model

import com.google.gson.annotations.SerializedName
import com.hn.library.http.BaseResponseModel

/**
 * 拉取支付宝支付接口获取返回实体类
 */
class HnAliPayShopModle : BaseResponseModel() {

    /**
     * Read as text, so any structured content must be parsed by the caller.
     */
    var d: String? = null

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

        var d: String? = null
    }

    class DBean {
        var appid: String? = null
        var noncestr: String? = null
        var prepayid: String? = null
        var order_id: String? = null
        var partnerid: String? = null
        @SerializedName("package") //因为package为java的关键字所以用这个
        var packageX: String? = null
        var sign: String? = null
        /**
         * Held as an Int, so a seconds value like 1584954678 fits, and it reads 0 when absent.
         */
        var timestamp = 0
    }
}
