/*
 * Pairs a DayOfWeek with the abbreviation string shown for it.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import java.time.DayOfWeek

data class DayChipItem(
    val dayOfWeek: DayOfWeek,
    val abbreviation: String
)
