/*
 * Holds one lazily created AnchorDialogManager, which as yet has no members of its own. get()
 * reaches it through the creating getter.
 */
package com.peltabex.livelibrary.manager.anchor

/**
 * 主播端弹窗管理者
 */
public class AnchorDialogManager {

    companion object {
        private var instance: AnchorDialogManager? = null
            get() {
                // Creates the instance on first read, with no synchronization.
                if (field == null) {
                    field = AnchorDialogManager()
                }
                return field
            }

        fun get(): AnchorDialogManager {
            return instance!!
        }
    }


}
