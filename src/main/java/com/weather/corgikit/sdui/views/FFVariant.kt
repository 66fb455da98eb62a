/*
 * Pairs a FeatureFlagsConfig predicate with composable content; data class equality compares both
 * function references.
 */
package com.weather.corgikit.sdui.views

import androidx.compose.runtime.Composable
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig

data class FFVariant(
    val flag: (FeatureFlagsConfig) -> Boolean,
    val onEnabled: @Composable () -> Unit,
)
