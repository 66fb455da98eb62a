/*
 * Draws a full-screen splash in a solid background colour, with either a Lottie animation parsed
 * from a JSON string or a static logo. The static logo shows only when no JSON is given or parsing
 * failed, unless hideLogo is set. The logo can grow in from zero scale when it first appears.
 * Three previews render the default, white-background and animated-entry variants.
 */
package com.weather.corgikit.ui.stateless.splash

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.resources.LightColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

/**
 * 139dp × 1.75 gives a logo width of 243.25dp.
 */
private val LogoWidth = 139.dp * LOGO_SCALE

/**
 * 129dp × 1.75 gives a logo height of 225.75dp.
 */
private val LogoHeight = 129.dp * LOGO_SCALE

@Composable
fun NativeSplashScreen(
    modifier: Modifier = Modifier,
    backgroundColor: Color = LightColors.whale4,
    @DrawableRes logoRes: Int = R.drawable.splashscreen_logo,
    animateEntry: Boolean = true,
    lottieJson: String? = null,
    loopAnimation: Boolean = false,
    animationScale: Float = 1f,
    cacheKey: String? = null,
    hideLogo: Boolean = false,
) {
    // No JSON means nothing is parsed and the result stays null. A cacheKey lets compositions that
    // share the key reuse one parse.
    val compositionResult: LottieCompositionResult? = if (lottieJson != null) {
        val spec = LottieCompositionSpec.JsonString(lottieJson)
        if (cacheKey != null) {
            rememberLottieComposition(spec, cacheKey = cacheKey)
        } else {
            rememberLottieComposition(spec)
        }
    } else {
        null
    }
    // The value stays null while parsing is in progress or after it fails.
    val composition = compositionResult?.value
    // The static logo is the fallback when there is no animation or it failed to load
    val showLogo = !hideLogo && (compositionResult == null || compositionResult.isFailure)

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // While the JSON is still loading, the composition is null and the result has not failed,
        // so neither branch runs and only the background shows.
        if (composition != null) {
            // With iterations of 1 the animation plays once and stays on its last frame. Looping
            // repeats it forever.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .scale(animationScale)
                    .testTagId("loadingScreenAnimation"),
                iterations = if (loopAnimation) LottieConstants.IterateForever else 1,
            )
        } else if (showLogo) {
            SplashLogo(logoRes, animateEntry)
        }
    }
}

@Composable
private fun SplashLogo(@DrawableRes logoRes: Int, animateEntry: Boolean) {
    // With animateEntry false this starts true, so the scale animation's first value is already 1
    // and nothing animates.
    var entered by remember { mutableStateOf(!animateEntry) }
    // The Unit key runs the effect only once, after the first composition. This flips the target
    // from 0 to 1 and starts the 500ms scale-in.
    LaunchedEffect(Unit) {
        entered = true
    }
    val scale by animateFloatAsState(
        targetValue = if (entered) 1f else 0f,
        animationSpec = tween(ENTRY_DURATION_MILLIS),
        label = "nativeSplashLogoScale",
    )
    // The logo is shifted 54dp upward. Scale is applied after size, so the layout box stays
    // 243.25×225.75dp while only the drawing grows.
    Image(
        painter = painterResource(logoRes),
        contentDescription = null,
        modifier = Modifier
            .offset(y = LogoOffsetY)
            .size(LogoWidth, LogoHeight)
            .scale(scale)
            .testTagId("splashScreenLogo"),
    )
}

/**
 * The previews pass animateEntry false so the logo is drawn at full size in the static preview.
 */
@ScreenClasses
@Composable
private fun NativeSplashScreenPreview() {
    PreviewDependencyProvider {
        NativeSplashScreen(animateEntry = false)
    }
}

@ScreenClasses
@Composable
private fun NativeSplashScreenAltBackgroundPreview() {
    PreviewDependencyProvider {
        NativeSplashScreen(backgroundColor = Color.White, animateEntry = false)
    }
}

@ScreenClasses
@Composable
private fun NativeSplashScreenEntryPreview() {
    PreviewDependencyProvider {
        NativeSplashScreen(animateEntry = true)
    }
}

private const val ENTRY_DURATION_MILLIS = 500

private const val LOGO_OFFSET_Y_DP = -54

private const val LOGO_SCALE = 1.75f

private val LogoOffsetY = LOGO_OFFSET_Y_DP.dp
