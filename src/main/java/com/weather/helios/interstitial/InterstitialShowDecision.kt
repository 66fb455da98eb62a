/*
 * Decides whether an interstitial ad is suppressed during a page change, returning a reason string
 * or null when it may show. filteredPageEnabledExit supplies the exit pages, which
 * interstitialSuppressedReason combines with entry pages and sub-tab flags before checking the
 * reasons in a fixed priority.
 */
package com.weather.helios.interstitial

fun filteredPageEnabledExit(config: InterstitialConfig?, isFromTabTap: Boolean): List<String> {
    // A missing config, sub-config or list gives an empty list, so no exit page matches.
    val exits = config?.config?.pageEnabledExit ?: emptyList()
    // "Landing Daily Tab" counts as an exit page only when the change came from a tab tap.
    return if (isFromTabTap) exits else exits.filter { it != "Landing Daily Tab" }
}

fun interstitialSuppressedReason(
    adsFree: Boolean,
    suppressedForRegisteredUser: Boolean,
    isInBackground: Boolean,
    config: InterstitialConfig?,
    pageKeyExiting: String,
    pageKeyEntering: String,
    isSubTabEntryPage: Boolean,
    isSubTabExitPage: Boolean,
    isFromTabTap: Boolean,
    moEngageInAppMessage: Boolean,
): String? {
    // Exit pages must match exactly, but entry pages match by substring: the entry ["radar"]
    // enables "radar-map". A sub-tab exit page is always enabled.
    val isPageEnableToShowAD =
        filteredPageEnabledExit(config, isFromTabTap).any { pageKeyExiting == it } ||
        config?.config?.pageEnabledEntry?.any { pageKeyEntering.contains(it) } == true ||
        isSubTabExitPage

    // The first true branch wins, so an ads-free user with no config reports "ads-free". The null
    // check also lets later branches read config.enabled.
    return when {
        adsFree -> "ads-free"
        suppressedForRegisteredUser -> "registered-user"
        config == null -> "no-config"
        isInBackground -> "background"
        !config.enabled -> "disabled"
        pageKeyExiting == pageKeyEntering -> "same-page"
        !isPageEnableToShowAD -> "page-not-enabled"
        isSubTabEntryPage -> "sub-tab-entry"
        moEngageInAppMessage -> "moengage-in-app"
        else -> null
    }
}

/**
 * True when any value is in the suppress list; an empty sevValues gives false.
 */
fun isSuppressedBySev(suppressOnSev: List<String>, sevValues: List<String>): Boolean =
    sevValues.any { it in suppressOnSev }

const val INTERSTITIAL_DECISION = "Interstitial decision:"

/**
 * These are the first four reasons checked in interstitialSuppressedReason.
 */
val INTERSTITIAL_USER_REASONS = setOf("ads-free", "registered-user", "no-config", "background")
