package app.hash

import android.graphics.Color as AColor
import androidx.compose.ui.graphics.Color

/**
 * Color parsing for colorParser in com.weather.util.ui: a "#RRGGBB" or "#AARRGGBB" string gives its
 * Color, anything the platform parser rejects gives null.
 */
object HashCombiner {
    fun parseHex(hex: String): Color? =
        try {
            Color(AColor.parseColor(hex))
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }
}
