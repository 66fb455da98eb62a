/*
 * Serializable holder of five optional carousel settings; each defaults to null, so
 * kotlinx.serialization accepts JSON that leaves any of them out.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class ContentSyndicationCarouselParams(
    val channel: String? = null,
    val territory: String? = null,
    val geocode: String? = null,
    val radius: Double? = null,
    val language: String? = null,
)
