/*
 * Serializable holder of optional language, units and geocode strings, each defaulting to null
 * when absent.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
public data class HomeScreenWidgetParams(
    val language: String? = null,
    val units: String? = null,
    val geocode: String? = null)
