package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Long titles with description = null, to check how the compact card fits multi-line titles when
 * there is no description.
 */
@Preview(showBackground = true)
@Composable
internal fun Preview_CompactOutdoorFactors() {
    HealthAndSafetyFactorsCompactCard(
        headerText = "HEALTH & SAFETY FACTORS FOR YOUR OUTDOOR ACTIVITIES",
        factors = listOf(
            HealthFactorItem(
                type = HealthFactorType.Pollen,
                title = "Tree, Grass, and Ragweed Pollen Levels Combined",
                riskLevel = RiskLevel.High,
                riskLevelLabel = "Extremely High Risk",
                description = null,
            ),
            HealthFactorItem(
                type = HealthFactorType.AirQuality,
                title = "Air Quality Index and Particulate Matter Concentration",
                riskLevel = RiskLevel.Moderate,
                riskLevelLabel = "Moderately Unhealthy",
                description = null,
            ),
            HealthFactorItem(
                type = HealthFactorType.PavementTemperature,
                title = "Pavement and Asphalt Surface Temperature",
                riskLevel = RiskLevel.Okay,
                riskLevelLabel = "Safe for Activities",
                description = null,
            ),
        ),
    )
}

@Preview(showBackground = true)
@Composable
internal fun Preview_CompactPollenAndAir() {
    // These arguments are positional, and the sixth is isClickable. HealthFactorItem's
    // parameters must stay in the order type, title, riskLevel, riskLevelLabel, description,
    // isClickable for this preview to keep its meaning.
    HealthAndSafetyFactorsCompactCard(
        headerText = "HEALTH & SAFETY FACTORS",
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
