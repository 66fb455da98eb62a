/*
 * Lists the button looks, each tied to a string key for EnumConverter, and overrides default to
 * return Filled.
 */
package com.weather.corgikit.ui.stateless.components

import com.weather.util.enums.EnumConverter

enum class AppButtonStyle(override val key: String) : EnumConverter<AppButtonStyle> {
    Filled(key = "filled"),
    Text(key = "text"),
    TextOnDark(key = "text-on-dark"),
    Outlined(key = "outlined");

    override val default: AppButtonStyle
        get() = Filled
}
