package com.weather.dal2.weatherdata

/** The risk levels of the health (flu, allergy) indices, from very low to very high. */
enum class RiskLevelIndex {
    VERY_LOW_RISK,
    LOW_RISK,
    MEDIUM_RISK,
    HIGH_RISK,
    VERY_HIGH_RISK,
    NOT_AVAILABLE,
}
