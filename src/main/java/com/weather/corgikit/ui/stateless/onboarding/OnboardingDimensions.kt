/*
 * Shared dp spacing constants for onboarding screens, visible only within this module.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.ui.unit.dp

internal val SCREEN_HORIZONTAL_PADDING = 16.dp
internal val BOTTOM_ACTION_SPACING = 62.dp
