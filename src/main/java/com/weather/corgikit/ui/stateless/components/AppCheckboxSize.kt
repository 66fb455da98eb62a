/*
 * Gives each checkbox size its box, tick, border and corner dimensions; in both sizes the tick
 * takes two thirds of the box, 8 of 12 and 16 of 24.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AppCheckboxSize(
    val boxSize: Dp,
    val tickSize: Dp,
    val borderWidth: Dp,
    val cornerRadius: Dp
) {
    Small(boxSize = 12.dp, tickSize = 8.dp, borderWidth = 1.dp, cornerRadius = 2.dp),
    Large(boxSize = 24.dp, tickSize = 16.dp, borderWidth = 1.5.dp, cornerRadius = 4.dp)
}
