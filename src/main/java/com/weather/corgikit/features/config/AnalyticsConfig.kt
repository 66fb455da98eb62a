/*
 * Holds the analytics feature settings as one serializable value, covering which analytics
 * services are on, mParticle location tracking, session replay sampling and the regimes where it
 * is restricted. A computed property turns the free-form list of server-forwarded destination keys
 * into a set of AnalyticsDestination entries.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so a key missing from the decoded input takes the
 * value written here.
 */
@Serializable
data class AnalyticsConfig(
    val hightouchEnabled: Boolean = true,
    val isTwcIdPrimaryIdentifierEnabled: Boolean = false,
    val mParticleEnabled: Boolean = true,
    val appsflyerEnabled: Boolean = true,
    val comscoreEnabled: Boolean = true,
    val moEngageEnabled: Boolean = true,
    val moEngageGeofencingEnabled: Boolean = false,
    val moEngageNudgeEnabled: Boolean = false,
    val torveDorEnabled: Boolean = false,
    val deeplinkSources: List<String> = emptyList(),
    val articleContentProviders: List<String> = emptyList(),
    val dataPlanId: String = "flagship2_android",
    val dataPlanVersion: Int = 4,
    val mPLocationManualTracking: Boolean = false,
    val mPLocationSdkTracking: Boolean = true,
    val mPLocationPrecision: Int = 3,
    val mPLocationProvider: String = "network",
    val mPLocationMinUpdateTimeMs: Long = 30000,
    val mPLocationMinUpdateDistanceM: Long = 12000,
    val isAmplitudeNorlaVoEnabled: Boolean = false,
    val norlaVoSampleRate: Double = 0.01,
    val norlaVoMaskLevel: String = "MEDIUM",
    val norlaVoFetchServerConfig: Boolean = true,
    val norlaVoRestrictedRegimes: List<String> = listOf(
        "gdpr", "lgpd", "latam-pe", "latam-co", "latam-do", "tr-kvkk", "ca-qc"
    ),
    val serverSideForwardedDestinations: List<String> = emptyList()
) {
    // Matches destination keys case-insensitively; unknown keys are skipped.
    val resolvedServerSideForwardedDestinations: Set<AnalyticsDestination>
        get() = serverSideForwardedDestinations.mapNotNull { key ->
            AnalyticsDestination.entries.find {
                // Both sides go through the locale-independent lowercase(), so "Foo" matches an
                // entry keyed "foo". Duplicate input keys collapse in toSet(), and the getter
                // rebuilds the set on every read.
                it.key.lowercase() == key.lowercase()
            }
        }.toSet()
}
