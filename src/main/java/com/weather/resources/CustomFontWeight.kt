/*
 * Named font weights; 450 falls between Compose's Normal and Medium.
 */
package com.weather.resources

import androidx.compose.ui.text.font.FontWeight

object CustomFontWeight {
    val Text = FontWeight(450)
    val Semibold = FontWeight(600)
}
