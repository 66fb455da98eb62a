/*
 * Holds the batch entries and a group size that defaults to 3, and picks the ad slots for a page
 * key.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchFetchConfigData(
    @Json(name = "batch")
    val batch: List<BatchConfig> = listOf(),
    @Json(name = "groupSize")
    val groupSize: Int = 3
) {
    /**
     * Returns adSlots of the first entry whose pageKey, compiled as a case-insensitive regex,
     * matches anywhere in pageKey; e.g. "today" matches "Home/TODAY". Null-pattern entries are
     * skipped, null means no match, and an invalid pattern throws.
     */
    fun getAdSlots(pageKey: String): List<String>? {
        val matchingBatchConfig = batch.find { config ->
            config.pageKey?.let { pattern ->
                pageKey.contains(Regex(pattern, RegexOption.IGNORE_CASE))
            } ?: false
        }

        if (matchingBatchConfig != null) {
            return matchingBatchConfig.adSlots
        }
        return null
    }
}
