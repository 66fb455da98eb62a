package com.weather.Weather.daybreak.cards.airquality

import androidx.annotation.ColorInt
import com.weather.Weather.daybreak.model.ViewAdConfig

/**
 * States rendered by the air quality card.
 *
 * All members must be val.
 */
sealed class AirQualityCardViewState {
    /**
     * This is the initial state of the UI.
     * The UI displays a loading spinner.
     * The card title is displayed but no other fields are displayed.
     */
    object Loading : AirQualityCardViewState()

    /**
     * Displays UI indicating that there was an error fetching the air quality data.
     * The [error] property is merely an informative field and does not need to be rendered.
     * THe card title is displayed but no other fields are displayed.
     */
    data class Error(val error: Throwable) : AirQualityCardViewState()

    /**
     *
     * Display UI with data.
     *
     * @param dialRatio is the ratio that should be passed into the dial view to animate the dial.
     * The ratio value between 0 (0%) and 1 (100%) represents the animated percentage completion for the dial.
     *
     * @param dialText is a string that should be rendered inside of the dial.
     *
     * @param dialColor is the color of the dial.
     *
     * @param pollutantTitle is the text that should be rendered in the upper left hand corner.
     * This is the pollutant type.
     *
     * @param pollutantValue is the text that should be rendered in the center of the card.
     * This is the pollutant level category.
     *
     * @param pollutantDesc is the text that should appear below [pollutantValue].
     * This should be a brief description of the pollutant value.
     */
    class Results(val adConfig: ViewAdConfig,
                  val dialRatio: Float,
                  val dialText: String,
                  @ColorInt val dialColor: Int,
                  val pollutantTitle: String,
                  val pollutantValue: String,
                  val pollutantDesc: String) : AirQualityCardViewState() {

        /**
         * Float is compared with compareTo so NaN equals NaN and 0.0 differs from -0.0, matching
         * Float.hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            // && binds tighter than ||, so this reads as identity or (type check and all fields
            // equal), with other smart-cast to Results.
            return this === other || other is Results
                    && adConfig == other.adConfig
                    && dialRatio.compareTo(other.dialRatio) == 0
                    && dialText == other.dialText
                    && dialColor == other.dialColor
                    && pollutantTitle == other.pollutantTitle
                    && pollutantValue == other.pollutantValue
                    && pollutantDesc == other.pollutantDesc
        }

        /**
         * Consistent with [equals].
         */
        override fun hashCode(): Int {
            // Hashes the same fields in the same order as equals, so equal states give equal
            // hashes.
            var result = adConfig.hashCode()
            result = 31 * result + dialRatio.hashCode()
            result = 31 * result + dialText.hashCode()
            result = 31 * result + dialColor.hashCode()
            result = 31 * result + pollutantTitle.hashCode()
            result = 31 * result + pollutantValue.hashCode()
            result = 31 * result + pollutantDesc.hashCode()
            return result
        }

        /**
         * Uses the same format a data class would print, including every field.
         */
        override fun toString(): String {
            return "Results(adConfig=$adConfig, dialRatio=$dialRatio, dialText=$dialText, dialColor=$dialColor, " +
                    "pollutantTitle=$pollutantTitle, pollutantValue=$pollutantValue, pollutantDesc=$pollutantDesc)"
        }
    }
}
