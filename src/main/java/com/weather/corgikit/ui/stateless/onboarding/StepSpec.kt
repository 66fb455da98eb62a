package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.weather.corgikit.ui.stateless.components.AppButtonSize

/**
 * Layout dimensions and text styles for one onboarding step.
 */
internal data class StepSpec(
    val headerMinHeight: Dp,
    val headerToImage: Dp,
    val bodyStyle: TextStyle,
    val titleStyle: TextStyle,
    val buttonSize: AppButtonSize,
    val bottomSpacing: Dp,
)
