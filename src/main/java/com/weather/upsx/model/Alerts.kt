/*
 * Decides which alert types run on a schedule and builds the default schedule parts that
 * AlertSubscription uses when none is given. Every helper takes the same scheduled flag, so a type
 * that is not scheduled gets null days, hours and time zone together. Fixed lists group the alert
 * types, and a culture check compares a subscription with a device language.
 */
package com.weather.upsx.model

import com.weather.upsx.internal.repository.service.upsx.model.toAlertLocale
import com.weather.upsx.internal.repository.service.upsx.model.toCulture
import java.util.TimeZone

/**
 * Membership here is the scheduled flag passed to the helpers below; POLLEN, FLUX and FLU are
 * scheduled even though they are not in allSchedule.
 */
internal val scheduledAlerts = setOf(
    AlertType.DAILY_DIGEST,
    AlertType.DAILY_PRECIP,
    AlertType.POLLEN,
    AlertType.FLUX,
    AlertType.FLU
)

fun AlertType.startTime(): Int = when (this) {
    AlertType.DAILY_DIGEST -> 6
    AlertType.DAILY_PRECIP -> 5
    else                   -> 0
}

fun AlertType.endTime(): Int = when (this) {
    AlertType.DAILY_DIGEST, AlertType.DAILY_PRECIP -> 10
    else                                           -> 0
}

/**
 * A null receiver falls to the else branch and yields listOf(0).
 */
fun AlertType?.defaultScheduledTime(): List<Int> = when (this) {
    AlertType.DAILY_DIGEST -> listOf(8)
    AlertType.DAILY_PRECIP -> listOf(6)
    AlertType.POLLEN       -> listOf(9)
    AlertType.FLUX         -> listOf(12, 20)
    AlertType.FLU          -> listOf(7)
    else                   -> listOf(0)
}

/**
 * A scheduled alert gets all seven days, 0 through 6.
 */
internal fun scheduledDays(isScheduled: Boolean): List<Int>? = when (isScheduled) {
    true -> (0..6).toList()
    false -> null
}

/**
 * Uses the same hours for each type as defaultScheduledTime; FLUX gives two entries, 12 and 20.
 */
internal fun scheduleHours(isScheduled: Boolean, alertType: AlertType): List<Int>? = when (isScheduled) {
    true -> {
        when (alertType) {
            AlertType.DAILY_DIGEST -> listOf(8)
            AlertType.DAILY_PRECIP -> listOf(6)
            AlertType.POLLEN       -> listOf(9)
            AlertType.FLUX         -> listOf(12, 20)
            AlertType.FLU          -> listOf(7)
            else                   -> listOf(0)
        }
    }
    false -> null
}

/**
 * Reads the default zone at call time, so a subscription built after the default changes gets the
 * new zone.
 */
internal fun getTimeZone(isScheduled: Boolean): TimeZone? = when (isScheduled) {
    true -> java.util.TimeZone.getDefault()
    false -> null
}

fun allGovernment() = listOf(
    AlertType.AIR_QUALITY,
    AlertType.AVALANCHE,
    AlertType.COASTAL,
    AlertType.MISCELLANEOUS,
    AlertType.RAIN_FLOOD,
    AlertType.TEMPERATURE,
    AlertType.THUNDERSTORM,
    AlertType.VISIBILITY,
    AlertType.WIND,
    AlertType.WINTER_PRECIP
)

fun allSchedule() = listOf(AlertType.DAILY_DIGEST, AlertType.DAILY_PRECIP)

fun allSevere() = listOf(
    AlertType.HEAVY_THUNDERSTORMS,
    AlertType.HEAVY_RAIN,
    AlertType.HEAVY_SNOW,
    AlertType.ICE,
    AlertType.EXTREME_HEAT,
    AlertType.EXTREME_COLD,
    AlertType.HIGH_WIND,
    AlertType.DENSE_FOG
)

fun allHiddenSchedule() = listOf(
    AlertType.POLLEN,
    AlertType.FLUX,
    AlertType.FLU
)

/**
 * A null culture matches any language; otherwise the language goes through toAlertLocale and
 * toCulture and must equal the stored culture.
 */
fun AlertSubscription.hasCultureOf(deviceLanguage: String): Boolean {
    return culture == null || culture == deviceLanguage.toAlertLocale().toCulture()
}
