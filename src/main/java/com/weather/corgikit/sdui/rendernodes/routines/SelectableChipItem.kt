package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Immutable

/**
 * One chip of the routines' monitor conditions section: the id the selection sets hold and the
 * label shown on the chip.
 */
@Immutable
data class SelectableChipItem(
    val id: String,
    val label: String,
)
