/*
 * Carries a bid's string map with an optional job, receive timestamp, errors and invalid bidders.
 */
package com.weather.helios.ssps.prebid

import com.weather.util.datetime.TimeProvider
import kotlinx.coroutines.Job

/**
 * bidReceivedTime defaults to TimeProvider.millis, read at each construction.
 */
data class PreBid(
    val map: Map<String, String>,
    val monitorExpJob: Job? = null,
    val exp: Int = 600,
    val bidReceivedTime: Long = TimeProvider.millis,
    val errors: String? = null,
    val invalidBidders: Set<String> = emptySet()
)
