/*
 * Wraps a notification list that defaults to empty rather than null.
 */
package com.weather.Weather.ups

data class UpsxNotifications(
    val notifications: List<UpsxNotification> = emptyList()
)
