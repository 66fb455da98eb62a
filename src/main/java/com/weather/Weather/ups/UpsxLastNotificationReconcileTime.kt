package com.weather.Weather.ups

/**
 * Stores the time of the last notification reconcile.
 */
data class UpsxLastNotificationReconcileTime(val lastNotificationReconcileTime: Long)
