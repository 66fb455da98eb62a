/*
 * Defines the fixed set of health and safety factor kinds. Each kind carries a string key, an icon
 * name, a background color, an icon color and an optional detail page key. The colors come from
 * the palette constants declared above the enum, so a factor's look follows from its type alone.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.ui.graphics.Color
import com.weather.util.enums.EnumConverter
import com.weather.resources.alpine_10
import com.weather.resources.plains_10
import com.weather.resources.volcano_10


internal val PollenBackground = alpine_10
internal val AirQualityBackground = plains_10
internal val PavementTempBackground = volcano_10
/**
 * UVIndex reuses PavementTemperature's background. With the matching icon colors below, these two
 * types differ on screen only by their icon.
 */
internal val UVIndexBackground = volcano_10

internal val PollenIconColor = Color(0xFF29742D)
internal val AirQualityIconColor = Color(0xFFFF9900)
internal val PavementTempIconColor = Color(0xFFFF0000)
internal val UVIndexIconColor = Color(0xFFFF0000)

/**
 * Enum representing the different types of health and safety factors.
 */
enum class HealthFactorType(
    override val key: String,
    val iconName: String,
    val backgroundColor: Color,
    val iconColor: Color,
    val detailPageKey: String? = null
) : EnumConverter<HealthFactorType> {
    // Each key spells the constant's own name. PavementTemperature alone has a null detail page
    // key, and its icon name lacks the ic_routine_ prefix the others use.
    Pollen(
        key = "Pollen",
        iconName = "ic_routine_pollen",
        backgroundColor = PollenBackground,
        iconColor = PollenIconColor,
        detailPageKey = "Health Allergy Page"
    ),
    AirQuality(
        key = "AirQuality",
        iconName = "ic_routine_airQuality",
        backgroundColor = AirQualityBackground,
        iconColor = AirQualityIconColor,
        detailPageKey = "Breathing Detail Page"
    ),
    UVIndex(
        key = "UVIndex",
        iconName = "ic_routine_uvIndex",
        backgroundColor = UVIndexBackground,
        iconColor = UVIndexIconColor,
        detailPageKey = "Sun Moon Detail Page"
    ),
    PavementTemperature(
        key = "PavementTemperature",
        iconName = "temperature",
        backgroundColor = PavementTempBackground,
        iconColor = PavementTempIconColor,
        detailPageKey = null
    );

    // Pollen is the value this enum reports as its default under EnumConverter.
    override val default get() = Pollen
}
