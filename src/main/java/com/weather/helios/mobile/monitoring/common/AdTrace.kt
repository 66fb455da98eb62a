/*
 * Lists the ad trace kinds passed to the recorders. Each constant pairs with the name reported for
 * that trace and a maximum duration in milliseconds. No constant here overrides the duration, so
 * each one takes the default below.
 */
package com.weather.helios.mobile.monitoring.common

enum class AdTrace(public val traceName:String, val maxDurationMs: Long = DEFAULT_MAX_DURATION_MS) {
    AD_REQUEST("adRequest"),
    AD_REQUEST_ERROR("adRequestError"),
    AD_LOAD_ERROR("adLoadError"),

    AD_LOAD("d_ad_request-response"),
    AD_IMPRESSION("d_ad_response-impression"),
    AD_VIEWABLE_IMPRESSION("d_ad_response-viewable_impression"),

    BID_REQUEST_TO_RESPONSE("d_bid_request-bid_response"),
    AD_REQUEST_TO_BID_RESPONSE("d_bid_response"),
    BID_RESPONSE_ERROR("d_bid_response_error"),
    BID_REQUEST_TO_AD_REQUEST("d_bid-ad_request"),

    TIME_TO_FIRST_AD_REQUEST("ttf_ad_request"),
    TIME_TO_FIRST_AD_RESPONSE("ttf_ad_response"),
    TIME_TO_FIRST_AD_IMPRESSION("ttf_ad_impression"),
    TIME_TO_FIRST_BID_REQUEST("ttf_bid_request"),
    AD_ERROR_LOG("adErrorLog"),

    AD_CONFIGS("d_ad_configs"),
    AD_CONFIGS_ERROR("d_ad_configs_error"),

    THIRD_PARTY_SDK_INIT("ThirdPartySdkInit"),
    THIRD_PARTY_SDK_INIT_ERROR("ThirdPartySdkInitError"),
    AD_CLICKED("adClicked"),
    WEB_CONTENT_PROCESS_TERMINATED("webContentProcessTerminated")
    ;

    companion object {
        /**
         * 15000 ms is fifteen seconds.
         */
        const val DEFAULT_MAX_DURATION_MS = 15000L
    }
}
