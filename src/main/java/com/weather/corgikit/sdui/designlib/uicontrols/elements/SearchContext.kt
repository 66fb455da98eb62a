/*
 * Defines the search contexts as enum values. Each one's key matches its Moshi JSON name, and
 * UNKNOWN is supplied as the EnumConverter default.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class SearchContext(override val key: String) : EnumConverter<SearchContext> {

    @Json(name = "morningBrief")
    MORNING_BRIEF("morningBrief"),

    @Json(name = "places")
    PLACES("places"),

    @Json(name = "onboarding")
    ONBOARDING("onboarding"),

    @Json(name = "airport")
    AIRPORT( "airport"),

    @Json(name = "unknown")
    UNKNOWN("unknown")
    ;

    /**
     * Always returns UNKNOWN, whatever the receiver.
     */
    override val default: SearchContext
        get() = UNKNOWN

}
