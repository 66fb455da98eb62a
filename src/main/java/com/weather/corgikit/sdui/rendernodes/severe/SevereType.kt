/*
 * Lists the severe data kinds together with the JSON string that Moshi maps to each. UNKNOWN is
 * the EnumConverter default used as the fallback.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class SevereType(
    override val key: String,
) : EnumConverter<SevereType> {
    @Json(name = "severe_outlook")
    SEVERE_OUTLOOK("severe_outlook"),

    @Json(name = "severe_alert")
    SEVERE_ALERT("severe_alert"),

    @Json(name = "unknown")
    UNKNOWN("unknown"),
    ;

    override val default: SevereType
        get() = UNKNOWN
}
