/*
 * Holds one stored composable lambda with an empty body, shared as a single instance.
 */
package com.weather.corgikit.sdui.views

import androidx.compose.runtime.Composable

object ComposableSingletonsFeatureFlagUtilsKt {

    // Renders nothing.
    internal val featureFlagPlaceholder: @Composable () -> Unit = {
    }
}
