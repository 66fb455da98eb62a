/*
 * Adds typed lookups to a WebAdEvent's data, each returning null when the event has no data and
 * otherwise passing the key to the matching common reader.
 */
package com.weather.helios.mobile.monitoring.web

import com.weather.helios.mobile.monitoring.common.boolean
import com.weather.helios.mobile.monitoring.common.number
import com.weather.helios.mobile.monitoring.common.string
import com.weather.helios.mobile.webview.WebAdEvent

fun WebAdEvent.boolean(key: String): Boolean? = data?.boolean(key)

fun WebAdEvent.number(key: String): Double? = data?.number(key)

fun WebAdEvent.string(key: String): String? = data?.string(key)
