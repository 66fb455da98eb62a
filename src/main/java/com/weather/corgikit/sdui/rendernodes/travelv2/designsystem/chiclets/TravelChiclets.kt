/*
 * Renders the travel hub chiclets, each built the same way: a severity and a translated label are
 * derived from ChicletScales, then passed to TravelChicletCard with a text slot and an icon slot.
 * The severity also colors the text through contentColor, so the label and the visualization share
 * one color source. Each chiclet passes the card a description that matches the text it shows, so
 * the spoken and visible wording stay aligned. The unavailable variant has no severity and uses a
 * fixed color instead.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.locale.LocaleProvider

import java.util.Locale

import kotlinx.collections.immutable.ImmutableList

/**
 * UI content elements for travel hub chiclets.
 */

@Composable
fun AirportWeatherRiskChiclet(
    riskLevel: Int,
    modifier: Modifier = Modifier,
    airportCode: String? = null,
    id: String = "TravelHub:chicletAirportWeatherRisk",
    onClick: (() -> Unit)? = null,
) {
    // The severity and the translation key are both looked up from the airport code together with
    // the level, not from the level alone.
    val severity = ChicletScales.riskSeverity(airportCode, riskLevel)
    // The label is read through a Compose state delegate, so this chiclet recomposes when the
    // translated value changes.
    val riskLevelText by rememberTranslation(ChicletScales.riskLevelKey(airportCode, riskLevel))
    // The description joins the number, separator and label, so level 3 with the label "Moderate"
    // reads "3 - Moderate". On screen the same text is split into a bold number and a regular
    // remainder, so only the label part can be cut off with an ellipsis.
    TravelChicletCard(
        modifier = modifier,
        labelKey = id,
        severity = severity,
        subtitle = "$riskLevel $RISK_LEVEL_SEPARATOR $riskLevelText",
        testTag = "travelChicletAirportWeatherRisk",
        onClick = onClick,
        value = {
            Text(
                text = riskLevel.toString(),
                style = AppTheme.typography.bodyMBold,
                color = severity.contentColor(),
                maxLines = 1,
            )
            Text(
                text = "$RISK_LEVEL_SEPARATOR $riskLevelText",
                style = AppTheme.typography.bodyMRegular.copy(fontWeight = FontWeight.Normal),
                overflow = TextOverflow.Ellipsis,
                color = severity.contentColor(),
                maxLines = 1,
            )
        },
        extra = { RiskDotScale(riskLevel) },
    )
}

/**
 * Shared by the description and the visible text so both read the same.
 */
private const val RISK_LEVEL_SEPARATOR = "-"

/**
 * The delay message is resolved once, from the key and arguments ChicletScales builds, and reused
 * as both the description and the visible text. The same delay also sets the DelayBar fill
 * fraction, while the status only affects severity.
 */
@Composable
fun AverageFlightDelayChiclet(
    delay: Int?,
    status: String?,
    modifier: Modifier = Modifier,
    id: String = "TravelHub:chicletAverageFlightDelay",
    onClick: (() -> Unit)? = null,
) {
    val severity = ChicletScales.delaySeverity(status, delay)
    val delayValue = ChicletScales.delayValue(delay)
    val formattedDelayMessage = LocalResourceProvider.current.string(
        delayValue.translationKey,
        delayValue.args,
    )
    TravelChicletCard(
        modifier = modifier,
        labelKey = id,
        severity = severity,
        subtitle = formattedDelayMessage,
        testTag = "travelChicletAverageFlightDelay",
        onClick = onClick,
        value = {
            Text(
                text = formattedDelayMessage,
                style = AppTheme.typography.bodyMBold,
                overflow = TextOverflow.Ellipsis,
                color = severity.contentColor(),
                maxLines = 1,
            )
        },
        extra = {
            DelayBar(
                ChicletScales.delayBarFraction(delay),
                severity,
            )
        },
    )
}

/**
 * The position alone picks the severity and the label key. The label is sentence-cased in both the
 * description and the visible text, and showIcons is only passed on to FlightStatusIcons.
 */
@Composable
fun FlightStatusChiclet(
    position: FlightStatusPosition,
    showIcons: Boolean,
    modifier: Modifier = Modifier,
    id: String = "TravelHub:chicletFlightStatus",
    onClick: (() -> Unit)? = null,
) {
    val severity = ChicletScales.flightStatusSeverity(position)
    val label by rememberTranslation(ChicletScales.flightStatusLabelKey(position))
    TravelChicletCard(
        modifier = modifier,
        labelKey = id,
        severity = severity,
        spacing = ChicletDefaults.iconRowVisualizationSpacing,
        subtitle = label.sentenceCased(),
        testTag = "travelChicletFlightStatus",
        onClick = onClick,
        value = {
            Text(
                text = label.sentenceCased(),
                style = AppTheme.typography.bodyMBold,
                overflow = TextOverflow.Ellipsis,
                color = severity.contentColor(),
                maxLines = 1,
            )
        },
        extra = {
            FlightStatusIcons(
                position,
                severity,
                showIcons,
            )
        },
    )
}

/**
 * Changes only the first character, and only when it is lowercase, using the locale's titlecase.
 * For example, "on time" becomes "On time", "Delayed" is unchanged, and an empty string comes back
 * empty.
 */
fun String.sentenceCased(locale: Locale = LocaleProvider.locale): String = replaceFirstChar {
    if (it.isLowerCase()) it.titlecase(locale) else it.toString()
}

/**
 * labelKey becomes the card id, while stringKey supplies both the description and the shown text.
 * With a null severity, the text falls back to the panther color. No click handler is passed, and
 * the icon slot is whatever the caller supplies, possibly nothing.
 */
@Composable
fun TravelChicletUnavailable(
    labelKey: String,
    modifier: Modifier = Modifier,
    testTag: String? = "travelChicletUnavailable",
    stringKey: String = "TravelHub:chicletUnavailable",
    content: (@Composable () -> Unit)? = null,
) {
    TravelChicletCard(
        modifier = modifier,
        testTag = testTag,
        labelKey = labelKey,
        severity = null,
        subtitle = LocalResourceProvider.current.string(stringKey),
        spacing = ChicletDefaults.trailVisualizationSpacing,
        value = {
            LocalizedText(
                text = stringKey,
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        extra = content,
    )
}

/**
 * The whole index list collapses into one severity and one translation key, which serves as both
 * the description and the label. The raw indices still drive the trace animation.
 */
@Composable
fun TurbulenceChiclet(
    indices: ImmutableList<Int>,
    modifier: Modifier = Modifier,
    id: String = "TravelHub:turbulence",
    onClick: (() -> Unit)? = null,
) {
    val severity = ChicletScales.turbulenceSeverity(indices)
    val accessibility = ChicletScales.turbulenceLevelKey(indices)

    TravelChicletCard(
        modifier = modifier,
        labelKey = id,
        severity = severity,
        testTag = "travelChicletTurbulence",
        subtitle = LocalResourceProvider.current.string(accessibility),
        spacing = ChicletDefaults.trailVisualizationSpacing,
        onClick = onClick,
        value = {
            LocalizedText(
                text = accessibility,
                style = AppTheme.typography.bodyMBold,
                color = severity.contentColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        extra = {
            TurbulenceTraceAnimation(
                severity,
                indices,
            )
        },
    )
}
