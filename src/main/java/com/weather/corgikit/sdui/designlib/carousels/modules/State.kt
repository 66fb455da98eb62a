package com.weather.corgikit.sdui.designlib.carousels.modules

/**
 * Private to this file, so no other file can reference it.
 */
private enum class State {
    PLACING,
    PLACED
}
