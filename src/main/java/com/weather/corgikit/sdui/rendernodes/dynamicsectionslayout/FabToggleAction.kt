package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

/**
 * Whether a FAB tap expands or collapses the menu.
 */
enum class FabToggleAction {
    Expand,
    Collapse,
}
