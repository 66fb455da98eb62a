package com.weather.Weather.daybreak.cards.airquality.details

import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import com.weather.Weather.daybreak.model.ViewAdConfig

/**
 * Sealed, so the `when` in render must handle every state and gets no else branch.
 */
sealed class AirQualityDetailsViewState {
    // Currently, we just show nothing when loading state
    object Loading: AirQualityDetailsViewState()
    /**
     * The throwable is private and is not read by the view.
     */
    data class Error(private val error: Throwable): AirQualityDetailsViewState()
    /**
     * Only the first five pollutants are displayed, and an empty list is allowed. adConfig is
     * private and is not read by the view.
     */
    data class Results(
        private val adConfig: ViewAdConfig,
        val primaryPollutant: PollutantViewState,
        val pollutants: List<PollutantViewState>,
        val generalText: String,
        val sensitiveText: SpannableStringBuilder,
        val disclaimerText: SpannableStringBuilder,
        val sourceText: SpannableStringBuilder,
        val scaleText: SpannableStringBuilder
    ) : AirQualityDetailsViewState() {

        /**
         * All of the data required to be shown for one of the pollutant rows (one of the small dial + text components)
         */
        data class PollutantViewState(
            @ColorInt val dialColor: Int,
            val dialRatio: Float,
            val dialText: String,
            val title: SpannableStringBuilder,
            val value: String,
            val desc: String
        )
    }
}
