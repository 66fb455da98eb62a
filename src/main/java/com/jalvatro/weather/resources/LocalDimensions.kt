package com.jalvatro.weather.resources

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The spacing sizes handed down the composition; without a provider, readers get the defaults.
 */
val LocalDimensions = staticCompositionLocalOf { Dimensions() }
