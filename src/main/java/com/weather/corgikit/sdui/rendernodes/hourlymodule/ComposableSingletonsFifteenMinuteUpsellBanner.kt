/*
 * Holds three preview lambdas that render FifteenMinuteUpsellBanner with labels of different
 * lengths, including a namespaced key-style string, and with both callbacks set to no-ops.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.runtime.Composable

internal val unlockDetailsBannerPreview: @Composable () -> Unit = {
    FifteenMinuteUpsellBanner(
        "Unlock 15-minute details",
        {}, {},
    )
}

internal val localizedUnlockDetailsBannerPreview: @Composable () -> Unit = {
    FifteenMinuteUpsellBanner(
        "Premium:unlock15minsDetails",
        {}, {},
    )
}

internal val unlockForecastDetailsBannerPreview: @Composable () -> Unit = {
    FifteenMinuteUpsellBanner(
        "Unlock 15-minute weather forecast details for your area",
        {}, {},
    )
}
