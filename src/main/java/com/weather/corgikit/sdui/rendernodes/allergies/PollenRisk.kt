/*
 * Pairs pollen risk levels with string keys "1" to "4"; Unknown ("-1") is the converter's default.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.util.enums.EnumConverter

enum class PollenRisk(override val key: String) : EnumConverter<PollenRisk> {
    Low("1"),
    Moderate("2"),
    High("3"),
    VeryHigh("4"),
    Unknown("-1");

    override val default: PollenRisk
        get() = Unknown
}
