/*
 * Holds the fixed string values sent as the analytics element, grouped into nested objects by app
 * area, with general values at the top level. The values use mixed styles: hyphenated, spaced,
 * underscored and title case. A value must be kept character for character, or the reported name
 * changes. Some constants in different groups share a value; for example, Onboarding.LOGIN and
 * Profile.LOGIN are both "login". Each is a const val, so Kotlin inlines it into calling code at
 * compile time, and changing a value means recompiling the modules that use it.
 */
package com.weather.corgikit.analytics.constants

/**
 * Represents the value of an analytics element
 */
object Element {
    /**
     * Top-level values are not in one format: BOTTOM_NAV is "bottom-nav", while NAV_BUTTONS is
     * "nav buttons" with a space.
     */
    const val BOTTOM_NAV = "bottom-nav"
    const val CHEVRON = "chevron"
    const val CONTENT_BANNER = "content-banner"
    const val CTA = "cta"
    const val CURRENT_LOCATION_TOGGLE = "current location toggle"
    const val DROP_DOWN = "drop down"
    const val EDITORIAL_LIST = "editorial list"
    /**
     * The name and the value differ in wording, so anything matching on the reported string must
     * use "hourly wx table" exactly.
     */
    const val HOURLY_WEATHER_TABLE = "hourly wx table"
    const val INSIGHT_HEADER = "insight header"
    const val LIKE = "like"
    const val MOON = "moon"
    const val MO_ENGAGE_IAM = "moengage-iam"
    const val NAV_BUTTONS = "nav buttons"
    const val NAV_OVERFLOW_MENU = "nav overflow menu"
    const val NEWS_HERO_GROUP = "news hero group"
    /**
     * The value includes the parenthesized "(today)", so an exact match must include the
     * parentheses too.
     */
    const val NEWS_NEAR_YOU = "news near you (today)"
    const val NOTIFICATIONS = "notifications"
    const val OUTLOOK_CHEVRON = "outlook-chevron"
    /**
     * PAUSE and UNPAUSE are separate values, and so are LIKE and UNLIKE, so each direction of a
     * toggle reports its own element.
     */
    const val PAUSE = "pause"
    const val POLLEN_FORECAST = "pollen forecast"
    const val POLLEN_TODAY = "pollen today"
    const val PRIVACY = "privacy"
    const val PROFILE = "profile"
    const val RADAR = "radar"
    const val REPLAY = "replay"
    const val SEARCH = "search"
    const val SHARE = "share"
    const val SUBTAB = "subtab"
    const val SUN = "sun"
    const val UNLIKE = "unlike"
    const val UNPAUSE = "unpause"
    const val UPGRADE_NAV_BUTTON = "upgrade-nav-button"

    /**
     * Values in this group do not share a prefix: the chart entries are hyphenated, and
     * LEARN_MORE_CTA and MONTH_SELECTOR use spaces.
     */
    object Allergy {
        const val LEARN_MORE_CTA = "allergy pollen learn more cta"
        const val HISTORICAL_CHART_BAR = "historical-pollen-chart-bar"
        const val HOURLY_CHART_BAR = "hourly-pollen-chart-bar"
        const val HOURLY_LOCKED_AREA = "hourly-pollen-locked-area"
        const val HOURLY_UPGRADE_BUTTON = "hourly-pollen-upgrade-button"
        /**
         * The value does not match the name: MONTH_SELECTOR reports "allergy historical chart".
         */
        const val MONTH_SELECTOR = "allergy historical chart"
    }

    object HealthAndSafetyFactors {
        const val POLLEN_MODULE = "pollen-fod-module"
        const val POLLEN_FOD_FALLBACK = "pollen-fod-fallback"
    }

    object LocationPermission {
        /**
         * DENIED has the same value as Onboarding.DENIED, so the reported string alone does not
         * show which group sent it.
         */
        const val UNKNOWN = "unknown"
        const val DENIED = "denied"
    }

    object PartnerOffer {
        /**
         * These values are title case with spaces, and the reported text is exactly "Continue to
         * Offer" or "Not Now".
         */
        const val CONTINUE_TO_OFFER = "Continue to Offer"
        const val NOT_NOW = "Not Now"
    }

    object Mosquito {
        const val LEARN_MORE_CTA = "mosquito module learn more cta"
    }

    /**
     * LOGIN and SIGNUP here equal Profile.LOGIN and Profile.SIGNUP, and DENIED equals
     * LocationPermission.DENIED.
     */
    object Onboarding {
        const val OTHER = "other"
        const val HOME = "home"
        const val WORK = "work"
        const val CURRENT_LOCATION = "use current location"
        const val SEARCH_LOCATION = "search for location"
        const val CONTINUE = "continue"
        const val MAYBE_LATER = "maybe later"
        const val CHANGING_CONDITIONS = "changing conditions"
        const val DAILY_FORECAST = "daily forecast"
        const val BN_AND_TS = "bn and ts"
        const val REAL_TIME_RAIN = "real-time rain"
        const val GOVERNMENT_ISSUED_ALERTS = "government issued alerts"
        const val START_FREE_TRIAL = "start free trial"
        const val CONTINUE_WITH_GOOGLE = "continue with google"
        const val NO_THANKS = "no thanks"
        const val ALLOW_NOTIFICATIONS = "allow notifications"
        const val KEEP_NOTIFICATIONS_OFF = "keep notifications off"
        const val SKIP_FOR_NOW = "skip for now"
        const val LOGIN = "login"
        const val SIGNUP = "signup"
        const val PRIVACY_POLICY = "privacy policy"
        const val LOCATION_PERMISSION = "location permission"
        const val NOTIFICATION_PERMISSION = "notification permission"
        const val ERROR = "error"
        const val GRANTED = "granted"
        const val DENIED = "denied"
        const val CHANGE_PERMISSIONS = "change advertising permissions"
        const val WELCOME_SKIP_BUTTON = "welcome-skip-button"
    }

    object Places {
        const val MANAGE_NOTIFICATIONS = "manage notifications"
    }

    object Profile {
        const val MANAGE_SUBSCRIPTION = "manage subscription"
        const val CREATE_ACCOUNT = "create account"
        const val LOGIN = "login"
        const val SIGNUP = "signup"
        const val UPSELL = "upsell"
        const val APP_ESSENTIALS = "app essentials"
    }

    object Radar {
        const val LAYERS = "layers"
        const val ROAD_ABOVE_WEATHER = "road above weather"
        const val ROAD_BELOW_WEATHER = "road below weather"
        const val EXTENDED_FORECAST = "extended forecast"
        const val SETTINGS = "settings"
        const val RADAR_TIMELINE_AUTOPLAY = "radar timeline autoplay"
    }

    /**
     * Mode and music each have a separate enabled and disabled value, spelled with underscores,
     * while RETRO_MODE_SETTINGS uses hyphens.
     */
    object RetroMode {
        const val RETRO_MODE_ENABLED = "retro_mode_enabled"
        const val RETRO_MODE_DISABLED = "retro_mode_disabled"
        const val RETRO_MUSIC_ENABLED = "retro_music_enabled"
        const val RETRO_MUSIC_DISABLED = "retro_music_disabled"
        const val RETRO_MODE_SETTINGS = "retro-mode-settings"
    }

    object Routines {
        const val ADD_NEW = "routines add new"
        const val EMAIL_SIGN_IN = "routines email sign in"
        const val DELETE = "routines delete"
        const val DELETE_CANCEL = "routines delete cancel"
    }

    object Subscription {
        const val SEE_ALL_PLANS = "see all plans"
        const val APP_STORE = "app store"
    }

    object TravelHub {
        /**
         * SEARCH here is "Airport Search", which differs from the top-level SEARCH value "search".
         */
        const val SEARCH = "Airport Search"
        const val CARD = "card"
        const val FIRST_INPUT_CARD = "first Input Card"
        const val SECOND_INPUT_CARD = "second Input Card"
        const val RETURN_FLIGHT = "Add Return Flight"
        const val DATE_PICKER = "Date Picker"
        const val TIME_PICKER = "Time Picker"
        /**
         * The chiclet constants are named by position, but their values name the cards: first is
         * "Date Card", second "Departure Card", third "Arrival Card".
         */
        const val FIRST_CHICLET = "Date Card"
        const val SECOND_CHICLET = "Departure Card"
        const val THIRD_CHICLET = "Arrival Card"
        const val RECENT_RESULTS = "Recent Results"
        const val POPULAR_RESULTS = "Popular Results"
        /**
         * The value spells "Near By" as two words, so an exact match needs that spelling.
         */
        const val NEARBY_RESULTS = "Near By Results"
        const val LAYOVER = "layover Outbound"
        const val LAYOVER_RETURN = "layover Return"
        const val CLOSE = "close"
        const val ALERT = "alert"
        const val PILL_SWITCHER = "pill switcher"
        const val TRIP_DELETE = "trip delete"
        const val TRIP_DELETE_CANCEL = "trip delete cancel"
    }

    object YouHub {
        /**
         * FAB and TAB use the hyphenated "you-hub-" prefix, while SETTINGS is "you hub settings"
         * with spaces.
         */
        const val FAB = "you-hub-add-button"
        const val TAB = "you-hub-tab"
        const val SETTINGS = "you hub settings"
        const val ALL_TAB_EVENT_CARD = "all tab event card"
        const val PLACES_TAB_PLACE_CARD = "places tab place card"
        const val INTERESTS_TAB_TOPIC_CHIP = "interests tab topic chip"
        const val ACTIVITIES_TAB_EVENT_CARD = "activities tab event card"
        const val TRAVEL_TAB_EVENT_CARD = "travel tab event card"
    }
}
