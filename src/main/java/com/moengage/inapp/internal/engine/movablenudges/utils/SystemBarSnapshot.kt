package com.moengage.inapp.internal.engine.movablenudges.utils

/**
 * Immutable view of the system bar visibility, the navigation bar insets and the content stack size.
 */
internal data class SystemBarSnapshot(
    val statusBarVisible: Boolean,
    val navBarVisible: Boolean,
    val navBarLeftPx: Int,
    val navBarRightPx: Int,
    val navBarBottomPx: Int,
    val contentStackHeightPx: Int,
    val contentStackWidthPx: Int,
)
