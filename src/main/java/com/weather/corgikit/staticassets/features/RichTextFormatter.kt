/*
 * Holds formatting instructions for a run of rich text, decoded with kotlinx.serialization, and
 * turns its style id into a theme text style when composed. In this file, only convert reads a
 * property (styleId); the underline, action, staticAssetsAction and bold values are carried for
 * other code to use. Because convert is @Composable, it can only be called from composable code.
 */
package com.weather.corgikit.staticassets.features

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.staticassets.serialization.actions.ActionSerializer
import com.weather.resources.AppTheme
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so input that leaves out any key still decodes.
 * The action is read through ActionSerializer instead of a generated serializer.
 */
@Serializable
data class RichTextFormatter(
    val styleId: String? = null,
    val underline: String? = null,
    @Serializable(with = ActionSerializer::class) val action: Action? = null,
    val staticAssetsAction: String? = null,
    val bold: Boolean? = null,
) {
    // Maps the style id to a theme text style; a missing or unknown id falls back to bodyMBold.
    @Composable
    fun convert(): TextStyle {
        // Matching is exact and case-sensitive, so "sectiontitle" falls through to the default
        // while "SectionTitle" resolves to sectionHeader. Several alias ids share one theme style:
        // "titleXLFont" gives headingH1, the same as "headingH1", and both "captionMFont" and
        // "captionMBold" give captionMBold.
        return when(styleId) {
            "bodyLBold" -> AppTheme.typography.bodyLBold

            "captionSRegular" -> AppTheme.typography.captionSRegular

            "bodySRegular" -> AppTheme.typography.bodySRegular

            "bodyLRegular" -> AppTheme.typography.bodyLRegular

            "bodyMBold" -> AppTheme.typography.bodyMBold

            "bodyMRegular" -> AppTheme.typography.bodyMRegular

            "bodySBold" -> AppTheme.typography.bodySBold

            "headingH1" -> AppTheme.typography.headingH1

            "headingH2" -> AppTheme.typography.headingH2

            "headingH3" -> AppTheme.typography.headingH3

            "headingH4" -> AppTheme.typography.headingH4

            "displayExtraLarge" -> AppTheme.typography.displayExtraLarge

            "displayLarge" -> AppTheme.typography.displayLarge

            "displayMedium" -> AppTheme.typography.displayMedium

            "displaySmall" -> AppTheme.typography.displaySmall

            "bodyLMediumFont" -> AppTheme.typography.bodyLBold

            "titleXLFont" -> AppTheme.typography.headingH1

            "titleLFont" -> AppTheme.typography.headingH2

            "titleMFont" -> AppTheme.typography.headingH3

            "titleSFont" -> AppTheme.typography.headingH4

            "statLFont" -> AppTheme.typography.displayLarge

            "statMFont" -> AppTheme.typography.displayMedium

            "statSFont" -> AppTheme.typography.displaySmall

            "statXLFont" -> AppTheme.typography.displayExtraLarge

            "sectionHeader" -> AppTheme.typography.sectionHeader

            "bodyMMediumFont" -> AppTheme.typography.bodyMBold

            "bodySMediumFont" -> AppTheme.typography.bodySBold

            "captionMBold" -> AppTheme.typography.captionMBold

            "captionMFont" -> AppTheme.typography.captionMBold

            "captionSFont" -> AppTheme.typography.captionSRegular

            "bodyLRegularFont" -> AppTheme.typography.bodyLRegular

            "bodyMRegularFont" -> AppTheme.typography.bodyMRegular

            "bodySTextFont" -> AppTheme.typography.bodySRegular

            "SectionTitle" -> AppTheme.typography.sectionHeader

            "microCopyFont" -> AppTheme.typography.captionSRegular

            else -> AppTheme.typography.bodyMBold
        }
    }
}
