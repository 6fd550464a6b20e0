/*
 * Adds to the shared response base an optional record with the string fields coin and c.
 */
package com.peltabex.livelibrary.model

import com.hn.library.http.BaseResponseModel

class RedCoinBean : BaseResponseModel() {


    var d: DataBean? = null

    class DataBean {

        var coin: String? = null
        var c: String? = null
    }
}
