/*
 * Holds one tooltip's state. The first six fields are snapshot state, so writing them recomposes
 * whatever reads them, while shownBounds, lastAnchor and onOutsideTap are plain fields that change
 * without recomposition. A new entry starts hidden and unanchored, with empty content, zero caret
 * inset and no locals.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

class TooltipEntry {
    var visible: Boolean by mutableStateOf(false)
    var anchorId: String? by mutableStateOf(null)
    var content: @Composable (TooltipCaret) -> Unit by mutableStateOf({})
    var position: TooltipPosition by mutableStateOf(TooltipPosition())
    var caretInset: Dp by mutableStateOf(0.dp)
    var locals: CompositionLocalContext? by mutableStateOf(null)
    var shownBounds: IntRect? = null
    var lastAnchor: IntRect? = null
    var onOutsideTap: (() -> Unit)? = null
}
