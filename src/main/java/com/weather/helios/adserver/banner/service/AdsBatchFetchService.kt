/*
 * Declares the contract for fetching ads for a page key in chunks, exposing a Boolean flow,
 * clearing that page's cache and testing slot names.
 */
package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.Flow

interface AdsBatchFetchService {
    var defaultBatchfetchSize: Int
    val batchFetchCompletedFlow: Flow<Boolean>

    suspend fun fetchAds(pageKey: String, chunkSize: Int = defaultBatchfetchSize)

    suspend fun removeAllCacheForPageKey(pageKey: String)

    fun isBatchFetchSlot(slotName: String): Boolean
}
