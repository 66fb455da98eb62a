package com.weather.pangea.core

/** Pairs a Pangea [Point] with a data object. */
internal data class PositionedItem<ElementT>(
    /** The data object placed at [position]. */
    internal val item: ElementT,
    /** The position of the [item]. */
    internal val position: Point,
)
