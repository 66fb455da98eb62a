/*
 * Chooses a text style that lets a string fit within a line limit at a given pixel width, trying
 * the primary style first and then a secondary one. Both styles are measured with the supplied
 * TextMeasurer, and the results are cached across recompositions, keyed on text, style and width.
 * The returned pair holds the chosen style and a flag that is true only when the secondary style
 * also overflows the limit. Each outcome is logged at debug level to the adapters whose filters
 * accept it.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.resources.AppTheme
import com.weather.util.logging.Logger

import org.koin.core.context.GlobalContext

object TextStyleUtils {

    const val TAG = "TextStyleUtils"

    @Composable
    fun getScalableTextStyle(
        textMeasurer: TextMeasurer,
        textToDraw: String,
        maxWidth: Int,
        maxLines: Int,
        style: TextStyle = AppTheme.typography.headingH3,
        secondaryStyle: TextStyle = AppTheme.typography.headingH4,
        logger: Logger = remember {
            // The default logger comes from the Koin global context once per composition slot, so
            // Koin must be started before the first composition.
            GlobalContext.get().get()
        }
    ): Pair<TextStyle, Boolean> {
        val defaultStyle = style
        val secondaryStyle = secondaryStyle // Change H4 to the next H[x] in the typography
        // Only the width is bounded, so the text wraps freely and lineCount is the number of lines
        // it needs; textMeasurer is not part of the cache key.
        val defaultStyleLineCount = remember(textToDraw, defaultStyle, maxWidth) {
            textMeasurer.measure(
                text = textToDraw,
                style = defaultStyle,
                constraints = Constraints(
                    maxWidth = maxWidth
                )
            )
        }
        // This is measured even when the primary style fits, so both layouts stay cached whichever
        // branch returns.
        val secondaryStyleLineCount = remember(textToDraw, secondaryStyle, maxWidth) {
            textMeasurer.measure(
                text = textToDraw,
                style = secondaryStyle, // Change H4 to the next H[x] in the typography
                constraints = Constraints(
                    maxWidth = maxWidth
                )
            )
        }

        // Exactly maxLines counts as fitting: maxLines 2 with 2 lines returns the primary style
        // and false.
        if (defaultStyleLineCount.lineCount <= maxLines) {
            val metaTags = LoggingMetaTags.module
            // The message is built only if some adapter accepts debug output for this tag, and it
            // is sent only to those adapters.
            if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
                val message =
                    "maxLines: $maxLines, default style lineCount: ${defaultStyleLineCount.lineCount}, " +
                        "shouldAutoResizeFont: false, textToDraw: $textToDraw"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, metaTags)) {
                        adapter.d(TAG, metaTags.distinct(), message)
                    }
                }
            }
            return Pair(defaultStyle, false)
        }

        // With maxLines 2 and a 3-line primary layout, a 3-line secondary layout gives (secondary,
        // true) and a 2-line one gives (secondary, false).
        val shouldAutoResizeFont = secondaryStyleLineCount.lineCount > maxLines

        val metaTags = LoggingMetaTags.module
        if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
            val message =
                "maxLines: $maxLines, secondary style lineCount: ${secondaryStyleLineCount.lineCount}, " +
                    "shouldAutoResizeFont: $shouldAutoResizeFont, textToDraw: $textToDraw"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, metaTags)) {
                    adapter.d(TAG, metaTags.distinct(), message)
                }
            }
        }

        return Pair(secondaryStyle, shouldAutoResizeFont)
    }
}
