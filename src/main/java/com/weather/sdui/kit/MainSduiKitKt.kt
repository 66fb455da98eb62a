/*
 * Shared kit constants plus factories for an HTTP client with 30-second connect and read timeouts
 * and a tolerant JSON decoder.
 */
@file:JvmName("MainSduiKitKt")

package com.weather.sdui.kit

import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

public const val TAG = "sdui-kit"

public val META_TAGS: List<String> = listOf("sduiKit")

public fun createHttpClient(): OkHttpClient =
    OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

/**
 * Unknown keys are skipped, non-strict JSON is accepted, invalid nulls or enum values fall back to
 * defaults, and nulls are omitted.
 */
public fun createJson(): Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    explicitNulls = false
}
