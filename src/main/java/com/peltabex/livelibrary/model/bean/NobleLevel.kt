/*
 * Immutable holder for one noble tier's opening and renewal prices, duration, logo, name, status
 * texts and its list of NoblePower entries.
 */
package com.peltabex.livelibrary.model.bean

import java.io.Serializable

/**
 * Implements Serializable so whole instances can be serialized; both cost fields are strings,
 * while the renewal protection price is an Int.
 */
data class NobleLevel(
    val noble_config_cost: String, // 开通爵位价格
    val noble_config_day: Int,
    val noble_config_id: Int, // 开通爵位id,开通时带上
    val noble_config_logo: String, // 爵位logo
    val noble_config_name: String, // 爵位名称
    val noble_config_renew_cost: String,
    val noble_config_renew_prote: Int, // 续费保级爵位价格
    val noble_power: MutableList<NoblePower>,
    val noble_status: String,
    val noble_text: String,
    val noble_time: String
) : Serializable
