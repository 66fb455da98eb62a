/*
 * Holds one allergy entry, where riskLevel is required and the three strings may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Allergy(
    public val date: String?,
    public val day: String?,
    public val riskLevel: Int,
    public val riskLevelColor: String?
)
