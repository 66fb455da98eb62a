/*
 * Holds three composable preview lambdas. Each one renders HealthAllergyHourlyContent with the
 * same title key, two empty callbacks and PreviewAnalyticsLogger. They differ only in the prepared
 * success state they pass. The lambdas share no state and need no call order.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable

import com.weather.corgikit.di.PreviewAnalyticsLogger

/**
 * Every entry passes {} for both callback parameters, so interactions inside these previews run no
 * code.
 */
internal object ComposableSingletonsHealthAllergyHourlyPollenModuleKt {

    // Preview content built from previewSuccessState(true)
    internal val successPreviewFlagOn: @Composable () -> Unit = {
        HealthAllergyHourlyContent(
            previewSuccessState(true),
            "WellBeing:allergyDailyTitle",
            {},
            {},
            analyticsLogger = PreviewAnalyticsLogger,
        )
    }

    // Preview content built from previewSuccessState(false)
    internal val successPreviewFlagOff: @Composable () -> Unit = {
        HealthAllergyHourlyContent(
            previewSuccessState(false),
            "WellBeing:allergyDailyTitle",
            {},
            {},
            analyticsLogger = PreviewAnalyticsLogger,
        )
    }

    // Preview content for a success state whose hourly data has gaps
    internal val successWithGapsPreview: @Composable () -> Unit = {
        HealthAllergyHourlyContent(
            previewSuccessStateWithGaps(),
            "WellBeing:allergyDailyTitle",
            {},
            {},
            analyticsLogger = PreviewAnalyticsLogger,
        )
    }
}
