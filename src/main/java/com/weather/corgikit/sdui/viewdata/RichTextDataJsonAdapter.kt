/*
 * Holds the text, style name and formatter lists of a rich-text element as read from JSON, and
 * turns them into a RichTextData. convert maps the style name to a theme text style. It converts
 * each formatter's TypeAdapter list and keeps the map key as the formatter name.
 */
package com.weather.corgikit.sdui.viewdata

import androidx.compose.runtime.Composable
import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.utils.elements.Formatter
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextData
import com.weather.resources.AppTheme

@JsonClass(generateAdapter = true)
class RichTextDataJsonAdapter(
    val text: String? = null,
    val styleId: String? = null,
    val formatters: Map<String, List<TypeAdapter>> = emptyMap()
) {

    @Composable
    fun convert(): RichTextData {
        // A null or unmatched styleId falls back to bodyMBold. microCopy and captionS both give
        // captionSRegular, and the Medium body names map to Bold styles.
        val textStyle = when (styleId) {
            "statXL" -> AppTheme.typography.displayExtraLarge

            "statL" -> AppTheme.typography.displayLarge

            "statM" -> AppTheme.typography.displayMedium

            "statS" -> AppTheme.typography.displaySmall

            "titleXL" -> AppTheme.typography.headingH1

            "titleL" -> AppTheme.typography.headingH2

            "titleM" -> AppTheme.typography.headingH3

            "titleS" -> AppTheme.typography.headingH4

            "bodyLRegular" -> AppTheme.typography.bodyLRegular

            "bodyMRegular" -> AppTheme.typography.bodyMRegular

            "bodyMMedium" -> AppTheme.typography.bodyMBold

            "bodyLMedium" -> AppTheme.typography.bodyLBold

            "bodySText" -> AppTheme.typography.bodySRegular

            "bodySMedium" -> AppTheme.typography.bodySBold

            "microCopy" -> AppTheme.typography.captionSRegular

            "captionS" -> AppTheme.typography.captionSRegular
            "captionM" -> AppTheme.typography.captionMBold

            else -> AppTheme.typography.bodyMBold
        }

        // A null text is passed through unchanged. Each formatter map entry becomes one Formatter,
        // in the map's iteration order.
        return RichTextData(
            text,
            textStyle,
            formatters.map { (k, v) ->
                Formatter(
                    k,
                    v.map { it.convert() }
                )
            }
        )
    }
}
