/*
 * Collects the string keys that Helios performance traces use: metric names taken from
 * HeliosMonitorEventNames entries, attribute keys attached to those traces, and three small enums
 * of coded values. The metric names are computed once, when the PerfTraceConstants object is
 * initialized, while the attribute keys are compile-time constants. Each enum constant carries its
 * own key string and a default member, both declared through EnumConverter. Nothing here holds
 * mutable state, so every value stays fixed for the life of the process.
 */
package com.weather.helios.common

import com.weather.util.enums.EnumConverter

/**
 * As a Kotlin object this is a lazily created singleton whose initializer runs the asEvent() calls
 * below once, in declaration order. Reading a const val is inlined at the call site and does not
 * by itself run that initializer.
 */
object PerfTraceConstants {

    //metric names
    val PERF_TRACE_NAME_HELIOS_INIT_ERROR = HeliosMonitorEventNames.HeliosInitError.asEvent()
    val PERF_TRACE_NAME_AD_LOAD_ERROR = HeliosMonitorEventNames.AdLoadError.asEvent()
    val PERF_TRACE_NAME_TIME_TO_FIRST_AD = HeliosMonitorEventNames.TimeToFirstAdRequest.asEvent()
    val PERF_TRACE_NAME_TIME_TO_FIRST_AD_RESPONSE = HeliosMonitorEventNames.TimeToFirstAdResponse.asEvent()
    val PERF_TRACE_NAME_TIME_TO_FIRST_AD_IMPRESSION = HeliosMonitorEventNames.TimeToFirstAdImpression.asEvent()
    val PERF_TRACE_NAME_TIME_TO_FIRST_BID_REQUEST = HeliosMonitorEventNames.TimeToFirstBidRequest.asEvent()
    val PERF_TRACE_NAME_AD_REQUEST_TO_BID_RESPONSE = HeliosMonitorEventNames.AdRequestToBidResponse.asEvent()
    val PERF_TRACE_NAME_BID_REQUEST_TO_RESPONSE = HeliosMonitorEventNames.BidRequestToResponse.asEvent()
    val PERF_TRACE_NAME_BID_RESPONSE_ERROR = HeliosMonitorEventNames.BidResponseError.asEvent()
    val PERF_TRACE_NAME_PREBID_MISSING_CACHE_ID = HeliosMonitorEventNames.PrebidMissingCacheID.asEvent()
    val PERF_TRACE_NAME_BID_REQUEST_TO_AD_REQUEST = HeliosMonitorEventNames.BidRequestToAdRequest.asEvent()
    val PERF_TRACE_NAME_AD_REQUEST = HeliosMonitorEventNames.AdRequest.asEvent()
    val PERF_TRACE_NAME_AD_LOAD = HeliosMonitorEventNames.AdLoad.asEvent()
    val PERF_TRACE_NAME_AD_IMPRESSION = HeliosMonitorEventNames.AdImpression.asEvent()
    val PERF_TRACE_NAME_AD_REQUEST_ERROR = HeliosMonitorEventNames.AdRequestError.asEvent()
    val PERF_TRACE_NAME_HELIOS_INIT = HeliosMonitorEventNames.HeliosInit.asEvent()
    val PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT = HeliosMonitorEventNames.ThirdPartySdkInit.asEvent()
    val PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR = HeliosMonitorEventNames.ThirdPartySdkInitError.asEvent()
    val PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR = HeliosMonitorEventNames.WeatherFxRequestError.asEvent()
    val PERF_TRACE_NAME_WEATHERFX_DURATION = HeliosMonitorEventNames.WeatherFxDuration.asEvent()
    val PERF_TRACE_NAME_WX_AD_TARGETING_DURATION = HeliosMonitorEventNames.WxAdTargetingDuration.asEvent()
    /**
     * The constant is named for a duration but takes its value from the AdCacheAge entry, so
     * callers reading it get the AdCacheAge event.
     */
    val PERF_TRACE_NAME_AD_CACHE_DURATION = HeliosMonitorEventNames.AdCacheAge.asEvent()
    val PERF_TRACE_NAME_AD_CONFIGS_DURATION = HeliosMonitorEventNames.AdConfigsDuration.asEvent()
    val PERF_TRACE_NAME_AD_CONFIGS_ERROR = HeliosMonitorEventNames.AdConfigsError.asEvent()
    val PERF_TRACE_NAME_AD_ERROR_LOG = HeliosMonitorEventNames.AdErrorLog.asEvent()
    val PERF_TRACE_NAME_THIRD_PARTY_SDK_ERROR = HeliosMonitorEventNames.ThirdPartySdkError.asEvent()
    val PERF_TRACE_NAME_THIRD_PARTY_SDK_FAILURE = HeliosMonitorEventNames.ThirdPartySdkFailure.asEvent()
    val PERF_TRACE_NAME_AD_REPORT_ERROR = HeliosMonitorEventNames.AdReportError.asEvent()
    val PERF_TRACE_NAME_BLOCKED_AD = HeliosMonitorEventNames.AdBlocked.asEvent()
    val PERF_TRACE_NAME_POPUP_DISMISSED = HeliosMonitorEventNames.PopupDismissed.asEvent()
    val PERF_TRACE_NAME_POPUP_DISPLAYED = HeliosMonitorEventNames.PopupDisplayed.asEvent()
    val PERF_TRACE_NAME_VIDEO_AD_PLAY = HeliosMonitorEventNames.VideoAdPlay.asEvent()
    val PERF_TRACE_NAME_IDENTITY_KEYS = HeliosMonitorEventNames.IdentityKeys.asEvent()
    val PERF_TRACE_NAME_IDENTITY_RESOLUTION = HeliosMonitorEventNames.IdentityResolution.asEvent()
    val PERF_TRACE_NAME_SUBSCRIPTION_READY_WAIT = HeliosMonitorEventNames.SubscriptionReadyWait.asEvent()
    val PERF_TRACE_NAME_PRIVACY_CONSENT_READY_WAIT = HeliosMonitorEventNames.PrivacyConsentReadyWait.asEvent()
    val PERF_TRACE_NAME_SUBSCRIPTION_PRIVACY_READY_TIMEOUT = HeliosMonitorEventNames.SubscriptionPrivacyReadyTimeout.asEvent()
    val PERF_TRACE_NAME_AD_CLICKED = HeliosMonitorEventNames.AdClicked.asEvent()
    val PERF_TRACE_NAME_AD_PAID = HeliosMonitorEventNames.AdPaid.asEvent()
    val PERF_TRACE_NAME_AD_VIEW_CONTAINER_SWAP_REPARENTED = HeliosMonitorEventNames.AdViewContainerSwapReparented.asEvent()

    // attributes
    const val PERF_ATTR_RESPONSE_ID = "responseId"
    const val PERF_ATTR_REQUEST_ERROR_CODE = "errorCode"
    const val PERF_ATTR_FETCH_TYPE = "fetchType"
    const val PERF_ATTR_REQUEST_AD_SIZES = "adSizes"
    const val PERF_ATTR_DISPLAY_AD_SIZE = "displayAdSize"
    const val PERF_ATTR_REFRESH = "refresh"
    const val PERF_ATTR_HELIOS_INIT_ERROR = "initError"
    const val PERF_ATTR_HELIOS_INIT_WARNING = "initWarning"
    const val PERF_ATTR_DOMAIN = "domain"
    const val PERF_ATTR_PAGE_ID = "pageId"
    const val PERF_ATTR_ERROR_MSG = "message"
    const val PERF_ATTR_DESCRIPTION = "description"
    const val PERF_ATTR_REQUEST_WARNING_CODE = "warningCode"
    const val PERF_ATTR_NETWORK_TYPE = "networkType"
    const val PERF_ATTR_NETWORK_BANDWIDTH = "networkBandwidth"
    const val PERF_ATTR_TIMEOUT_MS = "timeoutMs"
    const val PERF_ATTR_APP_START_TIME = "appStartTime"
    const val PERF_ATTR_TIME_SINCE_LOAD = "sinceAppStartTime"
    const val PERF_ATTR_POPUP_TYPE = "popupType"
    const val PERF_ATTR_CUST_TARGETING = "custTargeting"
    const val PERF_ATTR_SLOT_NAME = "slotName"
    const val PERF_ATTR_IS_NATIVE_AD = "isNativeAd"
    const val PERF_ATTR_POPUP_DISMISS_TYPE = "dismissType"
    const val PERF_ATTR_AD_ADAPTER_ERROR = "adAdapterError"
    const val PERF_ATTR_AD_ADAPTER = "adAdapter"
    const val PERF_ATTR_AD_EVENT_TYPE = "adEventType"
    const val PERF_ATTR_AD_UNIT = "adUnit"
    const val PERF_ATTR_AD_IS_IBV = "isIBV"
    const val PERF_ATTR_AD_SKIPPABLE = "skippable"
    const val PERF_ATTR_AD_WATCHED_LENGTH = "adWatchedLength"
    const val PERF_ATTR_AD_RESPONSE_LATENCY_EXT = "adLatency"
    const val PERF_ATTR_AD_REQUEST_KVS = "adRequestKVs"
    const val PERF_ATTR_AD_DURATION = "adDuration"
    const val PERF_ATTR_SDK_NAME = "sdkName"
    const val PERF_ATTR_AD_REQ_ERROR_URL = "requestErrorURL"
    /**
     * This key, requestErrorCode, is separate from PERF_ATTR_REQUEST_ERROR_CODE, which holds
     * errorCode, so the two write to different attribute names.
     */
    const val PERF_ATTR_AD_REQ_ERROR_CODE = "requestErrorCode"
    const val PERF_ATTR_AD_ERROR_TYPE = "errorType"
    const val PERF_ATTR_AD_ERROR_CAUSE = "cause"
    const val PERF_ATTR_AD_AMZN_INFO = "amazonInfo"
    const val PERF_ATTR_AD_AMZN_CRID_VALUE = "amazoncrid"
    const val PERF_ATTR_AD_AMZN_CACHE = "amazonCache"
    const val PERF_ATTR_AD_BID_PRICE = "bidPrice"
    const val PERF_ATTR_AD_CURRENCY_CODE = "adCurrencyCode"
    const val PERF_ATTR_AD_BID_EXT = "bidExt"
    /**
     * Several keys are short lowercase strings such as mtype, cat and mr, so keep their exact case
     * and spelling when editing them.
     */
    const val PERF_ATTR_AD_BID_MTYPE = "mtype"
    const val PERF_ATTR_AD_BID_CAT = "cat"
    const val PERF_ATTR_AD_SYSYEM = "adSystem"
    const val PERF_ATTR_AD_TITLE = "adTitle"
    const val PERF_ATTR_AD_MODEL_ID = "adModelId"
    const val PERF_ATTR_AD_SKIP_TIME_OFFSET = "skipTimeOffset"
    const val PERF_ATTR_AD_PRECISION_TYPE = "adPrecisionType"
    const val PERF_ATTR_AD_VAST_MEDIA_SIZE = "vastMediaSize"
    const val PERF_ATTR_AD_ADOMAIN = "adomain"
    const val PERF_ATTR_AD_ADVERTISER = "advertiser"
    const val PERF_ATTR_AD_CONSOLE_ERRORS = "consoleErrors"
    const val PERF_ATTR_AD_HAS_MRAID = "hasMraid"
    const val PERF_ATTR_AD_HAS_CREATIVE_ERROR = "hasCreativeError"
    const val PERF_ATTR_AD_IBV_ERROR = "ibvError"
    const val PERF_ATTR_HAS_MEDIATION_ADAPTER_ERROR = "hasMediationAdapterInitError"
    const val PERF_ATTR_MEDIATION_ADAPTER_ERRORS = "mediationAdapterInitErrors"
    const val PERF_ATTR_AD_MR_VALUE = "mr"
    const val PERF_ATTR_BIDDER = "bidder"
    const val PERF_ATTR_AD_PREBID_CRID_VALUE = "prebidcrid"
    const val PERF_ATTR_AD_PREBID_INFO = "prebidInfo"
    const val PERF_ATTR_AD_WINNING_BIDDER = "winningBidder"
    /**
     * winningBidder and winningBidBidder are two distinct keys despite the similar names, so
     * picking the wrong constant sends the value under the other attribute.
     */
    const val PERF_ATTR_AD_WINNING_BID_BIDDER = "winningBidBidder"
    const val PERF_ATTR_AD_WRAPPER_CREATIVE_IDS = "adWrapperCreativeIds"
    const val PERF_ATTR_AD_WRAPPER_SYSTEMS = "adWrapperSystems"
    const val PERF_ATTR_CREATIVE_ID = "creativeId"
    const val PERF_ATTR_AD_VALUE_MICROS = "adValueMicros"
    const val PERF_ATTR_AD_METRIC_EVENT_MESSAGE = "adMetricEventMessage"
    const val PERF_ATTR_AD_METRIC_BIDDER_AD_SIZE = "bidderAdSize"
    const val PERF_ATTR_AD_METRIC_IAS_OBST = "iasObst"
    const val PERF_ATTR_AD_METRIC_IAS_TIME = "iasTime"
    const val PERF_ATTR_AD_METRIC_IAS_PING_TIME = "iasPingTime"
    const val PERF_ATTR_AD_METRIC_IAS_PIV = "iasPiv"
    const val PERF_ATTR_AD_CACHE_AGE = "adCacheAge"
    const val PERF_ATTR_PREBID_HOST_URL = "prebidHostUrl"
    const val PERF_ATTR_AD_CLICK_THROUGH_URL = "clickThroughUrl"
    const val PERF_ATTR_AD_CONTENT_TYPE = "contentType"
    const val PERF_ATTR_BID_PREBID_CACHE = "prebidCache"
    const val PERF_ATTR_BID_PREBID_EXPIRATION = "prebidExp"
    const val PERF_ATTR_BID_PREBID_CACHE_AGE = "prebidCacheAge"
    const val PERF_ATTR_BID_AMZN_CACHE_AGE = "amazonCacheAge"
    const val PERF_ATTR_BID_AMZN_BID_CAPTURE = "amazonCapture"
    const val PERF_ATTR_BID_PREBID_BID_CAPTURE = "prebidCapture"
    const val PERF_ATTR_BID_PREBID_BID_ERROR = "prebidBidError"
    const val PERF_ATTR_BID_AMZN_BID_ERROR = "amazonBidError"
    const val PERF_ATTR_BID_PREBID_EXPIRED = "prebidBidExpired"
    const val PERF_ATTR_BID_AMZN_BID_EXPIRED = "amazonBidExpired"
    const val PERF_ATTR_BID_PRELOAD_BID = "preloadBid"
    const val PERF_ATTR_BLOCKING_TYPE = "blockingType"
    const val PERF_ATTR_PARENT_CLASS_NAME = "parentClassName"
    const val PERF_ATTR_IDENTITY_KEYS = "identityKeys"
    const val PERF_ATTR_IDENTITY_KEYS_SENT = "identityKeysSent"
    const val PERF_ATTR_IDENTITY_KEYS_RETURNED = "identityKeysReturned"
    const val PERF_ATTR_IDENTITY_SOURCE = "identitySource"
    const val PERF_ATTR_IDENTITY_TRIGGER = "trigger"
    const val PERF_ATTR_STATE = "state"
    const val PERF_ATTR_LINE_ITEM = "lineItem"
    const val PERF_ATTR_SUBSCRIPTION_READY = "subscriptionReady"
    const val PERF_ATTR_PRIVACY_READY = "privacyReady"
    const val PERF_ATTR_AD_PLAY_IS_MUTED = "isMuted"
    const val PERF_ATTR_AD_EXPERIMENTS = "experiments"
    const val PERF_ATTR_LATENCY = "latency"
    const val PERF_ATTR_APP_IN_BACKGROUND = "appInBackground"
    const val PERF_ATTR_ONBOARDING_DONE = "onBoardingDone"
    /**
     * This is the only attribute key here paired with a String value constant, RENDER_TYPE_NATIVE
     * below.
     */
    const val PERF_ATTR_RENDER_TYPE = "renderType"
    //Render type value indicating native rendering
    const val RENDER_TYPE_NATIVE: String = "native"

    /**
     * Error keys are three-digit strings held as String so leading zeros survive; 000 is the
     * unknown code and the sequence is not contiguous, since 001 is followed by 004.
     */
    enum class ErrorCodes(override val key: String) : EnumConverter<ErrorCodes> {
        UNKNOWN_ERROR("000"),
        MISSING_AD_CONFIGS("001"),
        MISSING_AD_UNIT("004"),
        INVALID_AD_SIZE("005"),
        AD_REQUEST_BUILD_FAILED("006");

        /**
         * A getter that returns UNKNOWN_ERROR whichever member it is read on, so
         * INVALID_AD_SIZE.default is UNKNOWN_ERROR, not INVALID_AD_SIZE.
         */
        override val default: ErrorCodes get() {
            return UNKNOWN_ERROR
        }
    }

    /**
     * Keys differ from the constant names, for example NORMAL_FETCH carries onDemand and
     * BATCH_FETCH carries batch, so renaming a constant leaves its key unchanged while editing a
     * key changes the string it carries.
     */
    enum class FetchTypes(override val key: String) : EnumConverter<FetchTypes> {
        PRE_FETCH("prefetch"),
        BATCH_FETCH("batch"),
        NORMAL_FETCH("onDemand");

        /**
         * Returns NORMAL_FETCH on every member, so PRE_FETCH.default is NORMAL_FETCH as well.
         */
        override val default: FetchTypes get() {
            return NORMAL_FETCH
        }
    }

    /**
     * Warning keys sit in the 900 to 903 range, apart from the 000 to 006 error keys, so among the
     * shown members a code string alone tells a warning from an error, as long as new members keep
     * to their own range.
     */
    enum class WarningCodes(override val key: String) : EnumConverter<WarningCodes> {
        UNKNOWN_WARNING("900"),
        AD_TARGETING_INIT_FAILED("901"),
        MISSING_WEATHERFX_TRIGGERS("902"),
        MISSING_AD_TARGETING("903");

        /**
         * UNKNOWN_WARNING is both the 900 member and the default returned by every member,
         * matching how UNKNOWN_ERROR with 000 serves ErrorCodes.
         */
        override val default: WarningCodes get() {
            return UNKNOWN_WARNING
        }
    }
}
