/*
 * Defines the background and text colors for selected and unselected day-of-week items.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.ui.graphics.Color
import com.weather.resources.dove
import com.weather.resources.panther
import com.weather.resources.pureWhite

internal object DayOfWeekColors {
    /**
     * Fully opaque ARGB value, the only color here not taken from the shared palette.
     */
    val SelectedBackground = Color(0xFF3A61CC)
    val UnselectedBackground = dove
    val SelectedText = pureWhite
    val UnselectedText = panther
}
