/*
 * Four color modes, pairing light or dark text with optional transparency.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

enum class SubTabBarColorMode {
    LIGHT_TEXT_SET,
    DARK_TEXT_SET,
    TRANSPARENT_LIGHT_TEXT_SET,
    TRANSPARENT_DARK_TEXT_SET
}
