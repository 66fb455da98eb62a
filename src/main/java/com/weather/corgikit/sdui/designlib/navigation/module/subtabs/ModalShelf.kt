/*
 * Draws the top shelf of a modal: a rounded, full-width bar that can hold up to three optional
 * actions. The background colour, shelf shape and corner roundness all come from the current
 * LocalModalDecorations. Each action is handed to ShelfActionRenderer and aligned to the start,
 * centre or end of one Box. Text actions get fixed or computed widths, while any other kind of
 * action keeps its own size.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.screenWidth

/**
 * Used on tablets in place of the screen width when a text title is sized, so the title there gets
 * 375 - 160 = 215dp.
 */
val rightPanelWidth: Dp = 375.dp

@Composable
fun ModalShelf(
    contentPadding: PaddingValues? = null,
    leadingAction: ShelfAction? = null,
    titleAction: ShelfAction? = null,
    trailingAction: ShelfAction? = null
) {
    // Background and clip share the shelf shape, so everything drawn inside keeps the same rounded
    // outline; the when then picks either a strip one corner high or a padded bar.
    Box(
        modifier = Modifier
            .background(LocalModalDecorations.current.backgroundColor, LocalModalDecorations.current.shelfShape)
            .clip(LocalModalDecorations.current.shelfShape)
            .then(
                when {
                    // Without any action the shelf only shows the rounded top edge
                    leadingAction == null && titleAction == null && trailingAction == null -> Modifier
                        .fillMaxWidth()
                        .height(LocalModalDecorations.current.cornerRoundness)
                    else -> Modifier
                        .fillMaxWidth()
                        .background(LocalModalDecorations.current.backgroundColor)
                        .padding(contentPadding ?: PaddingValues(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 20.dp))
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A text action on the start side gets a fixed 56dp slot with start alignment so it lines
        // up with the edge.
        if (leadingAction != null) {
            if (leadingAction is ShelfAction.TextAction) {
                ShelfActionRenderer(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .width(56.dp),
                    startAligned = true,
                    shelfAction = leadingAction
                )
            } else {
                ShelfActionRenderer(
                    modifier = Modifier.align(Alignment.CenterStart),
                    shelfAction = leadingAction
                )
            }
        }

        // Read from a boolean resource, so the answer depends on the device's resource qualifiers.
        val isTablet = LocalContext.current.resources.getBoolean(R.bool.isTablet)
        if (titleAction != null) {
            // A text title takes its own style or falls back to the theme's modal shelf title, and
            // its colour is always replaced by panther.
            if (titleAction is ShelfAction.TextAction) {
                // With the default padding, the 160dp taken off covers the two 56dp side slots and
                // 32dp of padding; on a 400dp phone the title is 240dp wide.
                ShelfActionRenderer(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width((if (isTablet) rightPanelWidth else screenWidth().dp) - 160.dp),
                    centerAligned = true,
                    shelfAction = titleAction.copy(
                        textStyle = (titleAction.textStyle ?: AppTheme.typography.modalShelfTitle).copy(color = appColors.panther)
                    )
                )
            } else {
                ShelfActionRenderer(
                    modifier = Modifier.align(Alignment.Center),
                    shelfAction = titleAction
                )
            }
        }

        // Mirrors the leading side, but is aligned to the end edge with end alignment.
        if (trailingAction != null) {
            if (trailingAction is ShelfAction.TextAction) {
                ShelfActionRenderer(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .width(56.dp),
                    endAligned = true,
                    shelfAction = trailingAction
                )
            } else {
                ShelfActionRenderer(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    shelfAction = trailingAction
                )
            }
        }
    }
}
