package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Risk tag chip that fits nested content and renders an optional status dot.
 *
 * Pass parent controlled width from the caller (for example a MaxWidthBox).
 */
@Composable
fun RiskTag(
    modifier: Modifier = Modifier,
    text: String,
    dotColor: Color? = null,
    textColor: Color? = null,
    textStyle: TextStyle = AppTheme.typography.captionMBold,
    backgroundColor: Color = appColors.panther80,
    verticalPadding: Dp = 0.dp,
    startPadding: Dp = 10.dp,
    showDot: Boolean = true,
    tagStrokeColor: Color? = null,
) {
    // Read here because the draw lambda below runs outside composition and cannot read composition
    // locals.
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .drawWithContent {
                // Get corner radii from Dp values
                val radiusX = with(density) { 4.dp.roundToPx().toFloat() }
                // Both radii are 4dp rounded to whole pixels, e.g. 11px at density 2.75.
                val radiusY = with(density) { 4.dp.roundToPx().toFloat() }

                // With no size given, the rectangle fills the whole draw area, so the background
                // follows whatever size the caller's modifier sets.
                drawRoundRect(
                    color = backgroundColor,
                    cornerRadius = CornerRadius(
                        radiusX,
                        radiusY
                    )
                )
                // An outline, when given, is a 1dp stroke over the background's edge.
                if (tagStrokeColor != null) {
                    drawRoundRect(
                        color = tagStrokeColor,
                        cornerRadius = CornerRadius(radiusX, radiusY),
                        style = Stroke(width = 1.dp.toPx())
                    )
                }

                // Drawn after the background so the text and dot paint on top of it.
                drawContent()
            },
        contentAlignment = Alignment.Center
    ) {
        // Use a Row to hold both the text and dot with proper spacing
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Text wraps to at most two lines, then ellipsizes; only the start side takes
            // startPadding.
            LocalizedText(
                text = text,
                style = textStyle,
                color = textColor ?: AppTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(start = startPadding, top = verticalPadding, bottom = verticalPadding)
                    .testTagId("tagDescription")
                    .wrapContentHeight() // Allow expanding when overflowing exceed to two lines
            )
            // A null dotColor always yields the 10dp spacer, whatever showDot says.
            if (dotColor == null) {
                // Keep at least 10dp spacing between text and the tag. (even tags without dot color)
                Spacer(modifier = Modifier.width(10.dp))
            } else {
                if (showDot) {
                    // Trailing space is 4 + 8 + 10 = 22dp.
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp, end = 10.dp) // Keep at least 10dp spacing between text and dot
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(dotColor)
                            .testTagId("tagDot")
                    )
                } else {
                    // Uses startPadding, so trailing space matches leading space (10dp by
                    // default).
                    Spacer(modifier = Modifier.width(startPadding)) // Keep at least 10dp spacing between text and dot
                }
            }
        }
    }
}

@Composable
fun TagPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed 24dp height with a dot.
        RiskTag(
            modifier = Modifier.height(24.dp),
            text = "INCREASING",
            dotColor = Color.Red,
            textColor = Color.Green,
        )
        // Defaults only: no dot, so it ends in the 10dp spacer.
        RiskTag(
            text = "STEADY",
        )
        // No height limit, so long text can wrap to a second line.
        RiskTag(
            text = "VERY LONG SENTENCE INCREASING",
            dotColor = Color.Red,
            textColor = Color.Green,
        )
    }
}
