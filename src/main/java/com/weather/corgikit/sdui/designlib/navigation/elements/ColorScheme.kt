/*
 * Enumerates navigation color schemes, each keyed by its own name.
 */
package com.weather.corgikit.sdui.designlib.navigation.elements

import com.weather.util.enums.EnumConverter

public enum class ColorScheme(override val key: String) : EnumConverter<ColorScheme> {
    OnImage("OnImage"),
    OnLight("OnLight"),
    OnDark("OnDark"),;

    /**
     * Reports OnLight as the default scheme.
     */
    override val default: ColorScheme
        get() = OnLight
}
