/*
 * Skin health subpage types, each tied to a string key; the converter's default is DrySkin, not
 * Unknown.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.util.enums.EnumConverter

/**
 * Subpage types of the skin health section.
 */
enum class SkinHealthSubpageType(
    override val key: String
) : EnumConverter<SkinHealthSubpageType> {

    Sunburn("sunBurn"),
    DrySkin("drySkin"),
    Unknown("unknown");

    override val default: SkinHealthSubpageType get() = DrySkin
}
