/*
 * Groups seven optional strings that mirror the device and locale fields of the exposure event.
 */
package com.weather.corgikit.analytics.implementation

data class ExposureEventContext(
    val deviceType: String?,
    val osName: String?,
    val osVersion: String?,
    val platform: String?,
    val language: String?,
    val country: String?,
    val versionName: String?,
)
