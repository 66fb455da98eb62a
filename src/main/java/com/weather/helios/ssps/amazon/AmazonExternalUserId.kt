package com.weather.helios.ssps.amazon

/**
 * One entry for Amazon's externalUserIds list.
 */
data class AmazonExternalUserId(
    val source: String,
    val uniqueId: String,
    val atype: Int?,
    val ext: Map<String, String>? = null,
    val inserter: String? = null,
    val matcher: String? = null,
    val mm: Int? = null
)
