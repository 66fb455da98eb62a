/*
 * Describes one tab: its label, selected and unselected icon names, route, type and optional tint.
 */
package com.weather.corgikit.sdui.designlib.utils.modules

import androidx.compose.ui.graphics.Color

data class TabBarItem(
    val text: String = "",
    val selectedIconName: String,
    val unselectedIconName: String,
    val route: String,
    val tabType: String,
    val tint: Color?
)
