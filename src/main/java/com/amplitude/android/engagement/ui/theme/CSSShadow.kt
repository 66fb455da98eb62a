package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * CSS-compatible shadow representation.
 * This class combines offset, blur, spread, and color properties similar to CSS box-shadow.
 * 
 * Usage:
 * ```
 * // Create a CSS shadow directly
 * val shadow = CSSShadow(
 *     offsetX = 0.dp,
 *     offsetY = 4.dp,
 *     blurRadius = 8.dp,
 *     spreadRadius = 0.dp,
 *     color = Color.Black.copy(alpha = 0.25f)
 * )
 * 
 * // Parse from CSS string
 * val shadow = CSSShadow.fromString("0 4px 8px 0px rgba(0,0,0,0.25)", Color.Black)
 * ```
 */
data class CSSShadow(
    val offsetX: Dp = 0.dp,
    val offsetY: Dp = 0.dp,
    val blurRadius: Dp = 0.dp,
    val spreadRadius: Dp = 0.dp,
    val color: Color = Color.Black.copy(alpha = 0.08f)
) {
    companion object {
        /**
         * Default shadow for light mode.
         */
        val defaultLight = CSSShadow(
            offsetX = 0.dp,
            offsetY = 1.dp,
            blurRadius = 3.dp,
            spreadRadius = 0.dp,
            color = Color.Black.copy(alpha = 0.08f)
        )
        
        /**
         * Default shadow for dark mode.
         */
        val defaultDark = CSSShadow(
            offsetX = 0.dp,
            offsetY = 1.dp,
            blurRadius = 3.dp,
            spreadRadius = 0.dp,
            color = Color.Black.copy(alpha = 0.08f)
        )
        
        /**
         * No shadow.
         */
        val none = CSSShadow()
        
        /**
         * Parse a CSS string into a CSSShadow.
         * Supports formats like:
         * - "none"
         * - "0 4px 8px 0px rgba(0,0,0,0.25)"
         * - "0 4px 8px rgba(0,0,0,0.25)"
         * - "0px 4px 8px 2px #000000"
         *
         * Units are ignored and any color in the string is not parsed.
         *
         * @param cssString The CSS string to parse
         * @param color Color of the resulting shadow
         */
        fun fromString(cssString: String?, color: Color): CSSShadow {
            // A null, empty or whitespace-only string gives the all-zero shadow rather than an
            // error.
            if (cssString.isNullOrBlank()) return none
            // "none" is matched after trimming and in any letter case, so "NONE" and " None " also
            // give no shadow.
            if (cssString.trim().lowercase() == "none") return none
            
            // Parse pattern: offsetX offsetY blurRadius [spreadRadius]
            val regex = """(-?\d+(?:\.\d+)?)(px|dp|rem|em)?\s+(-?\d+(?:\.\d+)?)(px|dp|rem|em)?\s+(-?\d+(?:\.\d+)?)(px|dp|rem|em)?(?:\s+(-?\d+(?:\.\d+)?)(px|dp|rem|em)?)?""".toRegex()
            // find() takes the first run of three or four space-separated numbers anywhere in the
            // string, so trailing color text is skipped. Units are dropped: "0 4px 8px
            // rgba(0,0,0,0.25)" gives offsetY 4.dp, blur 8.dp, spread 0.dp, and "1rem" becomes
            // 1.dp.
            val matchResult = regex.find(cssString.trim())
            
            if (matchResult != null) {
                val offsetX = matchResult.groupValues[1].toFloatOrNull() ?: 0f
                val offsetY = matchResult.groupValues[3].toFloatOrNull() ?: 0f
                val blurRadius = matchResult.groupValues[5].toFloatOrNull() ?: 0f
                // Group 7 is empty when no fourth number is given, and "".toFloatOrNull() is null,
                // so spread falls back to 0.
                val spreadRadius = matchResult.groupValues[7].toFloatOrNull() ?: 0f
                
                return CSSShadow(
                    offsetX = offsetX.dp,
                    offsetY = offsetY.dp,
                    blurRadius = blurRadius.dp,
                    spreadRadius = spreadRadius.dp,
                    color = color
                )
            }
            
            // Fewer than three numbers, such as "4px 8px", yields no shadow.
            return none
        }
    }
}
