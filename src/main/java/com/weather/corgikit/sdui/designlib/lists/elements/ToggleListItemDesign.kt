/*
 * Pairs a toggle row's background color with its size variant.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.ui.graphics.Color

data class ToggleListItemDesign(
    val background: Color,
    val itemSize: ToggleListItemSize,
)
