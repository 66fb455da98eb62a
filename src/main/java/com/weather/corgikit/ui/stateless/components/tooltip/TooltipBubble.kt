/*
 * Draws a tooltip bubble: a rounded body with a triangular caret on its top or bottom edge. One
 * TooltipBubbleShape is shared by the background and the border so both follow the caret. The
 * padding chain shrinks the content area by the caret depth, then the border width, then the
 * content padding. The previews show a top caret, a bottom caret and long wrapping text.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses

/**
 * Tooltip surface whose outline points a caret out of the [caret]'s edge. The caret's
 * depth is reserved as padding on that edge so the content stays inside the bubble body.
 */
@Composable
fun TooltipBubble(
    caret: TooltipCaret,
    modifier: Modifier = Modifier,
    backgroundColor: Color = getAppColors().whale4,
    borderColor: Color = getAppColors().koala20,
    content: @Composable () -> Unit,
) {
    // Keyed on caret so the shape object is rebuilt only when the caret changes, not on every
    // recomposition.
    val shape = remember(caret) { TooltipBubbleShape(caret = caret) }
    // The minimum width is the caret width plus one corner radius on each side, which is the
    // narrowest span where the shape can fit the caret between the rounded corners.
    val cornerDiameter = TooltipBubbleDefaults.cornerRadius * 2
    // Any edge other than Top is handled as a bottom caret.
    val isTopCaret = caret.edge == TooltipCaretEdge.Top
    Box(
        modifier = modifier
            .widthIn(min = TooltipBubbleDefaults.caretWidth + cornerDiameter)
            .background(backgroundColor, shape)
            .border(TooltipBubbleDefaults.borderWidth, borderColor, shape)
            // Reserve the caret's peak depth on ONLY the caret's edge so the outline has
            // room for it to point into (asymmetric; Top->top padding, Bottom->bottom padding).
            .padding(
                top = if (isTopCaret) TooltipBubbleDefaults.caretHeight else 0.dp,
                bottom = if (isTopCaret) 0.dp else TooltipBubbleDefaults.caretHeight,
            )
            // The border is invisible without padding from the bubble shape's perimeter,
            // so we pad by the border weight to allow it space to be drawn.
            .padding(TooltipBubbleDefaults.borderWidth)
            .padding(TooltipBubbleDefaults.contentPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content sits at the top start of the padded area, so a bubble wider than its text keeps
        // the text start-aligned.
        content()
    }
}

/**
 * Shared text styling for the previews, so the three previews differ only in caret edge and copy
 * length.
 */
@Composable
internal fun TooltipBubblePreviewText(text: String) {
    LocalizedText(
        text = text,
        style = AppTheme.typography.bodyMRegular,
        color = LightColors.koala20,
    )
}

@ScreenClasses
@Composable
fun TooltipBubblePreview() {
    ComponentPreview {
        TooltipBubble(caret = TooltipCaret(edge = TooltipCaretEdge.Top)) {
            TooltipBubblePreviewText("Tooltip text")
        }
    }
}

@ScreenClasses
@Composable
fun TooltipBubbleCaretBelowPreview() {
    ComponentPreview {
        TooltipBubble(caret = TooltipCaret(edge = TooltipCaretEdge.Bottom)) {
            TooltipBubblePreviewText("Tooltip text")
        }
    }
}

@ScreenClasses
@Composable
fun TooltipBubbleLongCopyPreview() {
    ComponentPreview {
        TooltipBubble(caret = TooltipCaret(edge = TooltipCaretEdge.Top)) {
            TooltipBubblePreviewText(
                "A longer tooltip text that wraps over several lines to show how the bubble grows with its content.",
            )
        }
    }
}
