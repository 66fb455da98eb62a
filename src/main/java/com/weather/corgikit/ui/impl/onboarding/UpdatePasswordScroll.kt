/*
 * Suspending wrapper that passes the password field's position, last height, container height,
 * scroll state and buffer unchanged to updateScroll by name. It adds no logic of its own, so any
 * scrolling behaviour comes entirely from updateScroll.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun updatePasswordScroll(
    positionPasswordInput: MutableState<Offset>,
    lastHeightPasswordInput: MutableIntState,
    heightPasswordContainer: Int,
    scrollState: ScrollState,
    buffer: Float,
) {
    updateScroll(
        positionPasswordInput = positionPasswordInput,
        lastHeightPasswordInput = lastHeightPasswordInput,
        heightPasswordContainer = heightPasswordContainer,
        scrollState = scrollState,
        buffer = buffer,
    )
}
