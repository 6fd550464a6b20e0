/*
 * Holds one user's noble membership record together with its ConfigArr, and every field has a
 * default.
 */
package com.peltabex.livelibrary.model.bean

/**
 * Can be built with no arguments; the expire and join times are -1L when not supplied.
 */
data class NobleListModel(
    val config_arr: ConfigArr = ConfigArr(),
    val noble_config_id: String = "", // 爵位等级
    val noble_expire_time: Long = -1L, // 爵位过期时间
    val noble_id: String = "",
    val noble_join_time: Long = -1L, // 加入爵位的时间
    val user_avatar: String = "",
    val user_id: String = "",
    val user_nickname: String = ""
)
