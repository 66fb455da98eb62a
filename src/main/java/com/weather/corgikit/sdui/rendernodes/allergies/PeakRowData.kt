package com.weather.corgikit.sdui.rendernodes.allergies

/**
 * One row inside the peak pollen section: the [pollenType] and the label
 * of its [peakMonth].
 */
data class PeakRowData(
    val pollenType: PollenType,
    val peakMonth: String,
)
