package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

/**
 * JSON names are lowercase, while getKey returns the capitalised key.
 */
enum class SunMoonGraphType(private val key: String) : EnumConverter<SunMoonGraphType> {
    @Json(name = "sun")
    Sun("Sun"),

    @Json(name = "moon")
    Moon("Moon");

    override fun getKey(): String = key

    /**
     * Sun is the fallback value.
     */
    override fun getDefault(): SunMoonGraphType = SunMoonGraphType.Sun
}
