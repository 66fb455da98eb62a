package com.weather.corgikit.ui.impl.navigator

/**
 * Identifies which kind of node is involved in a debug navigator event.
 *
 * @property key Token used in log lines.
 */
enum class NavigatorKind(val key: String) {
    /** A screen node. */
    Screen("screen"),

    /** An overlay node. */
    Overlay("overlay"),
}
