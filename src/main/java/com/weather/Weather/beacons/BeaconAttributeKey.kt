package com.weather.Weather.beacons

import com.weather.beaconkit.DynamicValueKey

/**
 * Keys of the beacon attributes the app sets in [BeaconState] (and the user attributes it reports):
 * the alert settings, the feed cards viewed and clicked, the pages viewed, the attribution and
 * login state. Entries sharing a prefix belong to one event.
 */
enum class BeaconAttributeKey : DynamicValueKey {
    ALERT_SET_LOCATION,
    APPSFLYER_ATTRIBUTION_CAMPAIGN,
    APPSFLYER_ATTRIBUTION_MEDIA_SOURCE,
    APPSFLYER_ATTRIBUTION_STATUS,
    BREAKING_NEWS_ALERT_ENABLED_STATE,
    CARD_CLICKED_CARD_ID,
    CARD_CLICKED_CARD_INDEX,
    CARD_CLICKED_DESTINATION_PAGE_ID,
    CARD_CLICKED_DESTINATION_URL,
    CARD_CLICKED_TITLE,
    CARD_CLICKED_TITLE_CONTENT_URL,
    CARD_VIEWED_CARD_ID,
    CARD_VIEWED_CARD_INDEX,
    CARD_VIEWED_CARD_TITLE,
    CARD_VIEWED_TIME_IN_VIEW,
    CUSTOM_ALERTS,
    IS_LOGGED_IN,
    LAUNCH_SOURCE,
    PAGE_VIEWED_PAGE_NAME,
    PAGE_VIEWED_PREVIOUS_PAGE,
    PAGE_VIEWED_SOURCE,
    PERSONALIZED_ADS_ATTRIBUTE,
    REAL_TIME_RAIN_ALERTS_ENABLED_STATE,
    SEVERE_GOVT_ALERTS_ENABLED_STATE,
    WATSON_MOMENTS_ONBOARDING_LINK_NAME,
}
