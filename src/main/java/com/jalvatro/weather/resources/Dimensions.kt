/*
 * Groups Compose spacing sizes in dp, each with a default that a caller may override.
 */
package com.jalvatro.weather.resources

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * As a data class, copy() replaces the chosen sizes and keeps the rest.
 */
data class Dimensions(
    val verticalSpacing: Dp = 24.dp,
    val horizontalSpacing: Dp = 24.dp,
    val space4: Dp = 4.dp,
    val space8: Dp = 8.dp,
    val space12: Dp = 12.dp,
    val space16: Dp = 16.dp,
    private val space20: Dp = 20.dp,
    val space24: Dp = 24.dp,
    private val space48: Dp = 48.dp,
)
