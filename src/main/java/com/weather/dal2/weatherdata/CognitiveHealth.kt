package com.weather.dal2.weatherdata

/** The health forecasts of a location: cold and flu, and allergies. */
data class CognitiveHealth(
    val coldAndFlu: ColdAndFlu?,
    val allergies: Allergies?,
)

/** The cold and flu risk of the coming days, today first. */
data class ColdAndFlu(
    val riskLevel: List<RiskLevelIndex>,
)

/** The allergy (pollen) risk of the coming days, today first. */
data class Allergies(
    val riskLevel: List<RiskLevelIndex>,
)
