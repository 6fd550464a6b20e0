/*
 * Wraps runtime permission requests for a FragmentActivity behind a headless fragment that
 * receives the system result. autoPermission finds or adds that fragment and asks only when some
 * permission is missing. It returns the fragment's PostCard so callers can chain granted, declined
 * and never callbacks. When everything is already granted, the card is marked so granted runs its
 * block at once. Otherwise the fragment fires the stored callbacks when the result arrives and
 * then clears them.
 */
package com.hn.library.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionGranter(private val activity: FragmentActivity) {

    companion object {
        /** Fragment tag for identification */
        val TAG = PermissionGranter::class.java.simpleName
    }

    /**
     * Requests the permissions that are not granted yet; if all are granted, the card fires its granted callback at once.
     */
    fun autoPermission(vararg permissions: String): PostCard {
        // The card belongs to the shared fragment, so the callbacks set on it are the ones the
        // result handler later reads.
        val card = getPermissionFragment().postCard
        if (!hasPermission(*permissions)) {
            card.isRequest = false
            requestPermission(*permissions)
        } else {
            card.isRequest = true
        }
        return card
    }

    private fun hasPermission(vararg permissions: String): Boolean {
        // Maps each permission to whether it is granted and looks for the first false: [granted,
        // denied] gives false, and an empty list gives true.
        return permissions.map {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }.firstOrNull { !it } ?: true
    }

    /**
     * Request permissions defined in manifest for specific actions.
     */
    private fun requestPermission(vararg permissions: String) {
        val fragment = getPermissionFragment()
        fragment.helper.requestPermissions(fragment, *permissions)
    }

    private fun getPermissionFragment(): PermissionFragment {
        var fragment = activity.supportFragmentManager.findFragmentByTag(TAG) as? PermissionFragment
        if (fragment == null) {
            fragment = PermissionFragment()
            // Committed now so the fragment is attached before requestPermission uses it for the
            // request.
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        }
        return fragment
    }

    class PermissionFragment : Fragment() {
        var postCard = PostCard(false)
        var helper = PermissionHelper()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Retained so the fragment and its PostCard survive activity recreation while the
            // request is pending.
            retainInstance = true
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // A denied permission can fire both never and declined here, since the helper reports
            // NEVER_ASK_AGAIN before DECLINED.
            postCard.isRequest = true
            helper.onRequestPermissionsResult(this, requestCode, permissions, grantResults) {
                when (it) {
                    PermissionStatus.GRANTED -> postCard.granted

                    PermissionStatus.DECLINED -> postCard.declined

                    PermissionStatus.NEVER_ASK_AGAIN -> postCard.never

                    else -> null

                }?.invoke()
            }
            // Callbacks are cleared after each result so a later request starts with no leftover
            // handlers.
            postCard.isRequest = false
            postCard.granted = null
            postCard.declined = null
            postCard.never = null
        }
    }

    class PostCard(var isRequest: Boolean) {

        var granted: (() -> Unit)? = null

        var declined: (() -> Unit)? = null

        var never: (() -> Unit)? = null

        fun granted(block: () -> Unit): PostCard {
            granted = block
            // Permissions already granted: run right away
            if (isRequest) {
                block.invoke()
                granted = null
            }
            return this
        }

        fun declined(block: () -> Unit): PostCard {
            declined = block
            return this
        }

        fun never(block: () -> Unit): PostCard {
            never = block
            return this
        }
    }
}
