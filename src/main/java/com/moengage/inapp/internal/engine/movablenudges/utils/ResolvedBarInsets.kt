package com.moengage.inapp.internal.engine.movablenudges.utils

/**
 * Immutable per-edge insets of the status bar and the navigation bar.
 */
internal data class ResolvedBarInsets(
    val statusBarTop: Int,
    val navBarLeft: Int,
    val navBarRight: Int,
    val navBarBottom: Int,
)
