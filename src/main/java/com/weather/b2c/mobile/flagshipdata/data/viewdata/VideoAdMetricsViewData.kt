/*
 * Serializable holder of adconfigid, adzone and pagecode strings, each decoding as null when
 * absent from input.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class VideoAdMetricsViewData(
    val adconfigid: String? = null,
    val adzone: String? = null,
    val pagecode: String? = null
)
