/*
 * Defines Android Studio previews that render HealthAndSafetyFactorsCard with fixed lists of
 * HealthFactorItem. Each preview builds its list first and then passes it to the card with a
 * header string, and no preview keeps state, so the previews do not depend on one another or on
 * call order. Between them they vary the number of factors, the risk levels, clickability, text
 * length, whether a padding modifier and a selection callback are passed, and whether the card is
 * wrapped in ForceDarkTheme. All are internal, so only this module sees them.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.ForceDarkTheme

/**
 * The smallest case is a single factor. Its item leaves out description, and the card call leaves
 * out onFactorSelect, so the defaults of HealthFactorItem and HealthAndSafetyFactorsCard are used
 * for both.
 */
@Preview(showBackground = true)
@Composable
internal fun previewSinglePollenFactor() {
    val factors = listOf(
        HealthFactorItem(
            type = HealthFactorType.Pollen,
            title = "Pollen",
            riskLevel = RiskLevel.Okay,
            riskLevelLabel = "Okay",
            isClickable = false,
        ),
    )
    // Only some previews pass Modifier.padding(16.dp). Those that do not draw the card flush
    // against the preview background, so comparing the two groups shows the card's own edges.
    HealthAndSafetyFactorsCard(
        modifier = Modifier.padding(16.dp),
        headerText = "HEALTH & SAFETY FACTORS",
        factors = factors,
    )
}

@Preview(showBackground = true)
@Composable
internal fun previewFourFactors() {
    // Has one item for each risk level used in this file: High, Moderate, Okay and Unknown. The UV
    // item pairs RiskLevel.Okay with the label "3 - Moderate", which shows that the level and its
    // label are separate fields and need not match. The description strings here are notes on what
    // to look for, passed to the card as ordinary text.
    val factors = listOf(
        HealthFactorItem(
            type = HealthFactorType.Pollen,
            title = "Pollen",
            riskLevel = RiskLevel.High,
            riskLevelLabel = "Hazardous",
            description = "Red indicator for high severity levels.",
            isClickable = false,
        ),
        HealthFactorItem(
            type = HealthFactorType.AirQuality,
            title = "Air Quality",
            riskLevel = RiskLevel.Moderate,
            riskLevelLabel = "Moderate",
            description = "Yellow indicator for moderate levels.",
            isClickable = false,
        ),
        HealthFactorItem(
            type = HealthFactorType.UVIndex,
            title = "UV Index",
            riskLevel = RiskLevel.Okay,
            riskLevelLabel = "3 - Moderate",
            description = "Green indicator for low/good levels. UV shows numeric prefix.",
            isClickable = false,
        ),
        HealthFactorItem(
            type = HealthFactorType.PavementTemperature,
            title = "Pavement Temperature",
            riskLevel = RiskLevel.Unknown,
            riskLevelLabel = "N/A",
            description = "Gray indicator for unknown/unrecognized levels.",
            isClickable = false,
        ),
    )
    // Every item here sets isClickable to false, and no onFactorSelect is passed, so the default
    // callback is left in place.
    HealthAndSafetyFactorsCard(
        modifier = Modifier.padding(16.dp),
        headerText = "HEALTH & SAFETY FACTORS",
        factors = factors,
    )
}

@Preview(showBackground = true)
@Composable
internal fun previewHighPollenAndAir() {
    // Mixes clickable and non-clickable items, and the last item has no description, so rows with
    // and without body text appear side by side.
    val factors = listOf(
        HealthFactorItem(
            type = HealthFactorType.Pollen,
            title = "Pollen",
            riskLevel = RiskLevel.High,
            riskLevelLabel = "High",
            description = "You might notice lower running performance due to high pollen count, which can reduce lung capacity to sensitive groups.",
            isClickable = true,
        ),
        HealthFactorItem(
            type = HealthFactorType.AirQuality,
            title = "Air Quality",
            riskLevel = RiskLevel.Moderate,
            riskLevelLabel = "Moderate",
            description = "You might notice lower running performance due to bad air quality reducing lung capacity.",
            isClickable = true,
        ),
        HealthFactorItem(
            type = HealthFactorType.PavementTemperature,
            title = "Pavement Temperature",
            riskLevel = RiskLevel.Okay,
            riskLevelLabel = "Okay",
            isClickable = false,
        ),
    )
    // The empty lambda gives the clickable items a handler that does nothing, because a preview
    // has nowhere to navigate.
    HealthAndSafetyFactorsCard(
        headerText = "HEALTH & SAFETY FACTORS",
        factors = factors,
        onFactorSelect = {},
    )
}

@Preview(showBackground = true)
@Composable
internal fun previewDarkThemeFactors() {
    // The list and the card are both built inside the ForceDarkTheme lambda, so the whole card is
    // composed under that wrapper. The header is also in title case rather than upper case.
    ForceDarkTheme {
        val factors = listOf(
            HealthFactorItem(
                type = HealthFactorType.Pollen,
                title = "Pollen",
                riskLevel = RiskLevel.High,
                riskLevelLabel = "High",
                description = "High pollen levels may irritate allergies or asthma. Consider allergy medication or minimizing outdoor exposure if symptoms are noticeable.",
                isClickable = true,
            ),
            HealthFactorItem(
                type = HealthFactorType.AirQuality,
                title = "Air Quality",
                riskLevel = RiskLevel.Moderate,
                riskLevelLabel = "Moderate",
                description = "Moderate air quality may affect children or adults with respiratory sensitivities during brief outdoor exposure.",
                isClickable = true,
            ),
            HealthFactorItem(
                type = HealthFactorType.PavementTemperature,
                title = "Pavement Temperature",
                riskLevel = RiskLevel.Okay,
                riskLevelLabel = "Safe",
                description = "Pavement is at a safe temperature.",
                isClickable = false,
            ),
        )
        HealthAndSafetyFactorsCard(
            headerText = "Health & Safety Factors",
            factors = factors,
            onFactorSelect = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
internal fun previewOutdoorActivityFactors() {
    // Uses very long titles, labels and descriptions to check wrapping and overflow in every text
    // slot of a row.
    val factors = listOf(
        HealthFactorItem(
            type = HealthFactorType.Pollen,
            title = "Tree, Grass, and Ragweed Pollen Levels Combined",
            riskLevel = RiskLevel.High,
            riskLevelLabel = "Extremely High Risk",
            description = "You might notice significantly lower running and cycling performance due to extremely high combined pollen counts from trees, grasses, and ragweed, which can severely reduce lung capacity and cause respiratory distress to sensitive groups including those with asthma, allergies, and other respiratory conditions.",
            isClickable = true,
        ),
        HealthFactorItem(
            type = HealthFactorType.AirQuality,
            title = "Air Quality Index and Particulate Matter Concentration",
            riskLevel = RiskLevel.Moderate,
            riskLevelLabel = "Moderately Unhealthy",
            description = "You might notice lower running and exercise performance due to elevated air pollution levels including particulate matter (PM2.5 and PM10), ground-level ozone, and other airborne pollutants that can reduce lung capacity and cause respiratory irritation.",
            isClickable = true,
        ),
        HealthFactorItem(
            type = HealthFactorType.PavementTemperature,
            title = "Pavement and Asphalt Surface Temperature",
            riskLevel = RiskLevel.Okay,
            riskLevelLabel = "Safe for Activities",
            description = "Current pavement temperatures are within safe ranges for outdoor activities including walking, running, and pet walking. However, temperatures may rise throughout the day so please check conditions before afternoon activities.",
            isClickable = false,
        ),
    )
    // The header is long enough that it should wrap onto more than one line at preview width.
    HealthAndSafetyFactorsCard(
        modifier = Modifier.padding(16.dp),
        headerText = "HEALTH & SAFETY FACTORS FOR YOUR OUTDOOR ACTIVITIES AND WELLNESS",
        factors = factors,
        onFactorSelect = {},
    )
}

@Preview(showBackground = true)
@Composable
internal fun previewAllHighRiskFactors() {
    // The first five arguments are positional and bind in the order type, title, riskLevel,
    // riskLevelLabel, description. Because title, riskLevelLabel and description all take strings,
    // reordering those parameters in HealthFactorItem would still compile but would silently swap
    // the displayed text.
    val factors = listOf(
        HealthFactorItem(
            HealthFactorType.Pollen,
            "Pollen",
            RiskLevel.High,
            "High",
            "Very high pollen levels expected today.",
            isClickable = true,
        ),
        HealthFactorItem(
            HealthFactorType.AirQuality,
            "Air Quality",
            RiskLevel.High,
            "High",
            "Poor air quality may affect sensitive groups.",
            isClickable = true,
        ),
        HealthFactorItem(
            HealthFactorType.PavementTemperature,
            "Pavement Temperature",
            RiskLevel.High,
            "High",
            "Hot pavement may cause discomfort for pets.",
            isClickable = true,
        ),
    )
    // Every item is High and clickable, and no modifier is passed, so this shows the card's
    // default layout when all rows are at maximum severity.
    HealthAndSafetyFactorsCard(
        headerText = "HEALTH & SAFETY FACTORS",
        factors = factors,
        onFactorSelect = {},
    )
}
