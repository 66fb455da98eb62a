/*
 * Exposes analytics settings from a string-keyed map as typed properties: each property reads the
 * entry whose key equals its own name and falls back to its listed default when that key is
 * absent.
 */
package com.weather.corgikit.staticassets.features.repository

@kotlin.Suppress("Unused")
data class AnalyticsFeatureConfig(val configs: Map<String, Any> = emptyMap()) {

    /**
     * Values are read on each access rather than at construction, so a present key whose value has
     * another type fails with ClassCastException only when this property is read.
     */
    val deeplinkSources: List<String> by configs.withDefault { emptyList<String>() }

    val articleContentProviders: List<String> by configs.withDefault { emptyList<String>() }

    val dataPlanId: String by configs.withDefault { "flagship2_android" }

    val dataPlanVersion: Int by configs.withDefault { 4 }

    val mPLocationManualTracking: Boolean by configs.withDefault { false }

    val mPLocationSdkTracking: Boolean by configs.withDefault { true }

    val mPLocationPrecision: Int by configs.withDefault { 3 }

    val mPLocationProvider: String by configs.withDefault { "network" }

    /**
     * The delegate casts rather than converts, so a stored Int under this key fails the cast to
     * Long.
     */
    val mPLocationMinUpdateTimeMs: Long by configs.withDefault { 30000L }

    val mPLocationMinUpdateDistanceM: Long by configs.withDefault { 12000L }

    val mParticleEnabled: Boolean by configs.withDefault { true }

    val appsflyerEnabled: Boolean by configs.withDefault { true }

    val comscoreEnabled: Boolean by configs.withDefault { true }

    val moEngageEnabled: Boolean by configs.withDefault { true }

    val moEngageGeofencingEnabled: Boolean by configs.withDefault { false }

    val moEngageNudgeEnabled: Boolean by configs.withDefault { false }

    val torveDorEnabled: Boolean by configs.withDefault { false }
}
