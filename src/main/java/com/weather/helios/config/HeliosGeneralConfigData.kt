/*
 * Holds the nested settings block of the general config, parsed by Moshi with a default for every
 * absent key. Missing lists become empty, and missing timeouts fall back to the companion
 * constants. The preload order is resolved when read, checking the web config first.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeliosGeneralConfigData(
    @Json(name = "disableRefreshForErrorCodes")
    val disableRefreshForErrorCodes: List<Int> = emptyList(),

    @Json(name = "registeredUserConfig")
    val registeredUserConfig: RegisteredUserConfig? = null,

    @Json(name = "breakingNewsTagPageKeys")
    val breakingNewsTagPageKeys: List<String> = emptyList(),

    @Json(name = "sspsEnabledCountries")
    val sspsEnabledCountries: List<String> = emptyList(),

    @Json(name = "biddingTimeoutInMs")
    val biddingTimeoutInMs: Long = DEFAULT_BIDDING_TIMEOUT_MS,

    @Json(name = "contentGenreRules")
    val contentGenreRules: List<ContentGenreRule> = emptyList(),

    /** See [resolveSubscriptionAndPrivacyReadyTimeoutMs] for fallback rules. */
    @Json(name = "subscriptionAndPrivacyReadyTimeoutInMs")
    val subscriptionAndPrivacyReadyTimeoutInMs: Long = DEFAULT_SUBSCRIPTION_AND_PRIVACY_READY_TIMEOUT_MS,

    @Json(name = "webPreloadOrder")
    val webPreloadOrder: List<String>? = null,

    @Json(name = "webConfig")
    val webConfig: WebConfigData? = null,
) {
    /**
     * Uses webConfig's preloadOrder when webConfig exists and that order is non-null; otherwise
     * falls back to the top-level webPreloadOrder, so null when both are absent.
     */
    val preloadOrder: List<String>? get() = webConfig?.preloadOrder ?: webPreloadOrder

    companion object {
        /**
         * One second, used when the JSON omits biddingTimeoutInMs; an explicit value, even zero or
         * negative, is kept as given.
         */
        const val DEFAULT_BIDDING_TIMEOUT_MS = 1L * 1000L

        /** Default max wait for subscriptionAndPrivacyReady; overridable via
         *  [HeliosGeneralConfigData.subscriptionAndPrivacyReadyTimeoutInMs]. Hardcoded
         *  fallback in [resolveSubscriptionAndPrivacyReadyTimeoutMs]. */
        const val DEFAULT_SUBSCRIPTION_AND_PRIVACY_READY_TIMEOUT_MS = 5L * 1000L

        /** Returns [configured] if it is non-null and positive, else the default. */
        fun resolveSubscriptionAndPrivacyReadyTimeoutMs(configured: Long?): Long =
            configured
                ?.takeIf { it > 0L }
                ?: DEFAULT_SUBSCRIPTION_AND_PRIVACY_READY_TIMEOUT_MS
    }
}
