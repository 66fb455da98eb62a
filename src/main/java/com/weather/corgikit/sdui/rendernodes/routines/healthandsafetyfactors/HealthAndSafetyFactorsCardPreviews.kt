package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.ForceDarkTheme

/**
 * Minimal case: a single Okay item with no explanation argument, so this preview relies on
 * HealthFactorItem's default for that field.
 */
@Preview(showBackground = true)
@Composable
private fun previewSinglePollenFactor() {
    val factors = listOf(
        HealthFactorItem(
            type = HealthFactorType.Pollen,
            label = "Pollen",
            severity = RiskLevel.Okay,
            levelText = "Okay",
            isHighlighted = false,
        ),
    )
    // onFactorSelect is not passed, so this preview also exercises the card's default for that
    // parameter.
    HealthAndSafetyFactorsCard(
        modifier = Modifier.padding(16.dp),
        title = "HEALTH & SAFETY FACTORS",
        factors = factors,
    )
}

/**
 * Covers each RiskLevel used in this file (High, Moderate, Okay and Unknown) in one card, so their
 * severity indicators can be compared side by side.
 */
@Preview(showBackground = true)
@Composable
private fun previewFourFactors() {
    // The explanation strings describe the indicator colour each severity should get. They are
    // preview text only, so changing them changes nothing in the card.
    val factors = listOf(
        HealthFactorItem(
            type = HealthFactorType.Pollen,
            label = "Pollen",
            severity = RiskLevel.High,
            levelText = "Hazardous",
            explanation = "Red indicator for high severity levels.",
            isHighlighted = false,
        ),
        HealthFactorItem(
            type = HealthFactorType.AirQuality,
            label = "Air Quality",
            severity = RiskLevel.Moderate,
            levelText = "Moderate",
            explanation = "Yellow indicator for moderate levels.",
            isHighlighted = false,
        ),
        HealthFactorItem(
            type = HealthFactorType.UVIndex,
            label = "UV Index",
            severity = RiskLevel.Okay,
            levelText = "3 - Moderate",
            explanation = "Green indicator for low/good levels. UV shows numeric prefix.",
            isHighlighted = false,
        ),
        HealthFactorItem(
            type = HealthFactorType.PavementTemperature,
            label = "Pavement Temperature",
            severity = RiskLevel.Unknown,
            levelText = "N/A",
            explanation = "Gray indicator for unknown/unrecognized levels.",
            isHighlighted = false,
        ),
    )
    HealthAndSafetyFactorsCard(
        modifier = Modifier.padding(16.dp),
        title = "HEALTH & SAFETY FACTORS",
        factors = factors,
    )
}

/**
 * Mixes highlighted items that carry explanations with an unhighlighted item that has none.
 */
@Preview(showBackground = true)
@Composable
private fun previewHighPollenAndAir() {
    val factors = listOf(
        HealthFactorItem(
            type = HealthFactorType.Pollen,
            label = "Pollen",
            severity = RiskLevel.High,
            levelText = "High",
            explanation = "You might notice lower running performance due to high pollen count, which can reduce lung capacity to sensitive groups.",
            isHighlighted = true,
        ),
        HealthFactorItem(
            type = HealthFactorType.AirQuality,
            label = "Air Quality",
            severity = RiskLevel.Moderate,
            levelText = "Moderate",
            explanation = "You might notice lower running performance due to bad air quality reducing lung capacity.",
            isHighlighted = true,
        ),
        HealthFactorItem(
            type = HealthFactorType.PavementTemperature,
            label = "Pavement Temperature",
            severity = RiskLevel.Okay,
            levelText = "Okay",
            isHighlighted = false,
        ),
    )
    // No modifier is passed, so the card renders without the 16.dp padding the other previews add.
    // The empty onFactorSelect supplies a handler that ignores taps.
    HealthAndSafetyFactorsCard(
        title = "HEALTH & SAFETY FACTORS",
        factors = factors,
        onFactorSelect = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun previewDarkThemeFactors() {
    // ForceDarkTheme must wrap the card for its colours to come from the dark theme. The list is
    // built inside it only for scope.
    ForceDarkTheme {
        val factors = listOf(
            HealthFactorItem(
                type = HealthFactorType.Pollen,
                label = "Pollen",
                severity = RiskLevel.High,
                levelText = "High",
                explanation = "High pollen levels may irritate allergies or asthma. Consider allergy medication or minimizing outdoor exposure if symptoms are noticeable.",
                isHighlighted = true,
            ),
            HealthFactorItem(
                type = HealthFactorType.AirQuality,
                label = "Air Quality",
                severity = RiskLevel.Moderate,
                levelText = "Moderate",
                explanation = "Moderate air quality may affect children or adults with respiratory sensitivities during brief outdoor exposure.",
                isHighlighted = true,
            ),
            HealthFactorItem(
                type = HealthFactorType.PavementTemperature,
                label = "Pavement Temperature",
                severity = RiskLevel.Okay,
                levelText = "Safe",
                explanation = "Pavement is at a safe temperature.",
                isHighlighted = false,
            ),
        )
        // This title is mixed case while the other previews pass upper case, so both forms can be
        // checked.
        HealthAndSafetyFactorsCard(
            title = "Health & Safety Factors",
            factors = factors,
            onFactorSelect = {},
        )
    }
}

/**
 * Stress case: long labels, level texts, explanations and title, to check how the card lays out
 * text that spans several lines.
 */
@Preview(showBackground = true)
@Composable
private fun previewOutdoorActivityFactors() {
    val factors = listOf(
        HealthFactorItem(
            type = HealthFactorType.Pollen,
            label = "Tree, Grass, and Ragweed Pollen Levels Combined",
            severity = RiskLevel.High,
            levelText = "Extremely High Risk",
            explanation = "You might notice significantly lower running and cycling performance due to extremely high combined pollen counts from trees, grasses, and ragweed, which can severely reduce lung capacity and cause respiratory distress to sensitive groups including those with asthma, allergies, and other respiratory conditions.",
            isHighlighted = true,
        ),
        HealthFactorItem(
            type = HealthFactorType.AirQuality,
            label = "Air Quality Index and Particulate Matter Concentration",
            severity = RiskLevel.Moderate,
            levelText = "Moderately Unhealthy",
            explanation = "You might notice lower running and exercise performance due to elevated air pollution levels including particulate matter (PM2.5 and PM10), ground-level ozone, and other airborne pollutants that can reduce lung capacity and cause respiratory irritation.",
            isHighlighted = true,
        ),
        HealthFactorItem(
            type = HealthFactorType.PavementTemperature,
            label = "Pavement and Asphalt Surface Temperature",
            severity = RiskLevel.Okay,
            levelText = "Safe for Activities",
            explanation = "Current pavement temperatures are within safe ranges for outdoor activities including walking, running, and pet walking. However, temperatures may rise throughout the day so please check conditions before afternoon activities.",
            isHighlighted = false,
        ),
    )
    HealthAndSafetyFactorsCard(
        modifier = Modifier.padding(16.dp),
        title = "HEALTH & SAFETY FACTORS FOR YOUR OUTDOOR ACTIVITIES AND WELLNESS",
        factors = factors,
        onFactorSelect = {},
    )
}

/**
 * Every item is High and highlighted, the opposite extreme to the single Okay item in the first
 * preview.
 */
@Preview(showBackground = true)
@Composable
private fun previewAllHighRiskFactors() {
    // These arguments are positional: type, label, severity, levelText, explanation. label,
    // levelText and explanation are all strings, so reordering them in HealthFactorItem would
    // still compile but silently swap the text shown here.
    val factors = listOf(
        HealthFactorItem(
            HealthFactorType.Pollen,
            "Pollen",
            RiskLevel.High,
            "High",
            "Very high pollen levels expected today.",
            isHighlighted = true,
        ),
        HealthFactorItem(
            HealthFactorType.AirQuality,
            "Air Quality",
            RiskLevel.High,
            "High",
            "Poor air quality may affect sensitive groups.",
            isHighlighted = true,
        ),
        HealthFactorItem(
            HealthFactorType.PavementTemperature,
            "Pavement Temperature",
            RiskLevel.High,
            "High",
            "Hot pavement may cause discomfort for pets.",
            isHighlighted = true,
        ),
    )
    HealthAndSafetyFactorsCard(
        title = "HEALTH & SAFETY FACTORS",
        factors = factors,
        onFactorSelect = {},
    )
}
