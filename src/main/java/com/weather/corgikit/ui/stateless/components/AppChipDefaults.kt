package com.weather.corgikit.ui.stateless.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of [AppChip]: the touch box is the minimum interactive height and the visible pill the
 * chip height centred inside it.
 */
internal object AppChipDefaults {
    val TouchHeight: Dp = 48.dp
    val PillHeight: Dp = 32.dp
}
