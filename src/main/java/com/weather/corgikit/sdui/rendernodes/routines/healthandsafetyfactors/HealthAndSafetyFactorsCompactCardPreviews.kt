package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Long labels with explanation = null and nothing highlighted, to check how the compact card fits
 * multi-line labels when there is no explanation.
 */
@Preview(showBackground = true)
@Composable
private fun previewCompactOutdoorFactors() {
    HealthAndSafetyFactorsCompactCard(
        title = "HEALTH & SAFETY FACTORS FOR YOUR OUTDOOR ACTIVITIES",
        factors = listOf(
            HealthFactorItem(
                type = HealthFactorType.Pollen,
                label = "Tree, Grass, and Ragweed Pollen Levels Combined",
                severity = RiskLevel.High,
                levelText = "Extremely High Risk",
                explanation = null,
                isHighlighted = false,
            ),
            HealthFactorItem(
                type = HealthFactorType.AirQuality,
                label = "Air Quality Index and Particulate Matter Concentration",
                severity = RiskLevel.Moderate,
                levelText = "Moderately Unhealthy",
                explanation = null,
                isHighlighted = false,
            ),
            HealthFactorItem(
                type = HealthFactorType.PavementTemperature,
                label = "Pavement and Asphalt Surface Temperature",
                severity = RiskLevel.Okay,
                levelText = "Safe for Activities",
                explanation = null,
                isHighlighted = false,
            ),
        ),
    )
}

@Preview(showBackground = true)
@Composable
private fun previewCompactPollenAndAir() {
    // These arguments are positional, and the sixth is isHighlighted. HealthFactorItem's
    // parameters must stay in the order type, label, severity, levelText, explanation,
    // isHighlighted for this preview to keep its meaning.
    HealthAndSafetyFactorsCompactCard(
        title = "HEALTH & SAFETY FACTORS",
        factors = listOf(
            HealthFactorItem(
                HealthFactorType.Pollen,
                "Pollen",
                RiskLevel.High,
                "High",
                null,
                false,
            ),
            HealthFactorItem(
                HealthFactorType.AirQuality,
                "Air Quality",
                RiskLevel.Okay,
                "Good",
                null,
                false,
            ),
        ),
    )
}
