/*
 * Hands a guard fans response to its fragment's setData, but drops it when the fragment is no
 * longer added or the body is null.
 */
package com.peltabex.livelibrary.ui.fragment

import com.hn.library.http.NetObserver
import com.peltabex.livelibrary.model.GuardFansModel

class GuardFansObserver(val fragment: GuardFragmentList) : NetObserver<GuardFansModel>() {
    override fun onSuccess(t: GuardFansModel?) {
        if (!fragment.isAdded) {
            return
        }
        t?.apply {
            fragment.setData(this)
        }
    }
}
