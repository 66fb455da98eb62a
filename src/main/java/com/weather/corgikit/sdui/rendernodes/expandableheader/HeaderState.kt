/*
 * Enumerates the three header states: Expanded, Collapsed and Fixed.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

enum class HeaderState {
    Expanded, Collapsed, Fixed,
}
