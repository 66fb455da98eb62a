package com.weather.Weather.upsx

import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.Weather.upsx.net.UnitType
import androidx.annotation.VisibleForTesting
import com.weather.util.DataUnits
import com.weather.baselib.util.units.UnitType as UpsxUnits

/**
 * The type shows both the raw id and its mapped constant, so an unmapped id reads as "/UNKNOWN".
 * Each entry ends with a newline.
 */
private fun getNotificationDebugString(notification: UpsxNotification, locationIdToCityName: (String) -> String) =
        "UpsxNotification[id=${notification.notificationId}, type=${notification.typeId}/${UpsxAlertType.fromId(notification.typeId)}, enabled=${notification.enabled}, " +
                "location=${notification.locationId?.let(locationIdToCityName)}, isFollowMe=${notification.isFollowMe}\n"

fun getNotificationListDebugString(notifications: List<UpsxNotification>, locationIdToCityName: (String) -> String): String =
        buildString {
            // Filters the list twice, so every enabled entry is printed before any disabled one,
            // each keeping input order. An empty list prints only the two headings.
            append("Enabled:\n")
            notifications.filter { it.enabled }.forEach { append(getNotificationDebugString(it, locationIdToCityName)) }
            append("\nDisabled:\n")
            notifications.filter { !it.enabled }.forEach { append(getNotificationDebugString(it, locationIdToCityName)) }
        }

/**
 * This exhaustive when stops compiling if the source enum gains a constant.
 */
fun UpsxUnits.toUpsxUnitType() = when (this) {
    UpsxUnits.ENGLISH -> UnitType.ENGLISH
    UpsxUnits.HYBRID -> UnitType.HYBRID
    UpsxUnits.METRIC -> UnitType.METRIC
}

/**
 * Matches on abbreviation. A null or unrecognised value gives null.
 */
fun toUpsxUnitType(unit: String?): UnitType? = when (unit) {
    UpsxUnits.ENGLISH.abbreviation -> UnitType.ENGLISH
    UpsxUnits.METRIC.abbreviation -> UnitType.METRIC
    UpsxUnits.HYBRID.abbreviation -> UnitType.HYBRID
    else -> null
}

/**
 * The default is evaluated on each call that omits it, so it follows the current unit setting.
 */
fun toUpsxUnitTypeWithDefault(unit: String?, default: UnitType = DataUnits.getCurrentUnitType().toUpsxUnitType()): UnitType =
        toUpsxUnitType(unit) ?: default

/**
 * Entry point to the app's u/PS-X account: one shared repository, the logged-out (device) account
 * built on it, and helpers that run a block with the device account on the repository's coroutine
 * scope.
 */
object Upsx {

    @VisibleForTesting
    internal var defaultRepository: UpsxRepository? = null

    /**
     * Created once, under this object's lock, on first use.
     */
    @get:JvmStatic
    @get:JvmName("getRepository")
    internal val repository: UpsxRepository
        get() = synchronized(this) {
            defaultRepository ?: UpsxRepository().also { defaultRepository = it }
        }

    /**
     * A new logged-out account on the shared repository on each call.
     */
    @JvmStatic
    fun getLoggedOutAccount(): UpsxAccount.LoggedOutAccount = UpsxAccount.LoggedOutAccount(repository)

    /**
     * Runs the action with the logged-out account.
     */
    fun withLoggedOutDeviceAccount(action: suspend (UpsxAccount.LoggedOutAccount) -> Unit) =
        UpsxRepository.withCoroutine {
            action(getLoggedOutAccount())
        }

    /**
     * Logs the device in and runs the action with the logged-in device account; when the login
     * fails nothing runs.
     */
    fun withLoggedInDeviceAccount(action: suspend (UpsxAccount.LoggedInDeviceAccount) -> Unit) =
        UpsxRepository.withCoroutine {
            getLoggedOutAccount().logInDevice()?.let { action(it) }
        }
}
