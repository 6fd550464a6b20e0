/*
 * Adds to the shared response base a paged list of contributor entries, each holding a consume
 * amount, level, avatar, nickname and sex.
 */
package com.peltabex.livelibrary.model

import com.hn.library.http.BaseResponseModel

class PkContriModel : BaseResponseModel() {
    var d = DBean()

    class DBean {
        var next = 0
        var page = 0
        var pagesize = 0
        var pagetotal = 0
        var prev = 0
        var total = 0
        var items: ArrayList<ItemsBean> = arrayListOf()

        class ItemsBean {
            // These non-null defaults let an unfilled entry read as zero consume, level one and a
            // fixed nickname.
            var consume: String = "0"
            var level: String = "1"
            var user_avatar: String = ""
            var user_nickname: String = "\u865a\u4f4d\u4ee5\u5f85"
            var user_sex: String = "1"
        }
    }
}
