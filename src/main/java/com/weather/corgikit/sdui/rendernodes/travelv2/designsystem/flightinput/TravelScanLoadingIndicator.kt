/*
 * Shows the travel flight scan's loading indicator as a looping, theme-tinted Lottie animation,
 * with previews of it. The given JSON is parsed into a composition, every layer is recoloured, and
 * the clip loops from a fixed start point to the end. Nothing renders for empty JSON or before the
 * JSON has parsed.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Fraction of the animation skipped on every loop; with the 60-frame preview composition, playback
 * runs frames 12 to 60, then restarts at 12.
 */
private const val LOADING_CLIP_START_PROGRESS = 0.2f

@Composable
internal fun TravelScanLoadingIndicator(
    lottieJson: String,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn until there is JSON that parses into a composition.
    if (!lottieJson.isNotEmpty()) return
    // The result's value is null while parsing is pending or if it fails, so the slot stays empty
    // until recomposition brings a composition.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.JsonString(lottieJson)
    ).value ?: return

    // Tints every layer of the animation with the theme colour.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                appColors.panther.toArgb(),
                BlendModeCompat.SRC_ATOP
            ),
            keyPath = *arrayOf("**")
        )
    )

    // Delegated progress state; passing it as a lambda below reads it at draw time, so frame ticks
    // need not recompose this function.
    val animationProgress by animateLottieCompositionAsState(
        composition = composition,
        clipSpec = LottieClipSpec.Progress(
            min = LOADING_CLIP_START_PROGRESS,
            max = 1f
        ),
        speed = 1f,
        iterations = LottieConstants.IterateForever
    )

    // The size follows the caller's modifier, so the indicator is always 64dp; the test tag gives
    // UI tests a stable handle.
    LottieAnimation(
        composition = composition,
        progress = { animationProgress },
        dynamicProperties = dynamicProperties,
        modifier = modifier
            .size(64.dp)
            .testTagId("travelFlightScanLoadingIndicator")
    )
}

@ScreenClasses
@Composable
private fun TravelScanLoadingIndicatorPreview() {
    PreviewDependencyProvider {
        TravelScanLoadingIndicator(lottieJson = TRAVEL_SCAN_PREVIEW_LOTTIE_JSON)
    }
}

@ScreenClasses
@Composable
private fun TravelScanLoadingIndicatorOnScrimPreview() {
    PreviewDependencyProvider {
        // A 27%-alpha black backdrop shows how the tinted animation reads over a scrim.
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.27f))
        ) {
            TravelScanLoadingIndicator(lottieJson = TRAVEL_SCAN_PREVIEW_LOTTIE_JSON)
        }
    }
}

@ScreenClasses
@Composable
private fun TravelScanLoadingIndicatorEmptyJsonPreview() {
    PreviewDependencyProvider {
        // Exercises the early return, so this preview should be blank.
        TravelScanLoadingIndicator(lottieJson = "")
    }
}

/**
 * Minimal composition with no layers, so the previews show only an empty 64dp area.
 */
internal const val TRAVEL_SCAN_PREVIEW_LOTTIE_JSON =
    """{"v":"5.7.0","fr":30,"ip":0,"op":60,"w":100,"h":100,"layers":[]}"""
