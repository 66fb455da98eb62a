/*
 * Carries a bucketing key and variant, plus an optional mpid and device ID.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucketRequest(val key: String, val variant: String, val mpid: String?, val deviceId: String?)
