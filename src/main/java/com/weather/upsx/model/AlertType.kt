package com.weather.upsx.model

import com.weather.util.enums.EnumConverter

/**
 * UPSx alert subscription types. The key is the service's numeric type id as text (sent as the
 * Type of an alert subscription); an unknown id gives MISCELLANEOUS.
 */
enum class AlertType(override val key: String) : EnumConverter<AlertType> {
    NEWS("1"),
    AIR_QUALITY("2"),
    AVALANCHE("3"),
    COASTAL("4"),
    MISCELLANEOUS("5"),
    RAIN_FLOOD("6"),
    TEMPERATURE("7"),
    THUNDERSTORM("8"),
    VISIBILITY("9"),
    WIND("10"),
    LIGHTNING("11"),
    REAL_TIME_RAIN("12"),
    EXTREME_COLD("13"),
    EXTREME_HEAT("14"),
    WINTER_PRECIP("15"),
    HEAVY_SNOW("16"),
    DENSE_FOG("17"),
    HEAVY_RAIN("18"),
    HIGH_WIND("19"),
    FLUX("20"),
    ICE("21"),
    POLLEN("22"),
    FLU("23"),
    DAILY_PRECIP("24"),
    WEB_EMAIL("25"),
    DAILY_DIGEST("26"),
    HEAVY_THUNDERSTORMS("27"),
    CUSTOM("28"),
    ROUTINE("31"),
    FLIGHTREMINDER("32");

    override val default: AlertType
        get() = MISCELLANEOUS
}
