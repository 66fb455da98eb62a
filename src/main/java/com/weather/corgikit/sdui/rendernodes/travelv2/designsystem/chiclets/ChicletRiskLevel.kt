package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/**
 * Risk-severity scale for a chiclet strip glyph, from lowest to highest.
 */
enum class ChicletRiskLevel {
    /**
     * Declaration order ranks severity, so compareTo and ordinal rise from Minimal to High.
     */
    Minimal,

    Low,

    Moderate,

    High,
}
