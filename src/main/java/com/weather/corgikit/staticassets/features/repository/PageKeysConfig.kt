package com.weather.corgikit.staticassets.features.repository

/**
 * FeatureConfig for configuring [pageKeys][com.weather.corgikit.sdui.vos.PageKey] with certain
 * list of features.
 */
data class PageKeysConfig(
    val pageKeys: Map<String, Set<String>> = emptyMap(),
) {
    /** Pages that  contains [Radar] module. */
    val radar: Set<String> = pageKeys["radar"] ?: emptySet()

    /** Pages that entry points to other app flows. */
    val promotionPartner: Set<String> = pageKeys["promotionPartner"] ?: emptySet()

    /** Pages use as landing or main page of the app. */
    val landingPage: Set<String> = pageKeys["landingPage"]
        ?: setOf("Landing Page | V3", "Today SubTab Page", "Home Tabs Page")

    /** Pages where we need to prevent the background from resetting. */
    val preventBackgroundReset: Set<String> = pageKeys["preventBackgroundReset"] ?: emptySet()

    /** List of all pageKeys defined in this feature. */
    val all: Set<String> = pageKeys.values.flatten().toSet()
}
