/*
 * Lists the notification alert categories, each tied to a string key through EnumConverter, with
 * UNKNOWN supplied as the fallback entry.
 */
package com.weather.corgikit.sdui.rendernodes.notification.database

import com.weather.util.enums.EnumConverter

enum class AlertType(override val key: String) : EnumConverter<AlertType> {
    /**
     * Declaration order does not follow key order, so an entry's ordinal differs from its key; for
     * example AIRQUALITY has key "2" but ordinal 8.
     */
    EXTREMECOLD("13"),
    EXTREMEHEAT("14"),
    HEAVYSNOW("16"),
    DENSEFOG("17"),
    HEAVYRAIN("18"),
    HIGHWIND("19"),
    ICEFORECAST("21"),
    HEAVYTHUNDERSTORM("27"),
    AIRQUALITY("2"),
    AVALANCHE("3"),
    COASTAL("4"),
    MISCELLANEOUS("5"),
    RAINFLOOD("6"),
    TEMPERATURE("7"),
    THUNDERSTORM("8"),
    VISIBILITY("9"),
    WIND("10"),
    WINTERPRECIPITATION("15"),
    NEWS("1"),
    LIGHTNING("11"),
    PRECIPITATIONRTR("12"),
    FLUX("20"),
    POLLEN("22"),
    FLU("23"),
    DAILYPRECIPI("24"),
    WEBEMAIL("25"),
    DAILYDIGEST("26"),
    CUSTOM("28"),
    BRAZE("29"),
    MOENGAGE("30"),
    ROUTINE("31"),
    FLIGHTREMINDER("32"),
    UNKNOWN("UNKNOWN");

    /**
     * UNKNOWN is the only entry whose key is not numeric.
     */
    override val default: AlertType
        get() = UNKNOWN
}
