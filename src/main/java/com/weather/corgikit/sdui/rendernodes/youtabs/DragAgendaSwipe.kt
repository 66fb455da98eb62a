package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Applies one horizontal drag delta to [offsetX], clamping it between fully
 * revealed (`-maxTravel`) and closed (`0`).
 */
internal suspend fun dragAgendaSwipe(
    offsetX: Animatable<Float, AnimationVector1D>,
    delta: Float,
    maxTravel: Float,
) {
    // snapTo stops any running settle. Example: offset -50, delta -80, maxTravel 100 gives -100.
    offsetX.snapTo((offsetX.value + delta).coerceIn(-maxTravel, 0f))
}
