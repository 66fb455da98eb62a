package com.weather.corgikit.analytics.hightouchcontract

/**
 * Lookups the contract needs that are not plain values of AnalyticsContextRepository.
 */
interface ContractResolver {
    /** Node name for the given reference. */
    suspend fun nodeName(reference: Any?): String?

    /** IAB content code for the given value. */
    suspend fun iabContent(iab: Any?): String?

    /** Module position for the given reference. */
    suspend fun modulePosition(reference: Any?): Int?

    /** Ad unit and zone for an ad slot name. */
    suspend fun adUnitAndZone(slotName: String): String?
}
