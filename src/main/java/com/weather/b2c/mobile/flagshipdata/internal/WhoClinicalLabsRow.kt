package com.weather.b2c.mobile.flagshipdata.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row of the WHO/NREVSS clinical labs file (WHO_CLINICAL_LABS_PATH): a region's flu test counts
 * and shares for one week, all as the file's text.
 */
@Serializable
data class WhoClinicalLabsRow(
    @SerialName("REGION_TYPE") val regionType: String? = null,
    @SerialName("REGION") val region: String? = null,
    @SerialName("YEAR") val year: String? = null,
    @SerialName("WEEK") val week: String? = null,
    @SerialName("TOTAL_SPECIMENS") val totalSpecimens: String? = null,
    @SerialName("TOTAL_A") val totalA: String? = null,
    @SerialName("TOTAL_B") val totalB: String? = null,
    @SerialName("PERCENT_POSITIVE") val percentPositive: String? = null,
    @SerialName("PERCENT_A") val percentA: String? = null,
    @SerialName("PERCENT_B") val percentB: String? = null,
)
