/*
 * Holds one chip's date and whether it shows as selected.
 */
package com.weather.corgikit.sdui.designlib.mibetra

import java.time.LocalDate

data class DateChipData(
    val date: LocalDate,
    val isSelected: Boolean,
)
