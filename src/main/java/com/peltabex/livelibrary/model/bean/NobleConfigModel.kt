/*
 * A response holding a required list of NobleLevel entries, with no default, and marked
 * Serializable.
 */
package com.peltabex.livelibrary.model.bean

import com.hn.library.http.BaseResponseModel

import java.io.Serializable

data class NobleConfigModel(
    val d: List<NobleLevel>
) : BaseResponseModel(),Serializable
