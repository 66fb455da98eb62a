package com.weather.corgikit.sdui.designlib.globals

/**
 * The anchors of a modal sheet, read by the modal files of this module.
 */
internal enum class SwipeableStatesAnchor {
    Collapsed,
    Expanded
}
