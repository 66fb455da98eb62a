package com.weather.corgikit.sdui.rendernodes.radar

// Define data class to hold the rain and snow accumulation values.
// Defining it as `internal` makes it accessible only within this Kotlin module.
internal data class Accumulation(
    val rain: Double,
    val snow: Double
)
