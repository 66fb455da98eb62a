package com.weather.corgikit.sdui.rendernodes.youtabs

/**
 * How a trip card's departure/arrival time pairs are laid out to fit the column
 * width.
 */
sealed interface TravelTimesFit {

    /** Both legs flow on one line, scaled by [scale]. */
    data class OneLine(val scale: Float = 1f) : TravelTimesFit

    /**
     * Departure and arrival wrap onto separate lines, with the maximum widths in
     * pixels given by [departureMaxPx] and [arrivalMaxPx].
     */
    data class Wrapped(val departureMaxPx: Int, val arrivalMaxPx: Int) : TravelTimesFit

    /** Departure stacks over arrival. */
    data object Stacked : TravelTimesFit
}
