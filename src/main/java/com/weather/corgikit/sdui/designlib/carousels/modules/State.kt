package com.weather.corgikit.sdui.designlib.carousels.modules

/**
 * The placing state of a card grid, read by the grid files of this module.
 */
internal enum class State {
    PLACING,
    PLACED
}
