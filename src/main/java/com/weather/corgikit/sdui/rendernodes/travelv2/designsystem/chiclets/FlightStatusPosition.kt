package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/** Status of a flight. */
enum class FlightStatusPosition {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal and compareTo results.
     */
    OnTime,

    Delayed,

    Cancelled,
}
