/*
 * Ties analytics screen tracking to the composable's time in the composition (by screen context
 * or by page key), and defines the string key for the places page.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.weather.corgikit.analytics.constants.MoEngageScreenContext
import com.weather.corgikit.analytics.context.ActiveScreen
import com.weather.corgikit.analytics.context.ActiveScreenPageKey

/**
 * The screen key for the places page.
 */
const val PLACES_PAGE_KEY = "Places Page"

/**
 * Marks [context] as the active screen while this composition is active. The screen is entered
 * when the effect starts and left again when it is disposed or [context] changes.
 */
@Composable
fun ActiveScreenEffect(context: MoEngageScreenContext?) {
    // Keying the effect on context makes Compose run the old onDispose before starting a new
    // entry, so leave and enter never overlap for one call site.
    DisposableEffect(context) {
        val entry = ActiveScreen.enter(owner = context)

        onDispose {
            // Hands back the value enter returned, pairing each leave with its own enter.
            ActiveScreen.leave(entry)
        }
    }
}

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
