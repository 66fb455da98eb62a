/*
 * Maps pollen risk keys "1" to "4" to levels, with Unknown as the fallback.
 */
package com.weather.corgikit.sdui.rendernodes.risk

import com.weather.util.enums.EnumConverter

enum class PollenRisk(
    override val key: String,
): EnumConverter<PollenRisk> {
    Low("1"),
    Moderate("2"),
    High("3"),
    VeryHigh("4"),
    Unknown("-1");

    override val default: PollenRisk
        get() = Unknown

    @Suppress("unused")
    fun getBarCount(useV2BarCount: Boolean = false) : Int {
        // The count comes from declaration order: Moderate gives 1, or 2 with useV2BarCount, and
        // Unknown gives 4 or 5.
        return if (useV2BarCount) ordinal + 1 else ordinal
    }
}
