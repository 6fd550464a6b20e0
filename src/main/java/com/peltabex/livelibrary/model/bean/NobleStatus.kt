/*
 * Holds a noble status; every field has a default, and is_open starts at -1.
 */
package com.peltabex.livelibrary.model.bean

data class NobleStatus(
    val noble_config_logo: String = "",
    val status_text: String = "",
    val time: String = "",
    val is_open: Int = -1,
    val user_avatar: String = ""
)
