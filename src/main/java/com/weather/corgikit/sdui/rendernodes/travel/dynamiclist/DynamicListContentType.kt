/*
 * Lists the dynamic list's content kinds, using one string for both JSON and EnumConverter.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclist

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class DynamicListContentType(override val key: String) : EnumConverter<DynamicListContentType> {
    @Json(name = "airports") AIRPORTS("airports"),
    @Json(name = "trips") TRIPS("trips");

    /**
     * AIRPORTS is the value given as default.
     */
    override val default: DynamicListContentType get() = AIRPORTS
}
