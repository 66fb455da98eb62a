/*
 * Lists the ad types with their string keys, and names INVALID as the default value.
 */
package com.weather.helios.ssps.criteo

import com.weather.util.enums.EnumConverter

enum class CriteoAdType(override val key: String) : EnumConverter<CriteoAdType> {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    VIDEO("video"),
    INVALID("invalid");
    override val default: CriteoAdType
        get() = INVALID
}
