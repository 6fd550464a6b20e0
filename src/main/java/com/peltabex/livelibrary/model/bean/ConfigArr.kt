/*
 * Five string fields for a name, two logos, an avatar frame and its image, all defaulting to
 * empty.
 */
package com.peltabex.livelibrary.model.bean

data class ConfigArr(
    val noble_config_avatar_frame: String = "",
    val noble_config_avatar_frame_img: String = "",
    val noble_config_logo: String = "",
    val noble_config_logo_small: String = "",
    val noble_config_name: String = ""
)
