/*
 * Shared log tag and meta tag list for these settings.
 */
package com.weather.helios.mobile.config

const val TAG = "helios"
val META_TAGS = listOf("helios-config")
