/*
 * Pairs required alert metadata with an optional immutable list of alerts.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class HeadlineAlertsInstanceData(
    val metadata: HeadlineAlertsMetaData,
    val alerts: ImmutableList<Alert>?,
)
