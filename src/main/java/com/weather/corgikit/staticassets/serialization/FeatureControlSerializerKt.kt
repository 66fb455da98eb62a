@file:JvmName("FeatureControlSerializerKt")

package com.weather.corgikit.staticassets.serialization

import com.weather.corgikit.staticassets.features.FeatureControl

/**
 * Decodes a raw payload json [payload] into a [FeatureControl] while
 * returning a failed [Result] instead of a throwing exception.
 */
fun decodeFeatureControlSafely(payload: String,): Result<FeatureControl> =
    runCatching { StaticAssetsJson.decodeFromString(FeatureControlSerializer, payload) }
