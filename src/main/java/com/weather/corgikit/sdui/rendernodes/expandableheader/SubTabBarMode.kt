/*
 * Mutable pair of a day/night text mode and a sub-tab color mode.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

import com.weather.helios.utils.DayNightTextMode

data class SubTabBarMode(
    var textMode: DayNightTextMode.TextMode,
    var colorMode: SubTabBarColorMode
)
