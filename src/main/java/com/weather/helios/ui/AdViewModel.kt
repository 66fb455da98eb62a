/*
 * Pure helpers for the ad UI that decide whether an ad may show, clear focus conditionally and
 * pick the page key for the first request.
 */
package com.weather.helios.ui

import com.weather.helios.AdUiState

// Returns false while an unroll ad is the current state.
internal fun canShowAd(current: AdUiState): Boolean = current !is AdUiState.Unroll

/** Calls [clearFocus] only when [hasFocus] reports that focus is held. */
fun clearFocusIfHeld(hasFocus: () -> Boolean, clearFocus: () -> Unit) {
    if (hasFocus.invoke()) {
        clearFocus.invoke()
    }
}

/**
 * Page key for the first request: [current] if set; IM slots keep [current] as is;
 * otherwise [composedPageKey] if set, else [lastTabEventKey].
 */
fun pageKeyForFirstRequest(
    current: String,
    composedPageKey: String?,
    lastTabEventKey: String,
    isIMSlot: Boolean,
): String = if (current.isNotEmpty()) {
    current
} else if (isIMSlot) {
    // Here `current` is empty, so an IM slot gets an empty key and never falls back.
    current
} else if (!composedPageKey.isNullOrEmpty()) {
    composedPageKey
} else {
    // For example, `current` "", not an IM slot, `composedPageKey` null and `lastTabEventKey`
    // "home" give "home".
    lastTabEventKey
}
