/*
 * Holds a form control's styling as an immutable data class, so variants come from copy().
 * Background, border and content colors must be given; the other fields have defaults, and the
 * optional ones default to null.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color

data class FormControlTheme(
    val height: Float = 32f,
    val width: Float? = null,
    val padding: Float = 8f,
    val cornerRadius: Float = 6f,
    val backgroundColor: Color,
    val borderColor: Color,
    val contentColor: Color,
    val fontWeight: Int = 600,
    val shadow: CSSShadow = CSSShadow.none,
    val placeholderColor: Color? = null,
    val baseAccent: Color? = null,
    val activeBackgroundColor: Color? = null,
    val nudgeRatingStarColor: Color? = null,
    val nudgeRatingStarColorSelected: Color? = null,
    val layoutCornerRadius: Float? = null,
    val heightSmall: Float? = null
)
