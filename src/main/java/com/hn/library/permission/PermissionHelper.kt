/*
 * Checks, requests and interprets Android runtime permissions for either a Fragment or an
 * Activity, using one request code fixed at construction (1043 by default). Each
 * requestPermissions overload returns true without asking when every permission is granted and
 * needs no rationale. Otherwise it asks for the whole list passed in. The result handlers turn the
 * grant array into PermissionStatus callbacks, and the fragment and activity versions report
 * differently.
 */
package com.hn.library.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class  PermissionHelper(private val permissionCode: Int = 1043) {

    fun requestPermissions(fragment: Fragment, vararg permissions: String): Boolean {

        // A permission still counts as needed if it is granted but the system says to show a
        // rationale.
        val needRequestPermissions = permissions.toList().toMutableList().filter {
            ContextCompat.checkSelfPermission(fragment.context!!, it) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(fragment.activity!!, it)
        }
        val granted = needRequestPermissions.isEmpty()

        if (!granted) {
            // The full array is requested, not only the filtered ones, and results come back to
            // the fragment's onRequestPermissionsResult.
            fragment.requestPermissions(permissions, permissionCode)
        }
        return granted
    }

    /**
     * @param activity The activity contain the call.
     * @param permissions Permission will to require, it should define or use Manifest.permission.
     * @return true: the permission have authority,  false: look the callback.
     */
    fun requestPermissions(activity: Activity, vararg permissions: String): Boolean {
        val needRequestPermissions = permissions.toList().toMutableList().filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        val granted = needRequestPermissions.isEmpty()

        if (!granted) {
            activity.requestPermissions(permissions, permissionCode)
        }
        return granted
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray, callback: (status: PermissionStatus) -> Unit) {

        var allGranted = true
        // One callback per denied permission: NEVER_ASK_AGAIN when no rationale should be shown,
        // DECLINED otherwise. GRANTED fires only when none was denied.
        for ((index, permission) in permissions.withIndex()) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                allGranted = false
                //拒绝
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    //如果没有勾选"不再提醒"就为true，"不再提醒"则代表false
                    callback(PermissionStatus.NEVER_ASK_AGAIN)
                } else if (permissions.contains(permission)) {
                    callback(PermissionStatus.DECLINED)
                }
            }
        }
        if (allGranted) {
            callback(PermissionStatus.GRANTED)
        }
    }

    fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray, callback: (status: PermissionStatus) -> Unit) {

        var allGranted = true

        // Stops at the first denied permission. A never-ask-again denial gives NEVER_ASK_AGAIN
        // then DECLINED, any other denial gives only DECLINED, and all granted gives one GRANTED.
        for ((index, permission) in permissions.withIndex()) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                allGranted = false
                //拒绝
                if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                    //如果没有勾选"不再提醒"就为true，"不再提醒"则代表false
                    callback(PermissionStatus.NEVER_ASK_AGAIN)
                }

                break
            }
        }
        if (allGranted) {
            callback(PermissionStatus.GRANTED)
        } else {
            callback(PermissionStatus.DECLINED)
        }
    }
}
