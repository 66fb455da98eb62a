/*
 * Collects fixed spacing, font sizes, colors and dimensions for the debug view in one shared
 * singleton. Every color literal uses FF as its top byte, so all of them are opaque. A few values
 * repeat: monochromeMinus03 has the same value as rowBorder. debugButtonRadius is half of
 * debugButtonSize, so using it as the corner radius on a button of that size makes a circle.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Theme constants for debug view UI components.
 */
object DebugTheme {
    // Spacing
    val smallGaps = 8.dp
    val mediumGaps = 16.dp
    
    // Typography
    val fontSizeSmall = 14.sp
    val fontSizeMedium = 16.sp
    
    // Component colors
    val modalBackground = Color(0xFFF4F5F6)
    val rowBackground = Color.White
    val rowBorder = Color(0xFFDEDFE2)
    
    // Monochrome palette
    val monochromePlus02 = Color(0xFF5A5E68)
    val monochromePlus05 = Color(0xFF1E2024)
    val monochromeBase = Color(0xFF8A8E99)
    val monochromeMinus03 = Color(0xFFDEDFE2)
    val monochromeMinus05 = Color(0xFFFFFFFF)
    
    // Alert colors
    val alertNoticeBase = Color(0xFFE77427)
    val alertPositivePlus02 = Color(0xFF0A7640)
    val alertNoticePlus02 = Color(0xFF9D5125)
    val alertNoticeMinus01 = Color(0xFFFADECD)
    val alertNoticeMinus02 = Color(0xFFFDF5F1)
    val alertInformativePlus02 = Color(0xFF0F307B)
    val alertInformativeMinus01 = Color(0xFFD5E9FF)
    val alertInformativeMinus02 = Color(0xFFEBF5FF)

    // Analytics core colors
    val analyticsCorePlus05 = Color(0xFF071840)
    val analyticsCorePrimaryBase = Color(0xFF1E61F0)
    
    // Dimensions
    val debugButtonSize = 50.dp
    val debugButtonBorderSize = 4.dp
    val debugButtonRadius = 25.dp
}
