/*
 * Serializable parameter holder for one optional district string, null when not given.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class FluTypeBreakdownParams(
    val viewedLocationAdminDistrict: String? = null
)
