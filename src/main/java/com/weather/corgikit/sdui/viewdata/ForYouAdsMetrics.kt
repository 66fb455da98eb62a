/*
 * Holds three optional ad metric strings; Moshi generates its JSON adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouAdsMetrics(
    val adconfigid: String? = null,
    val adzone: String? = null,
    val pagecode: String? = null,
)
