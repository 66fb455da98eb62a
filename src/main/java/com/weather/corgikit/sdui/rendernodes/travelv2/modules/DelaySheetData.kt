/*
 * Groups nullable delay details: IATA code, delay in seconds, reason and shares; asOfTime and
 * captionKey default to null.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDelayShares

data class DelaySheetData(
    val iataCode: String?,
    val delaySeconds: Int?,
    val reason: String?,
    val shares: ChicletDelayShares?,
    val asOfTime: String? = null,
    val captionKey: String? = null,
)
