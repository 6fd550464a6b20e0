/*
 * Response model whose data field carries a single nullable string payload, extending
 * BaseResponseModel.
 */
package com.lanlalor.xiubo.model

import com.hn.library.http.BaseResponseModel

class FileUpDataBean : BaseResponseModel() {
    var data: String? = null
}
