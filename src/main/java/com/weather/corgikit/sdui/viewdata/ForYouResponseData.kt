/*
 * Models the top-level response: a user id, the total and returned result counts, version and
 * process strings, and a list of items whose entries may be null. Every property defaults to null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouResponseData(
    @Json(name = "user_id")
    val userId: String? = null,
    @Json(name = "total_results")
    val totalResults: Int? = null,
    @Json(name = "returned_results")
    val returnedResults: Int? = null,
    @Json(name = "api_version")
    val apiVersion: String? = null,
    @Json(name = "process_info")
    val processInfo: String? = null,
    val items: List<ForYouItem?>? = null
)
