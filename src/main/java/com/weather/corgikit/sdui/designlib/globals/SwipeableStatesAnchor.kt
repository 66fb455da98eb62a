package com.weather.corgikit.sdui.designlib.globals

/**
 * Private to this file, so only code here can refer to these anchors.
 */
private enum class SwipeableStatesAnchor {
    Collapsed,
    Expanded
}
