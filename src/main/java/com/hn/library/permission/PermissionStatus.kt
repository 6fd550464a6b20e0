package com.hn.library.permission

/**
 * The outcome passed to the result callbacks. NEVER_ASK_AGAIN means the permission was denied and
 * no rationale would be shown.
 */
enum class PermissionStatus {
    /** Permission granted */
    GRANTED,

    /** Permission denied */
    DECLINED,

    /** User mark never prompt again */
    NEVER_ASK_AGAIN
}
