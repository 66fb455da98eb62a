package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import androidx.compose.ui.graphics.Color
import com.weather.util.enums.EnumConverter
import com.weather.resources.desert
import com.weather.resources.elephant30
import com.weather.resources.flamingo50
import com.weather.resources.peacock80
import com.weather.resources.plains
import com.weather.resources.whale1
import com.weather.resources.whale3


// Per-metric background colors
internal val FeelsLikeBackground = flamingo50
/**
 * Badge circle backgrounds per metric, internal so other files in this module can reference them
 * alongside the icon tints below.
 */
internal val PrecipitationBackground = whale1
internal val WindBackground = elephant30
internal val HumidityBackground = Color(0xFFFFF6D5)
internal val DewPointBackground = Color(0xFFF2E5FE)
internal val VisibilityBackground = Color(0xFFFFE8D6)

// Per-metric icon tints
internal val FeelsLikeIconColor = Color(0xFFE0538A)
/**
 * Icon tints per metric, paired with the backgrounds above by metric name.
 */
internal val PrecipitationIconColor = whale3
internal val WindIconColor = peacock80
internal val HumidityIconColor = plains
internal val DewPointIconColor = Color(0xFF7B3FA0)
internal val VisibilityIconColor = desert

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
