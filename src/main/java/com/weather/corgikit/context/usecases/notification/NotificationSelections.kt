package com.weather.corgikit.context.usecases.notification

import com.weather.corgikit.sdui.rendernodes.notification.MarketingAlertType
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * These strings are the map keys of the returned selections, so any lookup must use them exactly.
 */
const val KEY_GOVERNMENT = "Onboarding:governmentAlerts"
const val KEY_MARKETING = "Onboarding:appNewsAndMarketing"
const val KEY_TOP_STORIES = "Onboarding:topStories"

/**
 * Default checked state of the onboarding notification checkboxes, keyed by their onboarding keys.
 *
 * - `governmentAlerts`: on iff there are no government alerts yet and [isUSGeoIP] is set.
 * - `topStories`: on only where [MarketingAlertType.TOP_STORIES] is available for [deviceCountry],
 *   and then iff it is held (or [heldMarketingAlerts] is unknown).
 * - `appNewsAndMarketing`: on unless [heldMarketingAlerts] is known and lacks
 *   [MarketingAlertType.MARKETING].
 */
fun defaultNotificationSelections(
    isUSGeoIP: Boolean,
    deviceCountry: String,
    hasGovernmentAlerts: Boolean,
    heldMarketingAlerts: Set<MarketingAlertType>? = null,
): PersistentMap<String, Boolean> {
    // Country availability gates top stories first, so a held TOP_STORIES alert still yields false
    // where it is unavailable.
    val showTopStories = MarketingAlertType.TOP_STORIES.isAvailable(deviceCountry)
    // A null set of held alerts defaults both marketing boxes on, while an empty set turns both
    // off.
    return persistentMapOf(
        KEY_GOVERNMENT to (!hasGovernmentAlerts && isUSGeoIP),
        KEY_TOP_STORIES to (showTopStories &&
            (heldMarketingAlerts == null || MarketingAlertType.TOP_STORIES in heldMarketingAlerts)),
        KEY_MARKETING to (heldMarketingAlerts == null ||
            MarketingAlertType.MARKETING in heldMarketingAlerts),
    )
}
