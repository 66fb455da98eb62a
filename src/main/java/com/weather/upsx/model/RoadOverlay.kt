/*
 * Enumerates two overlay positions, each with a string key, and Above is the fallback default.
 */
package com.weather.upsx.model

import com.weather.util.enums.EnumConverter

enum class RoadOverlay(override val key: String): EnumConverter<RoadOverlay> {
    Above("above"),
    Below("below");

    override val default: RoadOverlay
        get() = Above
}
