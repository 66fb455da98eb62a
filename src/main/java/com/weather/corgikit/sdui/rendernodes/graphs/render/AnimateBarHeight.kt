/*
 * Suspends while a bar's height animates to the value held in targetHeight, then reports the bar
 * as animated through the callback. The initial animation type staggers bars with a start delay
 * that calculateDelay derives from the bar index, the screen width in dp and the column and label
 * widths. Every other type starts at once. Both paths use a 400 ms linear tween and read the
 * target as a Double narrowed to Float.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import android.content.res.Configuration
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableDoubleState

internal suspend fun animateBarHeight(
    animationType: AnimationType,
    animatedHeight: Animatable<Float, AnimationVector1D>,
    i: Int,
    configuration: Configuration,
    barColumnWidth: Float,
    yLabelRowWidth: Float,
    updateWasAnimatedArray: (Boolean) -> Unit,
    targetHeight: MutableDoubleState,
) {
    if (animationType == AnimationType.INITIAL) {
        // The Float widths are truncated to Int before they are passed, so a 47.9 column width
        // counts as 47.
        val targetDelay = calculateDelay(
            index = i,
            screenWidth = configuration.screenWidthDp,
            columWidth = barColumnWidth.toInt(),
            yLabelRowWidth = yLabelRowWidth.toInt()
        )

        animatedHeight.animateTo(
            targetValue = targetHeight.doubleValue.toFloat(),
            animationSpec = tween(
                delayMillis = targetDelay,
                durationMillis = 400,
                easing = LinearEasing
            )
        )
    } else {
        animatedHeight.animateTo(
            targetValue = targetHeight.doubleValue.toFloat(),
            animationSpec = tween(
                durationMillis = 400,
                easing = LinearEasing,
                delayMillis = 0
            )
        )
    }
    // Reached only after animateTo returns normally. If the coroutine is cancelled mid-animation,
    // animateTo throws and the bar is not marked.
    updateWasAnimatedArray(true)
}
