/*
 * Lists the risk levels a factor can carry, each with a string key equal to its name and an
 * indicator color taken from the shared palette.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.ui.graphics.Color
import com.weather.resources.koala50
import com.weather.util.enums.EnumConverter
import com.weather.resources.alpine
import com.weather.resources.plains
import com.weather.resources.volcano


internal val RiskHighColor = volcano
internal val RiskModerateColor = plains
internal val RiskOkayColor = alpine

/**
 * Enum representing risk levels.
 */
enum class RiskLevel(override val key: String) : EnumConverter<RiskLevel> {
    High("High"),
    Moderate("Moderate"),
    Okay("Okay"),
    Unknown("Unknown");

    /**
     * The color is worked out again on every access. Unknown maps to koala50 rather than to one of
     * the three risk colors.
     */
    val indicatorColor: Color
        get() = when (this) {
            High -> RiskHighColor
            Moderate -> RiskModerateColor
            Okay -> RiskOkayColor
            Unknown -> koala50
        }

    /**
     * Unknown is the value this enum reports as its default under EnumConverter.
     */
    override val default get() = Unknown
}
