/*
 * Decodes the current observation, which only wraps advisory info read from the lowercase
 * advisoryinfo key.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class TropicalStormCurrentObs(
    @SerialName("advisoryinfo")
    public val advisoryInfo: TropicalStormAdvisoryInfo? = null,
)
