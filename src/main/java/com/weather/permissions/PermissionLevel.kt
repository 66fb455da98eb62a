package com.weather.permissions

/**
 * The level a runtime permission is granted at. For location: all the time (background included),
 * only while the app is in use, denied, or denied with "don't ask again"; Unknown until first read.
 * Permissions without a background level (notifications) use AllowAllTheTime for granted.
 */
sealed class PermissionLevel {
    object AllowAllTheTime : PermissionLevel() {
        override fun toString() = "AllowAllTheTime"
    }

    object OnlyWhileUsingTheApp : PermissionLevel() {
        override fun toString() = "OnlyWhileUsingTheApp"
    }

    object Denied : PermissionLevel() {
        override fun toString() = "Denied"
    }

    object DoNotAskAgain : PermissionLevel() {
        override fun toString() = "DoNotAskAgain"
    }

    object Unknown : PermissionLevel() {
        override fun toString() = "Unknown"
    }

    /** Denied, whether or not the system will ask again. */
    fun isDenied(): Boolean = this == Denied || this == DoNotAskAgain

    fun isOnlyWhileInUse(): Boolean = this == OnlyWhileUsingTheApp

    fun isAllowAllTheTime(): Boolean = this == AllowAllTheTime

    fun isAnyLevelAllowed(): Boolean = this == AllowAllTheTime || this == OnlyWhileUsingTheApp
}
