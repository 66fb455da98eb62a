/*
 * Holds fixed page-level configuration: a table that swaps requested page names for replacement
 * names, and a ContextParamsFilter built from sets of page names keyed by parameter name. All
 * entries are literal strings, so a renamed page has to be updated here by hand.
 */
package com.weather.corgikit.sdui.composer.sdui

/**
 * Works out which page to load for a requested page key, and which context parameters go with it.
 */
interface PageConfigRepository {
    /**
     * The page key to load instead of [pageKey], or [pageKey] itself.
     */
    suspend fun calculatePage(pageKey: String): String

    /**
     * The context parameters that the page [sduiId] is requested with.
     */
    suspend fun calculateContextParams(sduiId: String, existingContextParams: Map<String, Any?>): Map<String, Any?>
}

/**
 * Maps requested page names to the page names that are loaded instead.
 */
internal val PAGE_REDIRECTS: Map<String, String> =
    mapOf(
        "Landing Page" to "Landing Page | V3",
        "Sun Insights Subtab Page" to "Sun Insights Subtab Page | New",
        "Moon Insights Subtab Page" to "Moon Insights Subtab Page | New",
        "Onboarding Welcome Page" to "Onboarding Welcome Page | V2",
        "Health Allergy Page" to "Health Allergy Page V2",
    )

/**
 * Shared by the place-ID and geocode entries, tying those parameters to the same two pages.
 */
private val PLACES_PAGES = setOf("Places Page", "Edit Places Modal")

/**
 * appVersion maps to an empty set and is not in contextParamNames. The deviceDate set lists both
 * the Sun and Moon Insights names and their PAGE_REDIRECTS targets. icaoCodes includes a TravelHub
 * entry ending in an asterisk, and ContextParamsFilter decides how that entry is matched.
 */
internal val CONTEXT_PARAMS_FILTER =
    ContextParamsFilter(
        contextParamNames = setOf(
            "deviceHour", "deviceDate", "userInterests", "currentGeocode",
            "icaoCodes", "metrics", "savedGeocodes", "recentGeocodes",
        ),
        placePages = mapOf(
            "appVersion" to emptySet(),
            "savedPlaceIds" to PLACES_PAGES,
            "recentPlaceIds" to PLACES_PAGES,
        ),
        contextPages = mapOf(
            "currentGeocode" to PLACES_PAGES,
            "savedGeocodes" to PLACES_PAGES,
            "recentGeocodes" to PLACES_PAGES,
            "deviceHour" to setOf("Landing Home Tab Page"),
            "deviceDate" to setOf(
                "Landing Home Tab Page",
                "Moon Insights Subtab Page",
                "Sun Insights Subtab Page",
                "Moon Insights Subtab Page | New",
                "Sun Insights Subtab Page | New",
                "Daily Day Subtab Page",
                "Daily Night Subtab Page",
                "Landing Daily Tab Page",
                "Home Today Subtab Page",
                "Today SubTab Page",
            ),
            "userInterests" to setOf("Landing Home Tab Page", "Home Today Subtab Page", "Home Event Subtab Page", "News Categories Subtab Page (For You)", "Landing News Tab Page"),
            "icaoCodes" to setOf("TravelHub*", "Landing Home Tab Page", "Home This Week Subtab Page", "Trip Details Page"),
            "metrics" to setOf("Today SubTab Page"),
        ),
    )
