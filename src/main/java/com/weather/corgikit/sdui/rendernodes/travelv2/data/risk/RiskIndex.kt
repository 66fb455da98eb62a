package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

/**
 * The flight-disruption risk of an airport at one hour, from the forecast's index category
 * ("Minimal", "Low", "Moderate", "High"); Unknown when the forecast has no matching hour or
 * category.
 */
enum class RiskIndex {
    Unknown,
    Minimal,
    Low,
    Moderate,
    High,
}
