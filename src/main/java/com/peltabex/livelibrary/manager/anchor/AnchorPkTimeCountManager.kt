/*
 * Holds one lazily created AnchorPkTimeCountManager, which as yet has no members. get() returns it
 * through a getter that creates it on first access.
 */
package com.peltabex.livelibrary.manager.anchor

/**
 * 主播端PK计时管理者
 */
public class AnchorPkTimeCountManager {
     companion object{
          private var instance: AnchorPkTimeCountManager? = null
               get() {
                    // The check and the assignment are unsynchronized, so concurrent first calls
                    // could create separate instances.
                    if (field == null) {
                         field = AnchorPkTimeCountManager()
                    }
                    return field
               }

          fun  get():AnchorPkTimeCountManager
          {
               return instance!!
          }
     }

}
