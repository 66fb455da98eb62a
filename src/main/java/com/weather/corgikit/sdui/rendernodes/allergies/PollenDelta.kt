/*
 * Pollen change directions, each bound to a signed numeric string key, with Positive declared as
 * the default rather than Same.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.util.enums.EnumConverter

enum class PollenDelta(override val key: String) : EnumConverter<PollenDelta> {
    Positive("1"), Same("0"), Negative("-1");

    override val default: PollenDelta
        get() = Positive
}
