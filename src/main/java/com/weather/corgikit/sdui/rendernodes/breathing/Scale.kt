/*
 * Enumerates index scales, each carrying a key string; several share the same key, and UNKNOWN
 * serves as the default.
 */
package com.weather.corgikit.sdui.rendernodes.breathing

import com.weather.util.enums.EnumConverter

enum class Scale(override val key: String) : EnumConverter<Scale> {
    EPA("500"),
    NAQI("500"),
    HJ6332012("500"),
    IMECA("500"),
    CAQI("100"),
    ATMO("10"),
    DAQI("10"),
    EAQI("6"),
    UBA("5"),
    UNKNOWN("100");

    override val default: Scale
        get() = UNKNOWN
}
