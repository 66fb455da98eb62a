/*
 * Helpers that map alert types to text keys and delivery-time strings, and that edit the app
 * state's list of always-show notification ids. The add and remove helpers build new immutable
 * lists from copies and return them without writing back to AppState. getAlertDeliveryTimeText
 * checks that list first, then falls back to a subscription's scheduled hour, which selectedTime
 * picks and formattedTimeInAmPm renders.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.context.AppState
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.allHiddenSchedule
import com.weather.upsx.model.allSchedule
import com.weather.upsx.model.defaultScheduledTime
import com.weather.util.datetime.DateFormatters
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Appends the key to a copy, then dedupes through a set that keeps first-seen order, so re-adding
 * a present id changes nothing: [a, b] plus a gives [a, b], plus c gives [a, b, c].
 */
fun AppState.addAlwaysShowForType(alertType: AlertType): ImmutableList<String> =
    alwaysShowNotificationIds
        .toMutableList()
        .apply {
            add(alertType.key)
        }.toSet()
        .toImmutableList()

/**
 * Gives each type its own key, unlike getTitle, which folds weather and government types into
 * shared keys. The when has no else branch, so a new AlertType value will not compile until it
 * gets a key here.
 */
fun AlertType.alertName(): String =
    when (this) {
        AlertType.LIGHTNING -> "Notifications:lighningNearby"
        AlertType.REAL_TIME_RAIN -> "Notifications:realTimeRain"
        AlertType.FLUX -> "Notifications:changingConditions"
        AlertType.FLU -> "Notifications:fluRisk"
        AlertType.DAILY_DIGEST -> "Notifications:dailyForecast"
        AlertType.DAILY_PRECIP -> "Notifications:dailyPrecipForecast"
        AlertType.NEWS -> "Notifications:breakingNews"
        AlertType.POLLEN -> "Weather:pollen"
        AlertType.WEB_EMAIL -> "Notifications:topStories"
        AlertType.CUSTOM -> "Notifications:custom"
        AlertType.HEAVY_THUNDERSTORMS -> "Notifications:thunderstorms"
        AlertType.HEAVY_RAIN -> "Notifications:heavyRain"
        AlertType.HEAVY_SNOW -> "Notifications:heavySnow"
        AlertType.ICE -> "Notifications:icyConditions"
        AlertType.THUNDERSTORM -> "Notifications:thunderstorm"
        AlertType.WINTER_PRECIP -> "Notifications:winterPrecipitation"
        AlertType.AIR_QUALITY -> "Weather:airQuality"
        AlertType.AVALANCHE -> "Notifications:avalanche"
        AlertType.RAIN_FLOOD -> "Notifications:rainFlood"
        AlertType.TEMPERATURE -> "Weather:temperature"
        AlertType.WIND -> "Weather:wind"
        AlertType.EXTREME_HEAT -> "Notifications:extremeHeat"
        AlertType.EXTREME_COLD -> "Notifications:extremeCold"
        AlertType.HIGH_WIND -> "Notifications:highWinds"
        AlertType.VISIBILITY -> "Weather:visibility"
        AlertType.DENSE_FOG -> "Notifications:denseFog"
        AlertType.COASTAL -> "Notifications:coastal"
        AlertType.MISCELLANEOUS -> "Notifications:miscellaneous"
        AlertType.ROUTINE, AlertType.FLIGHTREMINDER -> ""
    }

/**
 * A null type makes the lookup key null, which matches no stored id, so the result is false.
 */
fun AppState.alwaysShowAlertType(alertType: AlertType?): Boolean = alwaysShowNotificationIds.contains(alertType?.key)

/**
 * Keeps today's date in the device zone and replaces only hour and minute; the hour must be 0 to
 * 23 and the minute 0 to 59, or withHour/withMinute throw. Upper-casing with Locale.ROOT keeps the
 * result independent of the device locale's casing rules.
 */
fun formattedTimeInAmPm(
    timeInHour: Int,
    timeInMinutes: Int = 0,
): String =
    DateFormatters.Localized.Hmm_or_hmm_a_lowerCase
        .toText(ZonedDateTime.now(ZoneId.systemDefault()).withHour(timeInHour).withMinute(timeInMinutes))
        .uppercase(Locale.ROOT)

fun getAlertDeliveryTimeText(
    alert: AlertsInLocation?,
    appState: AppState?,
): String? {
    // The always-show check runs first, so it wins over any schedule; with no app state it is
    // skipped.
    val deviceCanDeliverAnytime = appState != null && appState.alwaysShowAlertType(alert?.alertType)
    if (deviceCanDeliverAnytime) {
        return "Notifications:alwaysShow"
    }
    // Holds the subscription, not an AlertType; its type field is checked against the schedule
    // lists below.
    val alertType = alert?.alertSubscription

    // A time is shown only for an alert with an id whose subscription type is in allSchedule and
    // not in allHiddenSchedule; every other case yields null.
    return if (alert?.alertId != null && alertType != null &&
        !allHiddenSchedule().contains(alertType.type) &&
        allSchedule().contains(alertType.type)
    ) {
        formattedTimeInAmPm(alertType.selectedTime())
    } else {
        null
    }
}

/**
 * Uses the first scheduled hour, else the type's first default hour, else 0; an empty list acts
 * like null. Hours [7, 19] give 7, and no hours with no defaults give 0, which formats as hour
 * zero.
 */
fun AlertSubscription.selectedTime(): Int =
    schedule.hours?.firstOrNull() ?: type.defaultScheduledTime().firstOrNull() ?: 0

/**
 * Removes only the first matching id from a copy and does not dedupe; a null type removes nothing.
 * Lists built through addAlwaysShowForType hold each id once, so one removal clears it.
 */
fun AppState.removeAlwaysShowForType(alertType: AlertType?): ImmutableList<String> =
    this.alwaysShowNotificationIds
        .toMutableList()
        .apply {
            this.remove(alertType?.key)
        }.toImmutableList()

/**
 * Groups eight significant-weather types and ten government types under two shared keys; every
 * other type returns the same key as alertName.
 */
fun AlertType.getTitle(): String =
    when (this) {
        AlertType.LIGHTNING -> {
            "Notifications:lighningNearby"
        }

        AlertType.REAL_TIME_RAIN -> {
            "Notifications:realTimeRain"
        }

        AlertType.FLUX -> {
            "Notifications:changingConditions"
        }

        AlertType.FLU -> {
            "Notifications:fluRisk"
        }

        AlertType.DAILY_DIGEST -> {
            "Notifications:dailyForecast"
        }

        AlertType.DAILY_PRECIP -> {
            "Notifications:dailyPrecipForecast"
        }

        AlertType.NEWS -> {
            "Notifications:breakingNews"
        }

        AlertType.POLLEN -> {
            "Weather:pollen"
        }

        AlertType.WEB_EMAIL -> {
            "Notifications:topStories"
        }

        AlertType.CUSTOM -> {
            "Notifications:custom"
        }
        // Significant weather types share one text.
        AlertType.HEAVY_THUNDERSTORMS,
        AlertType.HEAVY_RAIN,
        AlertType.HEAVY_SNOW,
        AlertType.ICE,
        AlertType.EXTREME_HEAT,
        AlertType.EXTREME_COLD,
        AlertType.HIGH_WIND,
        AlertType.DENSE_FOG,
        -> {
            "Notifications:significantWeather"
        }

        AlertType.THUNDERSTORM,
        AlertType.WINTER_PRECIP,
        AlertType.AIR_QUALITY,
        AlertType.AVALANCHE,
        AlertType.RAIN_FLOOD,
        AlertType.TEMPERATURE,
        AlertType.WIND,
        AlertType.VISIBILITY,
        AlertType.COASTAL,
        AlertType.MISCELLANEOUS,
        -> {
            "Notifications:governmentAlerts"
        }
        // No display text for these types.
        AlertType.FLIGHTREMINDER,
        AlertType.ROUTINE,
        -> {
            ""
        }
    }

/**
 * Uses the same grouping as getTitle with description keys; CUSTOM returns the same key as its
 * title.
 */
fun AlertType.getDescription(): String =
    when (this) {
        AlertType.LIGHTNING -> {
            "Notifications:lightningNearbyDescription"
        }

        AlertType.REAL_TIME_RAIN -> {
            "Notifications:realtimeRainDescription"
        }

        AlertType.FLUX -> {
            "Notifications:changingConditionsDescription"
        }

        AlertType.FLU -> {
            "Notifications:fluRiskDescription"
        }

        AlertType.DAILY_DIGEST -> {
            "Notifications:dailyForecastDescription"
        }

        AlertType.DAILY_PRECIP -> {
            "Notifications:dailyPrecipForecastDescription"
        }

        AlertType.NEWS -> {
            "Notifications:breakingNewsDescription"
        }

        AlertType.POLLEN -> {
            "Notifications:pollenDescription"
        }

        AlertType.WEB_EMAIL -> {
            "Notifications:topStoriesDescription"
        }

        AlertType.CUSTOM -> {
            "Notifications:custom"
        }
        // Significant weather types share one text.
        AlertType.HEAVY_THUNDERSTORMS,
        AlertType.HEAVY_RAIN,
        AlertType.HEAVY_SNOW,
        AlertType.ICE,
        AlertType.EXTREME_HEAT,
        AlertType.EXTREME_COLD,
        AlertType.HIGH_WIND,
        AlertType.DENSE_FOG,
        -> {
            "Notifications:significantWeatherDescription"
        }

        AlertType.THUNDERSTORM,
        AlertType.WINTER_PRECIP,
        AlertType.AIR_QUALITY,
        AlertType.AVALANCHE,
        AlertType.RAIN_FLOOD,
        AlertType.TEMPERATURE,
        AlertType.WIND,
        AlertType.VISIBILITY,
        AlertType.COASTAL,
        AlertType.MISCELLANEOUS,
        -> {
            "Notifications:governmentIssuedAlertsDescription"
        }
        // No display text for these types.
        AlertType.FLIGHTREMINDER,
        AlertType.ROUTINE,
        -> {
            ""
        }
    }
