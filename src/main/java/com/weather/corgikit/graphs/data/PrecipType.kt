/*
 * Enumerates precipitation categories, each carrying a lowercase string key for EnumConverter.
 */
package com.weather.corgikit.graphs.data

import com.weather.util.enums.EnumConverter

enum class PrecipType(override val key: String) : EnumConverter<PrecipType> {
    RAIN("rain"),
    MIX("mix"),
    SNOW("snow"),
    PRECIP("precip"),
    UNKNOWN("unknown");

    /**
     * Names UNKNOWN as the converter's default entry.
     */
    override val default: PrecipType
        get() = UNKNOWN
}
