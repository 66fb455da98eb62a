/*
 * Lists the well-being page kinds, each tied to a fixed string key.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.util.enums.EnumConverter

enum class WellBeingPageType(override val key: String): EnumConverter<WellBeingPageType> {
    Allergy("allergy"),
    Breathing("breathing"),
    ColdAndFlu("coldAndFlu"),
    SkinHealth("skinHealth"),
    Unknown(/*key=*/"unknown");

    /**
     * Every read returns Unknown, which is exposed through the EnumConverter contract as the
     * default page type.
     */
    override val default: WellBeingPageType get() = Unknown
}
