package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.weather.corgikit.analytics.context.ActiveScreenPageKey

const val PLACES_PAGE_KEY = "Places Page"

/**
 * Single-effect composable that:
 *  - Sets [ActiveScreenPageKey] to [pageKey] when this screen enters composition.
 *  - Restores the prior value when the screen leaves composition.
 */
@Composable
fun ActiveScreenEffect(
    pageKey: String,
) {
    DisposableEffect(pageKey) {
        // The current value is read before set so onDispose can hand back whatever was active
        // before this screen. A new pageKey disposes the effect and runs it again.
        val previous = ActiveScreenPageKey.current.value
        ActiveScreenPageKey.set(pageKey)
        onDispose {
            ActiveScreenPageKey.restore(pageKey, previous)
        }
    }
}
