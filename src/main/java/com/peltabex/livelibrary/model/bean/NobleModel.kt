/*
 * Response model that extends BaseResponseModel with a payload d.
 */
package com.peltabex.livelibrary.model.bean

import com.hn.library.http.BaseResponseModel

/**
 * d is nullable but defaults to a new Bean.
 */
data class NobleModel(val d: Bean? = Bean()) : BaseResponseModel()
