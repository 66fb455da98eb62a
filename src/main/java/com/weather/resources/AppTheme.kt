/*
 * Single entry point for theme values, each read from its composition local.
 */
package com.weather.resources

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable

import com.jalvatro.weather.resources.Dimensions
import com.jalvatro.weather.resources.LocalDimensions

object AppTheme {
    @get:Composable
    val colors: ColorScheme get() = LocalAppColors.current.toMaterialColorScheme()

    @get:Composable
    val shapes: Shapes get() = LocalShapes.current

    @get:Composable
    val typography: AppTypography get() = LocalTypography.current

    @get:Composable
    val dimensions: Dimensions get() = LocalDimensions.current
}
