/*
 * Shows the allergy today-forecast card in Compose previews, one function per data case: low,
 * moderate, very high and unknown risk, with or without a pollen delta, advice text and date text.
 * Each preview wraps the card in RewriteTheme, builds its item data, and passes a plain Modifier
 * plus an empty persistent list as the third positional argument. All but one build their data
 * through previewItemData; the unknown-risk case constructs HealthAllergyTodayForecastItemData and
 * its PollenData directly.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.resources.RewriteTheme
import kotlinx.collections.immutable.persistentListOf

/**
 * Low grass case with a value of 5 against a maxValue of 8, no delta, and the card's default for
 * showDateText.
 */
@Preview
@Composable
internal fun previewLowGrassCard() {
    RewriteTheme {
        HealthAllergyTodayForecastCard(
            healthTodayForecastItemData = previewItemData(
                title = "WellBeing:grass",
                contentDescription = "Low",
                risk = Risk.Low,
                value = 5,
                maxValue = 8,
            ),
            modifier = Modifier,
            persistentListOf(),
        )
    }
}

/**
 * Positive delta case where deltaDescription "50" and totalValue 50 carry the same number, once as
 * text and once as an integer, with date text shown.
 */
@Preview
@Composable
internal fun previewLowRiskPositiveCard() {
    RewriteTheme {
        HealthAllergyTodayForecastCard(
            healthTodayForecastItemData = previewItemData(
                title = "WellBeing:tree",
                contentDescription = "Low",
                risk = Risk.Low,
                value = 900,
                maxValue = 1200,
                delta = PollenDelta.Positive,
                deltaDescription = "50",
                totalValue = 50,
            ),
            modifier = Modifier,
            persistentListOf(),
            showDateText = true,
        )
    }
}

/**
 * Unchanged-count case: a Same delta with both delta values at zero and advice passed as null
 * explicitly, so the card is drawn with no advice.
 */
@Preview
@Composable
internal fun previewLowRiskSameDelta() {
    RewriteTheme {
        HealthAllergyTodayForecastCard(
            healthTodayForecastItemData = previewItemData(
                title = "WellBeing:tree",
                contentDescription = "Low",
                risk = Risk.Low,
                value = 900,
                maxValue = 1200,
                advice = null,
                delta = PollenDelta.Same,
                deltaDescription = "0",
                totalValue = 0,
            ),
            modifier = Modifier,
            persistentListOf(),
            showDateText = true,
        )
    }
}

/**
 * The item data gets showDate = false while the card gets showDateText = true, so this preview
 * shows the two date flags set against each other.
 */
@Preview
@Composable
internal fun previewModerateRiskCard() {
    RewriteTheme {
        HealthAllergyTodayForecastCard(
            healthTodayForecastItemData = previewItemData(
                title = "WellBeing:tree",
                contentDescription = "Moderate",
                risk = Risk.Moderate,
                value = 120,
                maxValue = 200,
                showDate = false,
            ),
            modifier = Modifier,
            persistentListOf(),
            showDateText = true,
        )
    }
}

/**
 * Very high case at 380 of 450 with the card's default flags; compare it with
 * previewVeryHighRiskWithAdvice, which uses the same numbers.
 */
@Preview
@Composable
internal fun previewVeryHighRiskCard() {
    RewriteTheme {
        HealthAllergyTodayForecastCard(
            healthTodayForecastItemData = previewItemData(
                title = "WellBeing:tree",
                contentDescription = "Very High",
                risk = Risk.VeryHigh,
                value = 380,
                maxValue = 450,
            ),
            modifier = Modifier,
            persistentListOf(),
        )
    }
}

/**
 * Every optional field is null here (temperatures, string variable, sunrise data, range names and
 * the trailing positional argument), so only the pollen block has content. PollenCountDelta takes
 * its arguments positionally as text "100", count 100 and direction Negative.
 */
@Preview
@Composable
internal fun previewUnknownRiskTotal() {
    RewriteTheme {
        HealthAllergyTodayForecastCard(
            healthTodayForecastItemData = HealthAllergyTodayForecastItemData(
                title = "Weather:allergiesToday",
                lowTemperature = null,
                highTemperature = null,
                stringWithVariable = null,
                sunriseSunsetData = null,
                dateHeadline = "Common:peak",
                pollenData = PollenData(
                    startRangeName = null,
                    endRangeName = null,
                    pollenCountDelta = PollenCountDelta("100", 100, PollenDelta.Negative),
                    pollenDescription = "-- pollen risk",
                    risk = Risk.Unknown,
                    pollenTitle = "WellBeing:total",
                ),
                null,
            ),
            modifier = Modifier,
            persistentListOf(),
        )
    }
}

/**
 * Same risk and 380 of 450 as the plain very high card, plus an advice sentence and a Negative
 * delta of 100, so the extra rows can be compared side by side.
 */
@Preview
@Composable
internal fun previewVeryHighRiskWithAdvice() {
    RewriteTheme {
        HealthAllergyTodayForecastCard(
            healthTodayForecastItemData = previewItemData(
                title = "WellBeing:tree",
                contentDescription = "Very High",
                risk = Risk.VeryHigh,
                value = 380,
                maxValue = 450,
                advice = "Low humidity and wind may increase symptoms today.",
                delta = PollenDelta.Negative,
                deltaDescription = "100",
                totalValue = 100,
            ),
            modifier = Modifier,
            persistentListOf(),
            showDateText = true,
        )
    }
}
