package com.weather.Weather.ups

import com.weather.Weather.push.alertmessages.BaseAlertMessage

/**
 * An object of this class provides access to the starting configuration values for the default alerts.
 */
@androidx.annotation.Keep public data class UpsxAlerts(val alerts: List<BaseAlertMessage> = emptyList())
