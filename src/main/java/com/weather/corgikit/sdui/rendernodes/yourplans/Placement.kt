/*
 * Two placement values, each keyed by a lowercase string through EnumConverter, with Promoted as
 * the declared default.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.util.enums.EnumConverter

enum class Placement(override val key: String) : EnumConverter<Placement> {
    Promoted("promoted"),
    Demoted("demoted");

    override val default: Placement get() = Promoted
}
