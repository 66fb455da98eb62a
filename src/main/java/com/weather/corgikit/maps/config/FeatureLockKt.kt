/*
 * Builds the Moshi factory that chooses a FeatureLock subtype from the JSON "actionType" field.
 */
@file:JvmName("FeatureLockKt")

package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal fun radarLockAdapter(): JsonAdapter.Factory {
    return PolymorphicJsonAdapterFactory.of(FeatureLock::class.java, "actionType")
        .withSubtype(PushFeatureLock::class.java, "push")
        .withSubtype(NoOpFeatureLock::class.java, "none")
        .withDefaultValue(NoOpFeatureLock())
}
