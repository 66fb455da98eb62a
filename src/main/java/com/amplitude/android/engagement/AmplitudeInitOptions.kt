package com.amplitude.android.engagement

import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * Configuration for initializing the Amplitude SDK.
 */
@Serializable
data class AmplitudeInitOptions(
    /**
     * Server zone, [AmplitudeServerZone.US] by default.
     */
    private val serverZone: AmplitudeServerZone = AmplitudeServerZone.US,

    /**
     * Url for the event http API.
     */
    private var serverUrl: String? = null,

    /**
     * CDN url.
     */
    private var cdnUrl: String? = null,

    /**
     * Url for media.
     */
    private var mediaUrl: String? = null,

    /**
     * Locale to use in locale specific configuration.
     * Defaults to the language of Locale.getDefault().
     */
    private val locale: String = Locale.getDefault().language,

    /**
     * Set logging verbosity.
     * Default is WARN.
     */
    val logLevel: AmplitudeLogLevel = AmplitudeLogLevel.WARN,

    /**
     * Ignore automatic screen tracking from analytics.
     * Defaults to true.
     */
    private val ignoreAnalyticsAutomaticScreenTracking: Boolean = true,
)
