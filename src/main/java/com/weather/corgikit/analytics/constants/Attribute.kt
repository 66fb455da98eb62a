/*
 * Catalogue of analytics attribute keys and fixed attribute values, grouped by feature in nested
 * objects, with the keys shared across features at the top level. Every entry is a const val, so
 * its string is inlined wherever it is used and the Kotlin name is only a compile-time alias. Key
 * styles mix camelCase and snake_case, and several Kotlin names do not match their strings, so go
 * by the value rather than the name.
 */
package com.weather.corgikit.analytics.constants

object Attribute {
    /**
     * Keys for the My Plans empty state. USER_TIER here is "user_tier", while the top-level
     * Attribute.USER_TIER is "userTier", so the qualifying object decides which string is used.
     */
    object MyPlansEmptyState {
        const val PLATFORM = "platform"
        const val FROM_INDEX = "from_index"
        const val TO_INDEX = "to_index"
        const val USER_TIER = "user_tier"

        /**
         * Values for the user_tier key, not keys themselves.
         */
        object UserTier {
            const val PREMIUM = "premium"
            const val FREE = "free"
        }
    }

    /**
     * Video keys, grouped by the comments below. Most are camelCase, but VIDEO_TITLE and VIDEO_ID
     * use snake_case, and TITLE ("title") is a separate key from VIDEO_TITLE.
     */
    object Video {
        // Common
        const val VIDEO_TITLE = "video_title"
        const val LIVE_STREAM = "liveStream"
        const val VIDEO_WATCHED_LENGTH = "videoWatchedLength"
        /**
         * VIDEO_SOURCE is videoSource, while VIDEO_PROVIDER further down is provider, so the two
         * are separate keys.
         */
        const val VIDEO_SOURCE = "videoSource"

        // Legacy common
        const val PUBLISH_DATE = "publishDate"
        const val PROVIDER_NAME = "providerName"

        // Legacy video
        const val TITLE = "title"
        const val TAGS_GEO = "tagsGeo"
        const val TAGS_KEYWORD = "tagsKeyword"
        const val TAGS_STORM = "tagsStorm"
        const val IAB_CONTENT = "iabContent"

        // Legacy autoplay
        const val REWIND = "rewind"

        // Legacy ads
        const val AD_CLICKED = "adClicked"
        const val AD_SECONDS = "adSeconds"
        const val AD_WATCHED_SECONDS = "adWatchedSeconds"
        const val AD_COMPLETED = "adCompleted"
        const val AD_STARTED = "adStarted"
        const val AD_SKIPPED = "adSkipped"
        const val AD_LENGTH = "adLength"
        const val AD_WATCHED_LENGTH = "adWatchedLength"

        // Legacy tron
        const val CONTENT_WATCHED_SECONDS = "contentWatchedSeconds"
        const val CONTENT_STARTED = "contentStarted"
        const val SEGMENT_VIEWED = "segmentViewed"

        // MY
        const val CONTENT_ID = "contentId"

        // MVS
        const val ENTITLEMENTS = "entitlements"
        /**
         * EXIT_REASON and VIDEO_EXIT_REASON are two separate keys, exitReason and videoExitReason.
         */
        const val EXIT_REASON = "exitReason"
        const val VIDEO_EXIT_REASON = "videoExitReason"
        /**
         * The Kotlin names VIDEO_PLAY_METHOD and VIDEO_PROVIDER map to the shorter strings
         * playMethod and provider, which are distinct from VIDEO_START_METHOD's videoStartMethod.
         */
        const val VIDEO_PLAY_METHOD = "playMethod"
        const val VIDEO_START_METHOD = "videoStartMethod"
        const val VIDEO_LENGTH = "videoLength"
        /**
         * WATCHED_SECONDS is its own key, separate from CONTENT_WATCHED_SECONDS and
         * VIDEO_WATCHED_LENGTH.
         */
        const val WATCHED_SECONDS = "watchedSeconds"
        const val ASPECT_RATIO = "aspectRatio"
        const val VIDEO_PROVIDER = "provider"
        const val VIDEO_ID = "video_id"
        const val ORIENTATION = "orientation"
        const val TEASER_TITLE = "teaserTitle"
        const val COLLECTION = "collection"
        const val CREATED_DATE = "createdDate"
        const val PILL_PLAYED = "pillPlayed"
    }

    /**
     * SCREEN_VIEWED and SCREEN_NUMBER are keys, while NOTIFICATIONS_PAGE is a value written in
     * kebab-case.
     */
    object Onboarding {
        const val SCREEN_VIEWED = "screenViewed"
        const val SCREEN_NUMBER = "screenNumber"
        const val NOTIFICATIONS_PAGE = "onboarding-notifications"
    }

    /**
     * Sign-up keys. The opt-in keys here end in OptedIn, while the similar EmailFunnel keys end in
     * OptIn, so the two sets are different strings.
     */
    object SignUp {
        // Auth
        const val ATTR_LOGIN_METHOD = "loginMethod"
        const val ATTR_REGISTRATION_STATUS = "registrationStatus"

        // Registration metadata
        const val CLICKED_LOGIN = "clickedLogin"
        const val FORM_VARIANT = "formVariant"
        const val GENDER_FILLED = "genderFilled"
        const val MARKETING_OPTED_IN = "marketingOptedIn"
        const val NEWSLETTER_OPTED_IN = "newsletterOptedIn"
        const val ON_YOUR_RADAR_OPTED_IN = "onYourRadarOptedIn"
        const val WEEKLY_BRIEF_OPTED_IN = "weeklyBriefOptedIn"
    }

    /**
     * Mostly upsell context values, many containing spaces or hyphens. Only UPSELL_PLACEMENT and
     * SOURCE_UPSELL_PLACEMENT at the end are attribute keys.
     */
    object Upsell {
        const val VIDEO_INLINE = "video inline"
        const val HOURLY_BUTTON_15MIN_UPSELL = "hourly-15min-upsell"
        const val HOURLY_BANNER_BTF_EXTENDED = "hourly banner_btf extended"
        const val HOURLY_BANNER_15MIN_DETAIL = "hourly banner_15min detail"
        const val HOURLY_POLLEN_UPGRADE_BUTTON = "hourly-pollen-upgradebutton"
        const val HOURLY_POLLEN = "hourly-pollen-locked-area"

        // Radar layer lock contexts.
        const val RADAR_LAYER_SNOWFALL_LOCK = "radar layer_snowfall lock"
        const val RADAR_LAYER_WINDSTREAM_LOCK = "radar layer_windstream lock"
        const val RADAR_LAYER_WILDFIRES_LOCK = "radar layer_wildfires lock"
        /**
         * Unlike the other radar lock contexts, this value does not follow the "radar layer_<name>
         * lock" pattern.
         */
        const val RADAR_LAYER_72HR_LOCK = "ultra long range 72-hr radar"

        // Other upsell contexts.
        const val PREMIUM_PERKS_DETAIL = "premium-perks-detail"
        const val PREMIUM_PERKS_HUB = "premium-perks-hub"
        const val PREMIUM_PERKS = "premium perks"
        const val TODAY_BANNER = "today banner"
        const val WEEK_BANNER = "week banner"
        const val VIDEO_PREMIUM = "video premium"
        const val VIDEO_PILL = "video pill"
        const val ONBOARDING = "onboarding"
        const val PROFILE = "profile"

        // Upsell placement attribute keys.
        const val UPSELL_PLACEMENT = "upsellPlacement"
        const val SOURCE_UPSELL_PLACEMENT = "sourceUpsellPlacement"
    }

    object EmailFunnel {
        // Attributes for the email opt-in funnel.
        const val REGISTRATION_COMPLETE = "registrationComplete"
        const val NEWSLETTER_OPT_IN = "newsletterOptIn"
        const val MARKETING_OPT_IN = "marketingOptIn"
        const val ON_YOUR_RADAR_OPT_IN = "onYourRadarOptIn"
        const val WEEKLY_BRIEF_OPT_IN = "weeklyBriefOptIn"
        const val EMAIL_TYPE = "emailType"
    }

    /**
     * The strings are newExperiment and newVariant, not the words in the constant names.
     */
    object Experiment {
        // Experiment exposure attributes.
        const val EXPERIMENT_KEY = "newExperiment"
        const val EXPERIMENT_VARIANT = "newVariant"
    }

    // Global Attributes
    const val SESSION_ID = "sessionId"
    const val SESSION_START_TIME = "sessionStartTime"
    /**
     * This is the top-level userTier; MyPlansEmptyState.USER_TIER is a different string.
     */
    const val USER_TIER = "userTier"
    const val INTERACTION_TYPE = "interactionType"
    const val INTERACTION_ELEMENT = "interactionElement"
    const val MODULE_ID = "moduleId"
    const val MODULE_POSITION = "modulePosition"
    const val SOURCE_PAGE = "sourcePage"
    const val SOURCE_MODULE = "sourceModule"
    const val SOURCE_ELEMENT = "sourceElement"
    const val CAMPAIGN = "campaign"
    const val UPSX_ID = "upsxId"
    const val LOCALE = "locale"
    const val UTM_CAMPAIGN = "utmCampaign"
    const val UTM_MEDIUM = "utmMedium"
    const val UTM_SOURCE = "utmSource"
    const val MESSAGE = "message"
    /**
     * Starting here, a run of keys uses snake_case (number_of_items, has_page_header,
     * items_visible, scroll_direction, position_in_carousel), as does SCREEN_NAME at the end. Keep
     * each string exactly as written.
     */
    const val NUMBER_OF_ITEMS = "number_of_items"
    const val HOUR_OF_DAY = "hourOfDay"
    const val DAY_OF_WEEK = "dayOfWeek"
    const val DEVICE_TIME_ZONE = "deviceTimeZone"
    const val HOUR_OFFSET = "hourOffset"
    const val HAS_PAGE_HEADER = "has_page_header"
    const val ITEMS_VISIBLE = "items_visible"
    const val SCROLL_DIRECTION = "scroll_direction"
    const val POSITION_IN_CAROUSEL = "position_in_carousel"
    const val REGIME = "regime"
    const val LOCAL_SEVERE = "localSevere"
    const val DESTINATION_PAGE_KEY = "destinationPageKey"
    const val PREVIOUS_LAYER = "previousLayer"
    const val ZOOM_LEVEL = "zoomLevel"
    const val DURATION = "duration"
    const val RISK_LEVEL = "riskLevel"
    const val OBSERVED_FEELS_LIKE_TEMPERATURE = "observedFeelsLikeTemperature"
    const val OBSERVED_TEMPERATURE = "observedTemperature"
    const val TODAY_FORECAST_NIGHT_TEMPERATURE = "todayForecastNightTemperature"
    const val TODAY_FORECAST_DAY_TEMPERATURE = "todayForecastDayTemperature"
    const val PHYSICAL_WEATHER_CONDITION = "physicalWeatherCondition"
    const val PHYSICAL_COUNTRY = "physicalCountry"
    const val PHYSICAL_STATE = "physicalState"
    /**
     * The wloc keys are separate entries alongside the physical keys, and WLOC_DMA keeps DMA in
     * upper case in its string.
     */
    const val WLOC_COUNTRY = "wlocCountry"
    const val WLOC_STATE = "wlocState"
    const val WLOC_DMA = "wlocDMA"
    const val WLOC_CITY = "wlocCity"
    const val WEATHER_MODE = "weatherMode"
    const val EVA_STATUS = "evaStatus"
    const val IS_LOCKED = "isLocked"
    const val VIDEO_PLAY_COUNT = "videoPlayCount"
    const val CONTENT_TYPE = "contentType"
    const val VALUE = "value"
    const val CONTENT_COLLECTION_NAME = "contentCollectionName"
    const val ERROR_TYPE = "errorType"
    const val PAGE_ID = "pageId"
    const val PAGE_COUNT = "pageCount"
    const val CONTENT_MODE = "contentMode"
    const val TAG_KEYWORDS = "tagKeywords"
    const val NOTICE_TYPE = "noticeType"
    const val NOTICE_VERSION_ID = "noticeVersionId"
    const val DISMISS_METHOD = "dismissMethod"
    const val LINK_TARGET = "linkTarget"
    const val EXPERIMENT_JOIN_LIST = "experimentJoinList"
    const val LAUNCH_SOURCE = "launchSource"
    const val NAVIGATION_ENTRY_POINT = "navigationEntryPoint"
    /**
     * PREMIUM_CONTENT and LOCKED_CONTENT are keys distinct from IS_LOCKED, which is isLocked.
     */
    const val PREMIUM_CONTENT = "premiumContent"
    const val LOCKED_CONTENT = "lockedContent"
    const val ADS_METRICS_UNIT_AND_ZONE = "adsMetricsUnitAndZone"
    const val PARTNER = "partner"
    const val SCREEN_NAME = "screen_name"
}
