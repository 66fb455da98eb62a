/*
 * Carries a category name and id plus a background colour name and code; any field missing from
 * the input decodes to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class VideoInterestsViewData(
    val categoryName: String? = null,
    val categoryId: String? = null,
    val backgroundColorName: String? = null,
    val backgroundColorCode: String? = null,
)
