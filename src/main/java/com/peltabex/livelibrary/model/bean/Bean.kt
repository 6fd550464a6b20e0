/*
 * Pairs an optional list of NobleListModel entries with a NobleStatus, both given defaults.
 */
package com.peltabex.livelibrary.model.bean

data class Bean(
    val list: List<NobleListModel>? = arrayListOf(),
    val noble_status: NobleStatus = NobleStatus()
)
