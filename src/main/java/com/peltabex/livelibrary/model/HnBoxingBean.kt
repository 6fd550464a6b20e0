/*
 * Response model for a user's gift boxes, implementing Serializable so it can be passed whole
 * between components. d carries the counts of new and earlier boxes, the most recent earlier box,
 * the newest box and the follow flag. Every nested type is Serializable too, because Java
 * serialization of d fails on any object it reaches that is not. LastBoxBean and NewBoxBean have
 * identical fields, so the same display code can read either one.
 */
package com.peltabex.livelibrary.model

import com.hn.library.http.BaseResponseModel
import java.io.Serializable

class HnBoxingBean : BaseResponseModel(), Serializable {


    /**
     * code : 1
     * msg : 查询用户宝箱情况成功！
     */

    var d: DataBean? = null

    class DataBean : Serializable {
        /**
         * new_count : 2
         * last_count : 0
         * is_follow : 1
         */

        var new_count: Int? = null
        var last_count: Int? = null
        var last_box: LastBoxBean? = null
        var new_box: NewBoxBean? = null
        /**
         * A string, not a number, so compare it with "1" rather than 1.
         */
        var is_follow: String? = null

    }

    class LastBoxBean : Serializable {
        /**
         * gift_box_create_time : 2020-12-14 12:39:17
         * unlock_time : 2020-12-14 14:04:58
         * gift_box_id : 37
         * getbox_time : 2020-12-14 12:40:41
         * live_gift_name : 一令烟花
         * gift_status : 1 未开启：0，到期开启：1
         */

        var gift_box_create_time: String? = null
        var user_nickname: String? = null
        var user_id: String? = null
        var unlock_time: String? = null
        var user_avatar: String? = null
        var gift_box_id: String? = null
        var getbox_time: String? = null
        var live_gift_name: String? = null
        /**
         * Text, so compare it with "0" or "1" and not with integers.
         */
        var gift_status: String? = null
    }

    class NewBoxBean : Serializable {
        /**
         * gift_box_create_time : 2020-12-14 17:04:05
         * unlock_time :
         * gift_box_id : 38
         * getbox_time :
         * live_gift_name : 华腾致尚
         * gift_status : 0
         */

        var gift_box_create_time: String? = null
        var user_nickname: String? = null
        var user_id: String? = null
        /**
         * Can be an empty string for a box not yet unlocked, as the sample shows, so check for
         * blank, not only null.
         */
        var unlock_time: String? = null
        var user_avatar: String? = null
        var gift_box_id: String? = null
        var getbox_time: String? = null
        var live_gift_name: String? = null
        var gift_status: String? = null
    }
}
