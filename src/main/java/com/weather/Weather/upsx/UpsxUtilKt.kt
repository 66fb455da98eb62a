/*
 * Helpers for account sync. One maps the app's unit enum to the network UnitType; the others build
 * a readable text listing of notification subscriptions for debugging.
 */
@file:JvmName("UpsxUtilKt")

package com.weather.Weather.upsx

import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.net.UpsxAlertType
import com.weather.baselib.util.units.UnitType

/**
 * ENGLISH, METRIC and HYBRID map to the network value of the same name, and any other UnitType
 * falls back to ENGLISH.
 */
fun UnitType.toUpsxUnitType() = when(this) {
    UnitType.ENGLISH -> com.weather.Weather.upsx.net.UnitType.ENGLISH
    UnitType.METRIC -> com.weather.Weather.upsx.net.UnitType.METRIC
    UnitType.HYBRID -> com.weather.Weather.upsx.net.UnitType.HYBRID
    else -> com.weather.Weather.upsx.net.UnitType.ENGLISH
}

/**
 * Lists enabled entries under an Enabled: heading, then disabled ones under Disabled:, one line
 * each in input order. An empty list yields only the two headings.
 */
fun getNotificationListDebugString(notifications: List<UpsxNotification>, locationIdToCityName: (String) -> String): String = buildString {
    append("Enabled:").append("\n")
    notifications.filter { it.enabled }.forEach {
        append(getNotificationDebugString(it, locationIdToCityName))
    }
    append("\n").append("Disabled:").append("\n")
    notifications.filter { !it.enabled }.forEach {
        append(getNotificationDebugString(it, locationIdToCityName))
    }
}

private fun getNotificationDebugString(it: UpsxNotification, locationIdToCityName: (String) -> String): String =
    "UpsxNotification[id=${it.notificationId}, type=${it.typeId}/${UpsxAlertType.fromId(it.typeId)}, " +
            "enabled=${it.enabled}, location=${locationIdToCityName(it.locationId)}, isFollowMe=${it.isFollowMe}\n"
