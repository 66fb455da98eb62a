/*
 * Lists the sun and moon table kinds. Sun and Moon carry JSON names, and Unknown is the
 * converter's default.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class SunMoonType(override val key: String) : EnumConverter<SunMoonType> {
    @Json(name = "sun")
    Sun("Sun"),

    @Json(name = "moon")
    Moon("Moon"),

    Unknown("Unknown");

    override val default: SunMoonType
        get() = Unknown
}
