/*
 * Names the ad and Helios monitor events and pairs each key with an optional maximum duration in
 * milliseconds. Many keys reuse AdTrace trace names, while others are literal strings. asEvent
 * builds a MonitorEvent from an entry's key and maxDurationMs.
 */
package com.weather.helios.common

import com.weather.helios.mobile.monitoring.common.AdTrace
import com.weather.util.enums.EnumConverter

/**
 * maxDurationMs is -1 for entries that give no limit, such as PopupDisplayed, IdentityKeys and
 * Unknown.
 */
enum class HeliosMonitorEventNames(
    override val key: String,
    val maxDurationMs: Long = -1L
) : EnumConverter<HeliosMonitorEventNames> {
    HeliosInitError("heliosInitError", 30000),
    AdLoadError(AdTrace.AD_LOAD_ERROR.traceName, 30000),
    TimeToFirstAdRequest(AdTrace.TIME_TO_FIRST_AD_REQUEST.traceName, 30000),
    TimeToFirstAdResponse(AdTrace.TIME_TO_FIRST_AD_RESPONSE.traceName, 30000),
    TimeToFirstAdImpression(AdTrace.TIME_TO_FIRST_AD_IMPRESSION.traceName, 30000),

    /**
     * Most bid and per-request stages allow 15000 ms (15 s), half the 30000 ms given to the
     * first-ad timings above. AdRequestError is an exception and keeps 30000.
     */
    TimeToFirstBidRequest(AdTrace.TIME_TO_FIRST_BID_REQUEST.traceName, 15000),
    AdRequestToBidResponse(AdTrace.AD_REQUEST_TO_BID_RESPONSE.traceName, 15000),
    BidRequestToResponse(AdTrace.BID_REQUEST_TO_RESPONSE.traceName, 15000),
    BidResponseError(AdTrace.BID_RESPONSE_ERROR.traceName, 15000),
    PrebidMissingCacheID("prebidMissingCacheID", 15000),
    BidRequestToAdRequest(AdTrace.BID_REQUEST_TO_AD_REQUEST.traceName, 15000),
    AdRequest(AdTrace.AD_REQUEST.traceName, 15000),
    AdLoad(AdTrace.AD_LOAD.traceName, 15000),
    AdImpression(AdTrace.AD_IMPRESSION.traceName, 15000),
    AdRequestError(AdTrace.AD_REQUEST_ERROR.traceName, 30000),
    HeliosInit("heliosInit", 15000),
    ThirdPartySdkInit(AdTrace.THIRD_PARTY_SDK_INIT.traceName, 15000),
    ThirdPartySdkInitError(AdTrace.THIRD_PARTY_SDK_INIT_ERROR.traceName, 15000),
    ThirdPartySdkError("ThirdPartySdkError", 15000),
    ThirdPartySdkFailure("ThirdPartySdkFailure", 15000),
    WeatherFxRequestError("d_wfx_request_error", 30000),
    WeatherFxDuration("d_wfx_duration", 30000),
    WxAdTargetingDuration("d_wx_ad_targeting_duration", 30000),
    /**
     * 650000 ms, about 10.8 minutes, is the largest limit in this enum.
     */
    AdCacheAge("d_ad_cache-age", 650000),
    AdConfigsDuration(AdTrace.AD_CONFIGS.traceName, 60_000),
    AdConfigsError(AdTrace.AD_CONFIGS_ERROR.traceName, 100_000),
    AdErrorLog(AdTrace.AD_ERROR_LOG.traceName, 30000),
    AdReportError("adReportError", 30000),
    AdBlocked("ad_blocked", 15000),
    PopupDisplayed("popup_displayed"),
    PopupDismissed("popup_dismissed"),
    VideoAdPlay("video_ad_event"),
    IdentityKeys("identityKeys"),
    /**
     * 120_000 ms gives identity resolution two minutes.
     */
    IdentityResolution("d_identity_resolution", 120_000),
    SubscriptionReadyWait("d_subscription_ready_wait", 15_000),
    PrivacyConsentReadyWait("d_privacy_consent_ready_wait", 15_000),
    SubscriptionPrivacyReadyTimeout("subscription_privacy_ready_timeout"),
    AdClicked(AdTrace.AD_CLICKED.traceName, 15000),
    AdPaid("adPaid", 15000),
    AdViewContainerSwapReparented("adViewContainerSwapReparented"),
    ImBackfillReveal("d_marquee_unfilled-backfill_rendered", 30_000),
    /**
     * Unknown has no limit, and default returns it.
     */
    Unknown("Unknown")
    /**
     * The semicolon ends the entry list and is required because members follow it.
     */
    ;

    override val default: HeliosMonitorEventNames get() {
        return Unknown
    }
}
