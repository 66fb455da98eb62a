/*
 * Plays the red severe-dot Lottie animation from a raw resource at half speed, repeating up to
 * Int.MAX_VALUE times. The caller's modifier sets its size, and the animation may draw outside its
 * composition bounds.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weather.corgikit.R

@Composable
fun SevereWarningIndicator(modifier: Modifier) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.red_severe_dot),
    )
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        speed = 0.5f,
        iterations = Int.MAX_VALUE,
        maintainOriginalImageBounds = true,
        clipToCompositionBounds = false,
    )
}
