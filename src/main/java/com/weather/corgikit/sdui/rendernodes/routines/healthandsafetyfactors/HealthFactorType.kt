package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.ui.graphics.Color
import com.weather.util.enums.EnumConverter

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
    /**
     * Each key string is written out separately from its constant name, so renaming a constant
     * leaves the key unchanged.
     */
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
    /**
     * The null detailPageKey leaves this factor with no detail page, and its icon name lacks the
     * ic_routine_ prefix.
     */
    PavementTemperature(
        key = "PavementTemperature",
        iconName = "temperature",
        backgroundColor = PavementTempBackground,
        iconColor = PavementTempIconColor,
        detailPageKey = null
    );

    /**
     * Pollen is the value EnumConverter reports as the default.
     */
    override val default get() = Pollen
}
