/*
 * Wraps three PollenSectionHeader previews in composable lambdas: a normal title key, a longer
 * title key and null. This shows the header for each title case.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable

object ComposableSingletonsPollenSectionHeader {
    @Composable
    private fun previewSectionHeader() {
        PollenSectionHeader(
            "WellBeing:allergyDailyTitle",
        )
    }

    @Composable
    private fun previewLongTitleSectionHeader() {
        PollenSectionHeader(
            "WellBeing:allergyDailyForecastLongTitleExample",
        )
    }

    @Composable
    private fun previewNullTitleSectionHeader() {
        PollenSectionHeader(
            null,
        )
    }

    internal val lambda_107326636: @Composable () -> Unit = { previewSectionHeader() }
    internal val lambda257101694: @Composable () -> Unit = { previewLongTitleSectionHeader() }
    internal val lambda_555961399: @Composable () -> Unit = { previewNullTitleSectionHeader() }
}
