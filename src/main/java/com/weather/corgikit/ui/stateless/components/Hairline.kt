/*
 * Draws a divider as one empty Box whose size and color come only from modifiers, with the
 * caller's modifier applied before the fixed ones.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

/**
 * Full-width 1dp divider line. Defaults to `appColors.panther10`.
 */
@Composable
fun Hairline(
    modifier: Modifier = Modifier,
    color: Color = appColors.panther10,
) {
    // The caller's modifier comes first, so any padding it adds stays outside the colored band.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color),
    )
}
