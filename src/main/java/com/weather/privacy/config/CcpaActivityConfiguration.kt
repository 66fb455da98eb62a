package com.weather.privacy.config

/** Defines the feature set that can be configured for the CCPA privacy activities. */
data class CcpaActivityConfiguration(
    /**
     * Determines which version of the privacy settings activity is started.
     */
    val useLegacyPrivacySettings: Boolean = false,

    /**
     * Determines which version of the DSR experience is used. true corresponds to the
     * WebView-based DSR page opened with DSR request headers and false corresponds to the CCPA
     * DSR activity.
     */
    val useLegacyDsr: Boolean = true
)
