/*
 * Groups six optional string values under activity, geocode, duration, window-start and sort
 * names, for kotlinx serialization.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so decoding succeeds when any subset of keys is absent.
 */
@Serializable
data class BestTimesParams(
    val activity : String? = null,
    val geocode : String? = null,
    val activitydurmin : String? = null,
    val windowdurmin : String? = null,
    val windowstartutc : String? = null,
    val sort : String? = null
)
