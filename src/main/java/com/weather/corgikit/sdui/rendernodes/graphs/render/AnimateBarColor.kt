/*
 * Suspends while a bar's color moves toward a new target, then records that target in shared
 * state. Only the regular animation type runs a 400 ms linear tween; any other type skips the
 * tween and only records the color.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal suspend fun animateBarColor(
    animationType: AnimationType,
    animatedColor: Animatable<Color, AnimationVector4D>,
    color: Color,
    lastTargetColor: MutableState<Color>,
) {
    if (animationType == AnimationType.REGULAR) {
        animatedColor.animateTo(
            targetValue = color,
            animationSpec = tween(
                durationMillis = 400,
                easing = LinearEasing,
                delayMillis = 0
            )
        )
    }
    // Set on both paths, so the stored target always holds the latest requested color even when no
    // tween ran.
    lastTargetColor.value = color
}
