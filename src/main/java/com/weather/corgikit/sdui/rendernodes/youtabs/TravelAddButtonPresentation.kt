/*
 * The two forms of the add button, as chosen by resolveTravelAddButtonPresentation.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

internal enum class TravelAddButtonPresentation {
    FullWidth,
    Fab,
}
