/*
 * Lists the ad kinds, each tied to a lowercase string key, with UNKNOWN as the default.
 */
package com.weather.helios.config

import com.weather.util.enums.EnumConverter

public enum class AdType(
    override val key: String) : EnumConverter<AdType> {
    BANNER("banner"),
    INSTALL("install"),
    CONTENT("content"),
    CUSTOM("custom"),
    UNKNOWN("unknown");

    override val default: AdType
        get() = UNKNOWN
}
