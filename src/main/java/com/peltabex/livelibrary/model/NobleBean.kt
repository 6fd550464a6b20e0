/*
 * Carries a type, a message text and an optional nested record naming a gift by id, name and
 * colour.
 */
package com.peltabex.livelibrary.model

import com.peltabex.livelibrary.model.bean.Colour

class NobleBean {

    var type: String? = null

    var msg:String? = null

    var data: DataBean? = null

    class DataBean {
         var live_gift_id: String? = null
        var colour: Colour? = null
         var live_gift_name: String? = null
    }
}
