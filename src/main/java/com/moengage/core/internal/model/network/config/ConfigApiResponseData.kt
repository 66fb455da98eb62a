package com.moengage.core.internal.model.network.config

/**
 * Type-safe wrapper for a raw config API response JSON string.
 */
@JvmInline
internal value class ConfigApiResponseData(val data: String)
