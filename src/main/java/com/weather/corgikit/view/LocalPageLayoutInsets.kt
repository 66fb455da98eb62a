/*
 * Keeps page layout measurements: status bar height, bottom inset and width come from provider
 * lambdas on each read, while the nav bar and header heights are Compose state that callers can
 * overwrite.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class LocalPageLayoutInsets(
    val topProvider: () -> Dp = { 0.dp },
    val bottomProvider: () -> Dp = { 0.dp },
    val widthProvider: () -> Dp = { 0.dp },
    val screenHeight: () -> Dp = { 0.dp },
) {
    var navBar by mutableStateOf(
        (16f + 32f + 16.0.dp.value).dp
    )

    var header by mutableStateOf(0.0.dp)

    // Evaluated on every read, so the value follows its provider rather than a snapshot.
    val statusBarHeight: Dp
        get() = topProvider()

    val bottom: Dp
        get() = bottomProvider()

    val width: Dp
        get() = widthProvider()
}
