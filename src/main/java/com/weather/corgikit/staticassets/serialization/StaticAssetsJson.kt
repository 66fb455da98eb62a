/*
 * A tolerant Json that skips unknown keys, accepts loose syntax, coerces invalid values to
 * defaults, omits nulls and writes defaults.
 */
package com.weather.corgikit.staticassets.serialization

import kotlinx.serialization.json.Json

/**
 * Shared JSON configuration for all static-assets types.
 */
val StaticAssetsJson: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    explicitNulls = false
    encodeDefaults = true
}
