/*
 * Enumerates UID2 integrations by string key, and EnumConverter falls back to UNKNOWN.
 */
package com.weather.helios.module.uid2

import com.weather.util.enums.EnumConverter

enum class UID2Integrations(override val key: String) : EnumConverter<UID2Integrations> {
    UNKNOWN("Unknown"),
    PREBID("prebid");

    override val default: UID2Integrations
        get() = UNKNOWN
}
