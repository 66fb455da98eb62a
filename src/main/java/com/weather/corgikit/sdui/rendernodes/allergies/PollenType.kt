/*
 * Pollen categories, each keyed by its lowercase name, with All declared as the default.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.util.enums.EnumConverter

enum class PollenType(override val key: String) : EnumConverter<PollenType> {
    All("all"), Tree("tree"), Grass("grass"), Ragweed("ragweed");

    override val default: PollenType
        get() = All
}
