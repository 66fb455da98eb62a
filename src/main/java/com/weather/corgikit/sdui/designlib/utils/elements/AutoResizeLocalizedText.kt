/*
 * Renders localized text that shrinks itself until it fits, driven by its own layout results. Each
 * layout callback either writes a smaller style into remembered state, which causes another layout
 * pass, or marks the content visible. Drawing is held back until then, so the in-between sizes are
 * not shown. Once the size drops below an 8 sp floor, shrinking stops and overflow is handled by
 * an ellipsis or by allowing more lines.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

@Composable
fun AutoResizeLocalizedText(
    modifier: Modifier = Modifier,
    text: String,
    map: Map<String, Any>? = null,
    style: TextStyle = LocalTextStyle.current.copy(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    color: Color = appColors.panther,
    fontSize: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    textAlign: TextAlign? = null,
    maxLines: Int = 1,
    multiLine: Boolean? = null,
    ellipsize: Boolean = true,
    logger: Logger = koinInject(),
    isHeading: Boolean? = null,
    autoResize: Boolean = true,
) {
    // A heading is announced as one by accessibility services.
    val textModifier = if (isHeading == true) modifier.semantics { heading() } else modifier
    // Without auto-resize the text is drawn once at the given style, ellipsized or clipped.
    if (!autoResize) {
        LocalizedText(
            text = text,
            modifier = textModifier,
            args = map,
            style = style,
            color = color,
            textAlign = textAlign,
            fontSize = fontSize,
            overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = maxLines,
            softWrap = softWrap,
        )
        return
    }
    // Starting size for callers whose style has no font size.
    val bodyFontSize = AppTheme.typography.bodyMRegular.fontSize
    // The floor is checked with >=, so one more step still runs at or just above it. For example,
    // 8.2 sp becomes 7.79 sp, and the next pass stops shrinking.
    val minFontSizeThreshold = 8.sp

    // Keyed on nothing, so a later change to style or text keeps the already shrunk size.
    val resizedTextStyle = remember { mutableStateOf(style) }
    // Nothing sets this back to false, so after the first reveal any later re-fitting is drawn as
    // it happens.
    val isContentVisible = remember { mutableStateOf(false) }
    val overflow = remember { mutableStateOf(TextOverflow.Visible) }
    // With maxLines of 1 the layout starts on a single line. Only the below-floor fallback can
    // change this.
    val isMultiLine = remember { mutableStateOf(maxLines > 1) }
    // Content stays hidden until the text has been fitted
    val contentModifier = textModifier.drawWithContent {
        if (isContentVisible.value) {
            drawContent()
        }
    }
    LocalizedText(
        text = text,
        modifier = contentModifier,
        args = map,
        style = resizedTextStyle.value,
        color = color,
        textAlign = textAlign,
        fontSize = fontSize,
        overflow = overflow.value,
        maxLines = if (isMultiLine.value) maxLines else 1,
        softWrap = softWrap,
        onTextLayout = { result ->
            logger.d("AutoResizeLocalizedText", LoggingMetaTags.module) {
                "resizedTextStyle: ${resizedTextStyle.value.fontSize.toString()}" +
                    ", maxLines: $maxLines" +
                    ", lineCount: ${result.lineCount}" +
                    ", textToDraw: $text"
            }
            when {
                // Overflow means the text ran past the width or needed more lines than maxLines.
                result.didOverflowWidth || result.lineCount > maxLines -> {
                    if (resizedTextStyle.value.fontSize.isUnspecified ||
                        resizedTextStyle.value.fontSize >= minFontSizeThreshold
                    ) {
                        // When the caller gave no font size, the first overflow step sets the body
                        // size instead of shrinking; later steps shrink from there.
                        resizedTextStyle.value = if (resizedTextStyle.value.fontSize.isUnspecified) {
                            resizedTextStyle.value.copy(fontSize = bodyFontSize)
                        } else {
                            // Each step multiplies by 0.95, so 16 sp becomes 15.2 sp and then
                            // 14.44 sp. The line height scales by the same factor to keep spacing
                            // in proportion.
                            resizedTextStyle.value.copy(
                                fontSize = resizedTextStyle.value.fontSize * 0.95f,
                                lineHeight = if (resizedTextStyle.value.lineHeight.isUnspecified) {
                                    // An unspecified line height has no value to scale, so it is
                                    // left as is.
                                    resizedTextStyle.value.lineHeight
                                } else {
                                    resizedTextStyle.value.lineHeight * 0.95f
                                },
                            )
                        }
                    } else {
                        // Below the floor, no more shrinking is tried. The text is either
                        // ellipsized or, when ellipsize is false, allowed the number of lines
                        // chosen by multiLine, falling back to whether maxLines exceeds 1.
                        when {
                            result.didOverflowWidth || result.lineCount > maxLines ->
                                when {
                                    ellipsize -> overflow.value = TextOverflow.Ellipsis
                                    else -> isMultiLine.value = multiLine ?: (maxLines > 1)
                                }
                        }
                        // The content is revealed even if it still overflows. Any overflow or line
                        // change made above triggers one more layout at the same size.
                        isContentVisible.value = true
                    }
                }
                else -> {
                    // The text fits at the current size, so it can be drawn.
                    isContentVisible.value = true
                }
            }
        },
    )
}
