/*
 * Ties analytics screen tracking to the composable's time in the composition, and defines the
 * string key for the places page.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.weather.corgikit.analytics.constants.MoEngageScreenContext
import com.weather.corgikit.analytics.context.ActiveScreen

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
        val entry = ActiveScreen.enter(context = context)

        onDispose {
            // Hands back the value enter returned, pairing each leave with its own enter.
            ActiveScreen.leave(entry)
        }
    }
}
