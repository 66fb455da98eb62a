package com.weather.helios.web

/** How a page load used the WebView preload. */
enum class WebPreload(val key: String) {
    Waiting("waiting"),

    Used("used"),

    /** A preload is planned for this page. */
    SlotFirst("slotFirst"),

    /** This page replaces the preload. */
    Stale("stale"),

    /** A later page load, after the preload was already had. */
    Spent("spent"),

    /** No preload was planned. */
    Off("off"),
}

/**
 * Whether the ad may re-bid now: only when bidding early, the page is ready, nothing is requested
 * yet, and the view isn't destroyed.
 */
internal fun canRebidEarly(
    bidEarly: Boolean,
    pageReady: Boolean,
    requested: Boolean,
    destroyed: Boolean,
): Boolean = bidEarly && pageReady && !requested && !destroyed

/** The preload verdict stamped on a page that is about to load. */
internal fun newPagePreload(preloadPlanned: Boolean, replacesPreload: Boolean, hadPreload: Boolean): WebPreload = when {
    replacesPreload -> WebPreload.Stale
    hadPreload -> WebPreload.Spent
    preloadPlanned -> WebPreload.SlotFirst
    else -> WebPreload.Off
}

/** Whether the event [eventName] triggers an early re-bid. */
internal fun rebidsEarlyOn(eventName: String?): Boolean = eventName == "LOCATION_UPDATE"
