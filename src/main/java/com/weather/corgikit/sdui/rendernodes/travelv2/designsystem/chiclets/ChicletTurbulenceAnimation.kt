/*
 * Shows an endlessly looping Lottie turbulence animation picked by severity. The plane layer and
 * the flight-path gradient are recolored at runtime with the severity's content color, so each
 * severity file can share one set of layer names. In preview, or while the composition is still
 * loading, the static TurbulenceTrace is drawn in a box of the same size instead.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.weather.corgikit.R
import kotlinx.collections.immutable.ImmutableList

/**
 * Plays the turbulence trace animation for [severity] in a loop, tinting the plane and the flight
 * path with the severity's content color. In inspection mode, or while the composition is not
 * loaded, the static [TurbulenceTrace] is shown instead.
 */
@Composable
fun TurbulenceTraceAnimation(
    severity: ChicletSeverity,
    indices: ImmutableList<Int>,
    modifier: Modifier = Modifier,
) {
    // The composition loads asynchronously and reads as null until parsed, which routes the first
    // frames to the static fallback below.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(turbulenceAnimationRes(severity)),
    )
    val severityTint = severity.contentColor()
    // Each key path is a layer name followed by "**", so the override reaches that layer and
    // everything nested under it.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = severityTint.toArgb(),
            PLANE_LAYER,
            WILDCARD,
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.GRADIENT_COLOR,
            value = trailGradientStops(severityTint),
            TRAIL_LAYER,
            WILDCARD,
        ),
    )
    // Both branches use the same width and trail height, so the chart does not shift when the
    // animation replaces the fallback.
    if (LocalInspectionMode.current || composition == null) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(ChicletDefaults.trailHeight),
            contentAlignment = Alignment.Center,
        ) {
            TurbulenceTrace(
                indices = indices,
                severity = severity,
            )
        }
        // The early return keeps the animation from drawing over the fallback.
        return
    }

    LottieAnimation(
        composition = composition,
        modifier = modifier
            .fillMaxWidth()
            .height(ChicletDefaults.trailHeight),
        iterations = LottieConstants.IterateForever,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
        dynamicProperties = dynamicProperties,
    )
}

/** Alpha values of the flight path gradient stops. */
private val TRAIL_STOP_ALPHAS = listOf(0f, 0.55f, 1f)

/**
 * For a given tint this yields three ARGB ints of one hue at alpha 0, 0.55 and 1, fading the path
 * in from transparent.
 */
private fun trailGradientStops(severityTint: Color): Array<Int> =
    TRAIL_STOP_ALPHAS
        .map { alpha -> severityTint.copy(alpha = alpha).toArgb() }
        .toTypedArray()

/**
 * The when has no else branch, so a new ChicletSeverity value fails to compile until it is given a
 * raw animation here.
 */
private fun turbulenceAnimationRes(severity: ChicletSeverity): Int = when (severity) {
    ChicletSeverity.Low -> R.raw.travel_turbulence_light
    ChicletSeverity.Med -> R.raw.travel_turbulence_moderate
    ChicletSeverity.High -> R.raw.travel_turbulence_high
}

private const val WILDCARD = "**"
/**
 * These layer names must exactly match the layer names inside the raw animation files, or the tint
 * is silently not applied.
 */
private const val PLANE_LAYER = "Plane"
private const val TRAIL_LAYER = "Flight path"
