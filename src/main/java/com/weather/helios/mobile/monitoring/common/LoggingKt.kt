/*
 * Log tag for monitoring code; the meta tag derived from it is "helios-monitoring".
 */
@file:JvmName("LoggingKt")

package com.weather.helios.mobile.monitoring.common

internal const val TAG = "helios"
internal val META_TAGS = listOf("${TAG}-monitoring")
