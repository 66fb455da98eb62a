package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

/**
 * Enumeration class representing different styles of accordion list items.
 *
 * @constructor Creates an AccordionListStyle instance with a given key.
 * @property key The key that associates with the style.
 */
enum class AccordionListStyle(override val key: String) :
    EnumConverter<AccordionListStyle> {

    @Json(name = "accordian01")
    ACCORDION01("accordian01"),

    @Json(name = "accordian02")
    ACCORDION02("accordian02");

    override val default: AccordionListStyle
        get() = ACCORDION02
}
