package com.weather.helios.web

/** Banner sizes for one web slot, and whether the slot is fluid. */
class WebAdSizes(
    val sizes: List<List<Int>>,
    val fluid: Boolean
)
