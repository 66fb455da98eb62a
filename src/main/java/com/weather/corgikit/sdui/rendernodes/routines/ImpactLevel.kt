/*
 * Defines three impact levels, each keyed by its own name, with Low as the fallback default. Each
 * level maps to two translation-key strings: one for a risk chip and one returned by
 * getTranslationKey.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.util.enums.EnumConverter

enum class ImpactLevel(override val key: String) : EnumConverter<ImpactLevel> {
    High("High"),
    Moderate("Moderate"),
    Low("Low");

    override val default: ImpactLevel get() = Low

    val riskChipTranslationKey: String
        get() = when (this) {
            High -> "Routine:highWeatherImpact"
            Moderate -> "Routine:moderateWeatherImpact"
            Low -> "Routine:lowWeatherImpact"
        }

    fun getTranslationKey(): String {
        return when (this) {
            High -> "Routine:HIGH"
            Moderate -> "Routine:MODERATE"
            Low -> "Routine:LOW"
        }
    }
}
