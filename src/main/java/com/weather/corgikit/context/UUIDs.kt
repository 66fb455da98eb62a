/*
 * Holds one optional identifier string, defaulting to null, that UUIDsJsonAdapter reads and
 * writes.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UUIDs(val airlyticsObfuscated: String? = null)
