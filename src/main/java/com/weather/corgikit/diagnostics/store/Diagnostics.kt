package com.weather.corgikit.diagnostics.store

import com.squareup.moshi.JsonClass
import com.weather.corgikit.context.AppState
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * The settings of the diagnostics screens, kept in the diagnostics store (see DiagnosticsStore.kt)
 * and read through DiagnosticsRepository. contextOverride holds the app state values that the
 * diagnostics screens override.
 *
 * The first 21 properties are the ones DiagnosticsJsonAdapter reads and writes, in its order. pip,
 * experiments, experimentationQaMode and showActivitiesDriverVariantMenu (the activities driver
 * card's variant menu) follow them; the adapter does not store them, so they keep their defaults
 * across a restart.
 */
@Suppress("Detekt.LongParameterList")
@JsonClass(generateAdapter = true)
data class Diagnostics(
    val isDiagnosticsEnabled: Boolean = false,
    val isLokiLoggingEnabled: Boolean = false,
    val isDebugUIEnabled: Boolean = false,
    val enableWebviewDebugging: Boolean = false,
    val contextOverride: AppState = AppState(),
    val isOnboardingCompleted: Boolean = false,
    val overrideViewModelForSubDetailsPage: Boolean = false,
    val isSmartRatingsPromptOverrideEnabled: Boolean = false,
    val isInterstitialAdOverrideEnabled: Boolean = false,
    val isAnalyticsDebuggingEnabled: Boolean = false,
    val featureOverrides: Map<String, Boolean> = emptyMap(),
    val featureFlags: Map<String, Boolean> = emptyMap(),
    val lokiEnvironmentCache: LokiEnvironmentCache = LokiEnvironmentCache(),
    val isStrictMode: Boolean = false,
    val upsxCookiesOverride: UpsxCookies? = null,
    val showTopNavbarTooltip: Boolean = false,
    val isThemeSwitcherEnabled: Boolean = false,
    val showSuggestedTimeOutlookOverride: Boolean = false,
    val mockGooglePlayBilling: Boolean = false,
    val isAdsTestModeEnabled: Boolean = false,
    val hasInitializedAdsTestMode: Boolean = false,
    val pip: PipConfig = PipConfig(),
    val experiments: Map<String, ExperimentTestConfig> = emptyMap(),
    val experimentationQaMode: Boolean = false,
    val showActivitiesDriverVariantMenu: Boolean = false,
) {

    /** The environment last chosen on the Loki screen, per service. */
    @JsonClass(generateAdapter = true)
    data class LokiEnvironmentCache(
        val upsx: String? = null,
    )

    /** Lifetimes that replace those of the UPSx tokens, for tests of their expiry. */
    @JsonClass(generateAdapter = true)
    data class UpsxCookies(
        val accessTokenDurationInSeconds: Long = 0L,
        val refreshTokenDurationInSeconds: Long = 0L,
        val idTokenDurationInSeconds: Long = 0L,
    )

    /** The picture-in-picture log window: whether it shows, and the tags and levels it lists. */
    @JsonClass(generateAdapter = true)
    data class PipConfig(
        val isEnabled: Boolean = false,
        val tags: List<String> = emptyList(),
        val level: List<String> = emptyList(),
    )

    /** An experiment forced from the diagnostics screens, with the variations switched on. */
    @JsonClass(generateAdapter = true)
    data class ExperimentTestConfig(
        val isEnabled: Boolean? = null,
        val variations: ImmutableMap<String, Boolean> = persistentMapOf(),
    )
}
