/*
 * Maps a CSS-style font-family string to a bundled Android font resource, then loads it as a
 * Typeface. getFirstValidTypeface hands the lookup to getFirstValidFontResId, which returns the
 * first name that resolves, in list order. A miss or a load error is logged and yields null, so
 * callers keep their default font.
 */
package com.amplitude.android.engagement.ui.theme

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.amplitude.android.engagement.AmplitudeEngagementImpl

internal object FontLoader {
    fun getFirstValidFontResId(
        fontFamily: String?,
        context: Context
    ): Int? {
        if (fontFamily.isNullOrBlank()) return null

        // Splits a CSS-style font-family list into quoted or bare names
        val fonts = Regex("\\s*(?:\"([^\"]*)\"|'([^']*)'|([^,'\"]+))\\s*(?:,|$)").findAll(fontFamily).mapNotNull {
            // The three capture groups hold double-quoted, single-quoted and bare names, so "Open
            // Sans", serif yields open sans, then serif.
            it.groups[1]?.value ?: it.groups[2]?.value ?: it.groups[3]?.value
        }.map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
            .toList()

        fonts.forEach { fontName ->
            val candidateNames = FONT_SEPARATORS.map { fontName.replace(" ", it) }
            candidateNames.forEach { candidateName ->
                val fontResId = context.resources.getIdentifier(
                    candidateName,
                    "font",
                    context.packageName
                )
                // getIdentifier returns 0 when no font resource has that name.
                if (fontResId != 0) {
                    return fontResId
                }
            }
        }

        AmplitudeEngagementImpl.logger.warn(
            "Attempted to find a font matching `$fonts`, but none found." +
                " Falling back to default font."
        )
        return null
    }

    fun getFirstValidTypeface(
        fontFamily: String?,
        context: Context
    ): Typeface? {
        val fontResId = getFirstValidFontResId(fontFamily, context)
        return fontResId?.let {
            try {
                ResourcesCompat.getFont(context, it)
            } catch (e: Exception) {
                AmplitudeEngagementImpl.logger.error("Failed to load custom font: ${e.message}")
                null
            }
        }
    }
}
