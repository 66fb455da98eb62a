/*
 * Renders a full-screen onboarding step: a cropped background image with an optional message, an
 * optional title and a looping loading animation stacked from the top. The animation JSON comes
 * from StaticAssetsRepository as a flow that is collected as state. It is parsed by Lottie and
 * tinted white. Each text block and the animation are left out when their string is empty, so the
 * items below them move up.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import org.koin.compose.koinInject

/**
 * Onboarding app customization screen showing a [title], a [message] and the default loading animation.
 *
 */
@Composable
fun OnboardingAppCustomizationScreen(
    imageResource: String,
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    staticAssetsRepository: StaticAssetsRepository = koinInject(),
) {
    // The state starts as an empty string until the flow first emits, and the emptiness check
    // further down relies on that.
    val defaultLoadingAnimation by staticAssetsRepository.defaultLoadingAnimation.collectAsState(initial = "")
    // A new spec is built from the current JSON on every recomposition, and
    // rememberLottieComposition keys its loading on that spec.
    val composition = LottieCompositionSpec.JsonString(defaultLoadingAnimation)
    // Parsing runs asynchronously, so result.value stays null until the composition has loaded.
    val result = rememberLottieComposition(composition)

    // The "**" key path matches every layer, and SRC_ATOP keeps each layer's alpha while replacing
    // its colour with white. The animation's original colours are therefore never shown.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    LightColors.pureWhite.toArgb(),
                    BlendModeCompat.SRC_ATOP,
                ),
            keyPath = arrayOf("**"),
        ),
    )
    // Children are stacked in order, so the background image is drawn first and the column is laid
    // over it; the white background shows only where the image leaves gaps.
    Box(
        modifier = modifier
            .background(appColors.pureWhite)
            .fillMaxSize()
            .testTagId("onboarding-app-customization-page"),
        contentAlignment = Alignment.Center,
    ) {
        // Crop scales the image until it covers the whole box and trims the overflow. The image is
        // decorative, so it has no content description.
        Image(
            painter = painterResource(id = R.drawable.onboarding_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Content starts 80dp below the top and sits between 24dp side margins instead of being
        // centred vertically.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(top = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The message is shown above the title. An empty message drops both the text and its
            // 24dp spacer.
            if (message.isNotEmpty()) {
                LocalizedText(
                    message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("appCustomizationMessage"),
                    style = AppTheme.typography.bodyMRegular,
                    color = LightColors.pureWhite,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }

            // An empty title drops the heading and its 40dp gap, so the animation sits directly
            // under the message.
            if (title.isNotEmpty()) {
                LocalizedText(
                    title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("appCustomizationTitle"),
                    style = AppTheme.typography.headingH2,
                    color = LightColors.pureWhite,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(40.dp))
            }

            // The animation is shown only after non-empty JSON arrives, and then it loops forever
            // at 100dp square.
            if (defaultLoadingAnimation.isNotEmpty()) {
                LottieAnimation(
                    composition = result.value,
                    modifier = Modifier
                        .size(100.dp)
                        .testTagId("loadingScreenAnimation"),
                    iterations = LottieConstants.IterateForever,
                    dynamicProperties = dynamicProperties,
                )
            }
        }
    }
}

/**
 * Preview with sample title and message. Whether the animation appears depends on what the
 * repository supplied inside PreviewDependencyProvider emits.
 */
@ScreenClasses
@Composable
fun OnboardingAppCustomizationScreenPreview() {
    PreviewDependencyProvider {
        OnboardingAppCustomizationScreen(
            imageResource = "",
            title = "Title",
            message = "Message",
        )
    }
}
