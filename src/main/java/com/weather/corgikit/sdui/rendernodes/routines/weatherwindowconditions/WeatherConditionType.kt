package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import androidx.compose.ui.graphics.Color
import com.weather.util.enums.EnumConverter

/**
 * key is the string used to match incoming data. It equals each constant's name, so changing a key
 * breaks matching for existing payloads.
 */
@Suppress("MagicNumber")
public enum class WeatherConditionType(
    override val key: String,
    public val iconName: String,
    public val backgroundColor: Color,
    public val iconColor: Color
) : EnumConverter<WeatherConditionType> {
    FeelsLike("FeelsLike", "ic_feels_like", FeelsLikeBackground, FeelsLikeIconColor),
    Precipitation("Precipitation", "ic_rain_drop", PrecipitationBackground, PrecipitationIconColor),
    Wind("Wind", "ic_wind", WindBackground, WindIconColor),
    /**
     * Humidity reuses the Precipitation icon. Only the two color pairs tell them apart.
     */
    Humidity("Humidity", "ic_rain_drop", HumidityBackground, HumidityIconColor),
    DewPoint("DewPoint", "ic_dew_point_wellbeing", DewPointBackground, DewPointIconColor),
    Visibility("Visibility", "ic_visibility", VisibilityBackground, VisibilityIconColor);

    /**
     * FeelsLike is the fallback constant exposed through EnumConverter.
     */
    override val default: WeatherConditionType get() = FeelsLike
}
