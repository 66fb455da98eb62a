package com.weather.corgikit.sdui.designlib.navigation.subelements

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RiskTag
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple

/**
 * Test tags on each tab's text are this prefix plus the part of the title before the first colon,
 * so "Hourly: Today" gets "SubTab_Hourly" and a title without a colon uses the whole title.
 */
const val TAG = "SubTab_"
/**
 * Height of the bar drawn under the selected tab; rightBorder's 1dp outline on this 2dp bar fills
 * it completely.
 */
val TAB_INDICATOR_HEIGHT = 2.dp

@Suppress("LongParameterList")
@Composable
fun SubTab(
    modifier: Modifier,
    title: String,
    isSelected: Boolean = false,
    labelColor: Color? = null,
    onClick: () -> Unit = {},
    labelColorWhenSelected: Color? = null,
    labelColorWhenUnselected: Color? = null,
    onBoundsChanged: ((IntRect) -> Unit)? = null
) {
    // Measured pixel size of the title text, written by onSizeChanged after layout; it is zero
    // until the first measurement, so the indicator starts with no text width.
    var labelSize by remember { mutableStateOf(IntSize.Zero) }
    // Measured pixel size of the risk tag; only its width is read, and only while the tag is
    // shown.
    var labelWidthSize by remember { mutableStateOf(IntSize.Zero) }

    // The outer box spans the full height with 10dp side padding and reports its window bounds,
    // rounded to whole pixels, whenever its position changes; a null callback skips the report.
    Box(
        modifier =
            modifier
                .fillMaxHeight()
                .padding(start = 10.dp, end = 10.dp)
                .clickableIgnoreRipple(onClick = { onClick() })
                .onGloballyPositioned { coordinates ->
                    onBoundsChanged?.invoke(coordinates.boundsInWindow().roundToIntRect())
                },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier =
                Modifier
                    .align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null or transparent labelColor hides the tag; this test must match the one at the
            // indicator width so the bar never counts a tag that is not drawn.
            val isVisible = labelColor != null && labelColor != appColors.transparent
            if (isVisible) {
                RiskTag(
                    modifier = Modifier.height(22.dp).onSizeChanged { labelWidthSize = it },
                    text = "",
                    backgroundColor = labelColor,
                    tagStrokeColor = appColors.panther,
                    dotColor = appColors.transparent,
                    startPadding = 0.dp
                )
            }

            // The text, the outer box and the indicator each call onClick, so a tap anywhere on
            // the tab selects it.
            LocalizedText(
                text = title,
                modifier =
                    Modifier
                        .testTag(TAG + title.substringBefore(':'))
                        .onSizeChanged { labelSize = it }
                        .clickableIgnoreRipple(onClick = { onClick() }),
                style = AppTheme.typography.bodyLRegular,
                color =
                    if (isSelected) {
                        // Selected text falls back to the oracle color, the same fallback the
                        // indicator uses, so the text and the bar share a color unless one is
                        // given.
                        labelColorWhenSelected ?: appColors.oracle
                    } else {
                        labelColorWhenUnselected ?: appColors.appFontTertiary
                    }
            )
        }
        // The indicator is drawn only for the selected tab, pinned to the bottom center of the
        // outer box.
        if (isSelected) {
            val density = LocalDensity.current
            val tagWidth =
                if (labelColor != null && labelColor != appColors.transparent) labelWidthSize.width else 0
            // Pixel widths become dp with the current density; for example, a 40px tag and a 100px
            // title at density 2 give 20dp + 50dp = a 70dp bar, centered under the row.
            val width = with(density) { tagWidth.toDp() + labelSize.width.toDp() }
            Box(
                modifier =
                    Modifier
                        .height(TAB_INDICATOR_HEIGHT)
                        .width(width)
                        .rightBorder(
                            labelColorWhenSelected ?: appColors.oracle,
                            1
                        )
                        .align(Alignment.BottomCenter)
                        .clickableIgnoreRipple(onClick = { onClick() }),
            )
        }
    }
}

@ScreenClasses
@Composable
fun SubTabPreview() {
    PreviewDependencyProvider {
    }
}

/**
 * Outlines the indicator with a border width dp wide in color; on the 2dp-high indicator a 1dp
 * border fills the whole bar.
 */
private fun Modifier.rightBorder(color: Color, width: Int): Modifier = border(width.dp, color)
