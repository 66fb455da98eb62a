package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Resets the content scroll position to the top the first time the content enters the composition.
 */
@Composable
private fun ScrollToTopOnLaunch(scrollState: ScrollState) {
    // The Unit key runs this once per entry, so later recompositions keep the user's scroll
    // position.
    LaunchedEffect(Unit) { scrollState.scrollTo(0) }
}
