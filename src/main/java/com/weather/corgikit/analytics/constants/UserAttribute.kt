/*
 * Defines compile-time string constants naming user attributes, grouped into nested objects by
 * topic, plus a few constants that are attribute values rather than attribute names. Each is a
 * const val, so Kotlin inlines the string at every use site, and a changed string reaches
 * dependent code only once that code is recompiled. The objects hold no state and need no call
 * order.
 */
package com.weather.corgikit.analytics.constants

object UserAttribute {
    object Premium {
        const val PREMIUM = "premium"
        const val PRICE = "premiumPrice"
        const val PRODUCT_NAME = "premiumProductName"
        const val PRODUCT_ID = "premiumProductId"
        const val PRODUCT_TIER = "premiumProductTier"
        const val PRODUCT_TERM = "premiumProductTerm"
        const val EXPIRATION = "premiumExpiration"
        const val VENDOR = "premiumVendor"
        const val PRODUCT_AUTO_RENEW = "premiumProductAutoRenew"
        const val FIRST_TRANSACTION_DATE = "premiumFirstTransactionDate"
        const val START = "premiumStart"
    }

    /**
     * APP_STORE is a key, while the two other strings here read as its possible values; they
     * contain spaces, which no key in this object has.
     */
    object AppStore {
        const val APP_STORE = "appStore"
        const val GOOGLE_PLAY = "Google Play"
        const val SAMSUNG_STORE = "Samsung Store"
    }

    object Location {
        const val RECENT_COUNT = "recentLocationsCount"
        /**
         * The identifier spells FAVOURITE while the string is "favoriteLocationsCount"; only the
         * string is sent, so keep it exactly as written.
         */
        const val FAVOURITE_COUNT = "favoriteLocationsCount"
    }

    object Routines {
        const val ROUTINES_COUNT = "routinesCount"
        const val ROUTINES_LIST = "routines"
    }

    /**
     * The "_ds" suffix is part of the string and appears on some keys but not on SENSITIVE_DATA or
     * SALE_OF_DATA, so it cannot be added or dropped uniformly.
     */
    object Privacy {
        const val PUSH = "pushAuthorization_ds"
        const val LOCATION = "locationAuthorization_ds"
        const val PERSONAL_ADS = "personalAdsAuthorization_ds"
        const val SENSITIVE_DATA = "sensitiveDataAuthorization"
        const val SALE_OF_DATA = "saleOfDataAuthorization"
    }

    object Attribution {
        const val MEDIA_SOURCE = "attributionMediaSource_ds"
        const val CAMPAIGN = "attributionCampaign_ds"
        const val STATUS = "attributionStatus_ds"
    }

    object EmailSubscriptions {
        const val EMAIL_SUBSCRIPTIONS = "emailSubscriptions"
        const val NEWSLETTER = "newsletter"
        const val WEEKLY_BRIEF = "weeklyBrief"
        const val MARKETING = "marketing"
        const val ON_YOUR_RADAR = "onYourRadar"
    }

    object WeatherFx {
        const val PPID = "ppid"
        const val TRIGGER_IDS = "triggerIds_ds"
        const val TRIGGERS_LAST_UPDATED = "triggersLastUpdated_ds"
    }

    object TransUnion {
        const val TUL2 = "transunionL2"
        const val TUL3 = "transunionL3"
    }

    // Custom Dimensions
    const val INSTALL_DATE = "installDate_ds"
    const val APP_WIDGET = "widgets_ds"
    const val LOCALE = "locale_ds"
    const val SUBSCRIBED_ALERTS = "subscribedAlerts_ds"
    const val VIDEO_AUTOPLAY_SETTINGS = "videoAutoplaySettings_ds"
    const val APP_VERSION = "app_version"
    const val BUILD_VERSION = "buildVersion_ds"
    const val DEV_USER = "devUser"

    // User Properties

    // Account & Auth
    const val FIRST_NAME = "\$FirstName"
    const val EMAIL = "registeredEmail"
    const val IS_REGISTERED_USER = "isRegisteredUser"
    const val IS_LOGGED_IN = "isLoggedIn"
    const val GENDER = "\$Gender"

    // Preferences & Settings
    const val UNITS_OF_MEASURE = "unitsOfMeasure"
    const val THEME = "theme"
    const val INTERESTS = "interests"
    const val PILL_ORDER = "pillOrder"
    /**
     * This value is upper snake case and matches the constant name, unlike the camel-case keys
     * around it.
     */
    const val TOP_STORIES_SUBSCRIPTION = "TOP_STORIES_SUBSCRIPTION"
    const val WEATHER_INTERESTS = "weatherInterests"

    /**
     * These and the THEME_* constants are values, not keys; GENDER_OTHER and THEME_OTHER are both
     * "other", so the string alone does not identify which attribute it belongs to.
     */
    const val GENDER_FEMALE = "female"
    const val GENDER_MALE = "male"
    const val GENDER_OTHER = "other"
    const val GENDER_PREFER_NOT_TO_SAY = "preferNotToSay"

    const val THEME_DARK = "dark"
    const val THEME_LIGHT = "light"
    const val THEME_RETRO = "retro"
    const val THEME_OTHER = "other"

    /**
     * Unlike the other keys, this string contains a dot separating two parts.
     */
    const val AMPLITUDE_DEVICE_ID = "Amplitude.device_id"
}
