/*
 * Defines the app's Material 3 corner shapes (4, 8 and 16 dp for small, medium and large), a
 * separate 28 dp shape, and a static composition local that hands the shape set down the UI tree.
 */
@file:JvmName("ShapeKt")

package com.weather.resources

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Default shapes for the app.
 */
val AppShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(16.dp)
)

/**
 * Pre-defined rounded corner shape with extra large radius.
 */
val extraLargeShape = RoundedCornerShape(28.dp)

/**
 * CompositionLocal providing AppShapes.
 * This allows shapes to be passed through the composition tree.
 */
val LocalShapes = staticCompositionLocalOf<Shapes> {
    // Used when no provider supplies a value.
    AppShapes
}
