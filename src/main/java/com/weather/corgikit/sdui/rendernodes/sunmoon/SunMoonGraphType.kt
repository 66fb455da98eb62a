/*
 * Lists the sun and moon graph kinds, parsed from lowercase JSON names, while key holds
 * capitalized names.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class SunMoonGraphType(override val key: String) : EnumConverter<SunMoonGraphType> {
    @Json(name = "sun")
    Sun("Sun"),

    @Json(name = "moon")
    Moon("Moon");

    /**
     * Sun is the value returned as the default.
     */
    override val default: SunMoonGraphType get() = SunMoonGraphType.Sun
}
