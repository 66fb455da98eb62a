/*
 * Enumerates Amazon event states, each keyed by a string for EnumConverter.
 */
package com.weather.helios.ssps.amazon

import com.weather.util.enums.EnumConverter

enum class AmazonEventStateName(override val key: String) : EnumConverter<AmazonEventStateName> {
    INIT("init"),
    RELOAD_BIDS("reload"),
    INVALID("invalid");

    /**
     * The fallback is INVALID, not INIT.
     */
    override val default: AmazonEventStateName
        get() = INVALID
}
