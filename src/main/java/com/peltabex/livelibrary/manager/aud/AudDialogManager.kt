/*
 * Declares an empty class that holds no state and has no methods.
 */
package com.peltabex.livelibrary.manager.aud

class AudDialogManager {

}
