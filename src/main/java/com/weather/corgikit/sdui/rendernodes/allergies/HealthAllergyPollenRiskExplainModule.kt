/*
 * Renders a fixed explainer of the pollen risk scale: a 12dp spacer, then a padded column with one
 * description-style risk badge for each level from Low to VeryHigh, each separated by dividers.
 * The public entry point forwards only the caller's modifier into the private content composable.
 * Each badge's description is picked by riskDescriptionKeyFor, and three previews render the same
 * content.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadge
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeStyle
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.utils.ScreenClasses

private val previewStrings: Map<String, String> = mapOf(
    "WellBeing:Low" to "Low",
    "WellBeing:moderate" to "Moderate",
    "WellBeing:high" to "High",
    "WellBeing:veryHigh" to "Very high",
    "WellBeing:pollenRiskLowDesc" to
        "Unlikely to be associated with symptoms for most people, except those with severe allergies or respiratory conditions.",
    "WellBeing:pollenRiskModerateDesc" to
        "May be associated with symptoms for some people, especially those with allergies or respiratory conditions.",
    "WellBeing:pollenRiskHighDesc" to
        "Likely to be associated with symptoms for people with allergies or respiratory sensitivities.",
    "WellBeing:pollenRiskVeryHighDesc" to
        "Very likely to be associated with symptoms for many people, including those with mild allergies.",
)

private val previewResourceProvider = PreviewResourceProvider(strings = previewStrings)

@Composable
fun HealthAllergyPollenRiskExplainModule(modifierJson: String?, modifier: Modifier = Modifier) {
    HealthAllergyPollenRiskExplainContent(modifier = modifier)
}

@Composable
private fun HealthAllergyPollenRiskExplainContent(modifier: Modifier = Modifier) {
    // The spacer takes a fresh Modifier, so the caller's modifier and the 16dp horizontal padding
    // apply only to the column.
    Spacer(modifier = Modifier.height(12.dp))
    // A divider goes before each badge and another after the last one, giving five dividers around
    // four rows.
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        Divider()
        // All four badges share the "riskBadge" test tag, so a test that looks up this tag finds
        // four nodes, in the order Low, Moderate, High, VeryHigh.
        RiskBadge(
            risk = Risk.Low,
            style = RiskBadgeStyle.Description,
            description = riskDescriptionKeyFor(Risk.Low),
            testTag = "riskBadge",
        )
        Divider()
        RiskBadge(
            risk = Risk.Moderate,
            style = RiskBadgeStyle.Description,
            description = riskDescriptionKeyFor(Risk.Moderate),
            testTag = "riskBadge",
        )
        Divider()
        RiskBadge(
            risk = Risk.High,
            style = RiskBadgeStyle.Description,
            description = riskDescriptionKeyFor(Risk.High),
            testTag = "riskBadge",
        )
        Divider()
        RiskBadge(
            risk = Risk.VeryHigh,
            style = RiskBadgeStyle.Description,
            description = riskDescriptionKeyFor(Risk.VeryHigh),
            testTag = "riskBadge",
        )
        Divider()
    }
}

// Localization key of the description shown for each risk level; unknown risk falls back to the "data missing" text.
@Composable
private fun riskDescriptionKeyFor(risk: Risk): String = when (risk) {
    // Unlike the other branches, this returns text already resolved from Android string resources
    // rather than a key.
    Risk.Unknown -> stringResource(R.string.data_missing)
    Risk.Neutral -> ""
    Risk.Low -> "WellBeing:pollenRiskLowDesc"
    Risk.Moderate -> "WellBeing:pollenRiskModerateDesc"
    Risk.High -> "WellBeing:pollenRiskHighDesc"
    Risk.VeryHigh -> "WellBeing:pollenRiskVeryHighDesc"
}

/**
 * This preview and the two below it render identical content, since none of them passes anything
 * to the content composable.
 */
@Composable
@ScreenClasses
private fun HealthAllergyPollenRiskExplainPreview() {
    PreviewDependencyProvider {
        HealthAllergyPollenRiskExplainContent()
    }
}

@Composable
@ScreenClasses
private fun HealthAllergyPollenRiskExplainTreePreview() {
    PreviewDependencyProvider {
        HealthAllergyPollenRiskExplainContent()
    }
}

@Composable
@ScreenClasses
private fun HealthAllergyPollenRiskExplainGrassPreview() {
    PreviewDependencyProvider {
        HealthAllergyPollenRiskExplainContent()
    }
}
