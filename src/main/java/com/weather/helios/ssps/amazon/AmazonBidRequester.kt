/*
 * Requests an Amazon bid for an optional ad slot, which may return null.
 */
package com.weather.helios.ssps.amazon

import com.weather.helios.config.AdSlot

interface AmazonBidRequester {
    val adSlot: AdSlot?
    suspend fun request(): AmazonBidResponse?
}
