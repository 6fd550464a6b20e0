/*
 * Carries one noble power record as a Serializable data class; its ids and sort field are typed
 * Any, so they accept any value.
 */
package com.peltabex.livelibrary.model.bean

import java.io.Serializable

data class NoblePower(
    val noble_config_id: Any,
    val noble_power_content: String,
    val noble_power_display: String,
    val noble_power_explain: String,
    val noble_power_explain_logo: String,
    val noble_power_id: Any,
    val noble_power_logo: String,
    val noble_power_sort: Any,
    val noble_power_title: String
): Serializable
