/*
 * Holds pressure-graph series as lists that default to empty; pressure and iconCode entries may be
 * null.
 */
package com.weather.corgikit.graphs.data

data class PressureData(
    val time: List<String> = emptyList(),
    val pressure: List<Double?> = emptyList(),
    val pressureLabel: List<String> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val precipChance: List<String> = emptyList(),
)
