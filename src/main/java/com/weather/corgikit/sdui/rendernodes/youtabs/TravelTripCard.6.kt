/*
 * Draws the travel trip card's loading placeholder: a rounded white box with a looping Lottie
 * animation centred inside it. The animation JSON comes from a flow on the injected
 * StaticAssetsRepository and is collected as Compose state. Once that JSON parses into a
 * composition, the animation is tinted and played in a loop. The preview functions at the end each
 * render inside PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import org.koin.compose.koinInject

// Constants
private val cardCornerRadius = 16.dp
/**
 * Only the animation uses this size. The card's own size comes from the modifier the caller passes
 * in, and the animation is centred within it.
 */
private val loadingAnimationSize = 64.dp

/**
 * Loading placeholder for the travel trip card: a looping Lottie animation tinted with the panther color.
 */
@Composable
@Suppress("MagicNumber")
private fun TravelTripCardLoadingOverlay(
    modifier: Modifier = Modifier,
    staticAssetsRepository: StaticAssetsRepository = koinInject()
) {
    // Until the flow emits, the state holds the initial empty string, so the first composition
    // uses the "{}" fallback. A later emission changes the spec passed to
    // rememberLottieComposition, and the real animation is then loaded.
    val loadingAnimation = staticAssetsRepository.defaultLoadingAnimation.collectAsState("")
    // An empty animation string falls back to an empty JSON object
    val composition by rememberLottieComposition(LottieCompositionSpec.JsonString(
        loadingAnimation.value.ifEmpty { "{}" }
    ))

    // Clip comes before background so the white fill is drawn inside the rounded shape. With the
    // order reversed, the fill would have square corners while later content would still be
    // clipped.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cardCornerRadius))
            .background(getAppColors().pureWhite)
            .testTagId("travelTripCardLoading"),
        contentAlignment = Alignment.Center
    ) {
        // The composition stays null while it is loading or if parsing fails. During that time
        // only the empty white rounded box is shown. The "**" key path matches every layer, and
        // SRC_ATOP keeps each layer's own alpha while replacing its colour, so the shapes keep
        // their outlines but are drawn in panther.
        composition?.let { comp ->
            // Tint every layer of the animation with the panther color
            val dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    property = LottieProperty.COLOR_FILTER,
                    value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        getAppColors().panther.toArgb(),
                        BlendModeCompat.SRC_ATOP
                    ),
                    keyPath = *arrayOf("**")
                )
            )

            // Loops forever over the 20%-100% range of the animation
            val animationState = animateLottieCompositionAsState(
                composition = comp,
                iterations = LottieConstants.IterateForever,
                clipSpec = LottieClipSpec.Progress(0.2f, 1f)
            )

            // Progress is given as a lambda so the state is read when drawing rather than during
            // composition. As a worked case, for a 100-frame animation each loop plays frames 20
            // through 100 and then jumps back to 20, never to 0.
            LottieAnimation(
                composition = comp,
                progress = { animationState.value },
                modifier = Modifier.size(loadingAnimationSize),
                dynamicProperties = dynamicProperties
            )
        }
    }
}

/**
 * Loading state preview
 */
@Preview
@Composable
@ScreenClasses
private fun TravelTripCardLoadingPreview() {
    PreviewDependencyProvider {
    }
}

/**
 * Long title preview
 */
@Preview
@Composable
@ScreenClasses
fun TravelTripCardLongTitlePreview() {
    // Unlike the other previews, this one is public rather than private.
    PreviewDependencyProvider {
    }
}

/**
 * Return trip preview
 */
@Preview
@Composable
@ScreenClasses
private fun TravelTripCardReturnPreview() {
    PreviewDependencyProvider {
    }
}

/**
 * 12:45 departure preview
 */
@Preview
@Composable
@ScreenClasses
private fun TravelTripCardTwelveFortyFivePreview() {
    PreviewDependencyProvider {
    }
}

/**
 * Times 360 large font preview
 */
@Preview
@Composable
@ScreenClasses
private fun TravelTripCardTimes360LargeFontPreview() {
    PreviewDependencyProvider {
    }
}

/**
 * Times 360 preview
 */
@Preview
@Composable
@ScreenClasses
private fun TravelTripCardTimes360Preview() {
    PreviewDependencyProvider {
    }
}

/**
 * Times 384 preview
 */
@Preview
@Composable
@ScreenClasses
private fun TravelTripCardTimes384Preview() {
    PreviewDependencyProvider {
    }
}

/**
 * Times 411 preview
 */
@Preview
@Composable
@ScreenClasses
private fun TravelTripCardTimes411Preview() {
    PreviewDependencyProvider {
    }
}
