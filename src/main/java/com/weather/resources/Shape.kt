/*
 * Corner shapes: a Material Shapes set provided through LocalShapes, plus two standalone shapes.
 */
package com.weather.resources

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

val AppShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(16.dp),
)

val extraLargeShape = RoundedCornerShape(28.dp)

/**
 * Rounded corners are capped at half the shorter side, so this gives full pill ends on shapes up
 * to 200dp.
 */
val oneHundredPercentShape = RoundedCornerShape(100.dp)

val LocalShapes = staticCompositionLocalOf { AppShapes }
