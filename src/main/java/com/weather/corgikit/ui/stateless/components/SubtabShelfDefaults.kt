package com.weather.corgikit.ui.stateless.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Any count below two, including zero or negative, gives 0.dp.
 */
internal object SubtabShelfDefaults {
    /** Row height of the subtab shelf. */
    val Height = 53.dp

    /** The shelf's height for [tabCount] tabs: [Height], or 0 for fewer than two. */
    fun heightFor(tabCount: Int): Dp = if (tabCount >= 2) Height else 0.dp
}
