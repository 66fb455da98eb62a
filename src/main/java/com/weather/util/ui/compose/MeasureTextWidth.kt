package com.weather.util.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp

/**
 * Measures how wide [text] is on one line in [style] and reports the width through [onMeasured]
 * (again whenever text, style or density change). Draws nothing.
 */
@Composable
fun MeasureTextWidth(text: String, style: TextStyle, onMeasured: (Dp) -> Unit) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val width = remember(text, style, density) {
        with(density) { measurer.measure(text, style, maxLines = 1).size.width.toDp() }
    }
    LaunchedEffect(width) { onMeasured(width) }
}
