/*
 * Shows a full-screen routines loading state: a theme-dependent background with a looping Lottie
 * animation centred on it. The animation JSON comes from a StaticAssetsRepository flow, which Koin
 * supplies by default. Until that flow gives non-empty text, only the background is drawn. The
 * previews wrap the view in PreviewDependencyProvider, and the last one forces an empty animation.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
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
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.resources.DarkColors
import com.weather.resources.appColors
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.compose.get

@Composable
fun RoutinesLoadingView(
    modifier: Modifier = Modifier,
    repository: StaticAssetsRepository = get(),
) {
    // Starts as the empty string, so the first composition shows no animation until the flow
    // emits.
    val animation by repository.defaultLoadingAnimation.collectAsState("")
    // Dark grey only when the active palette is exactly DarkColors; any other palette gets white.
    val color = if (appColors == DarkColors) Color.DarkGray else Color.White
    Box(
        modifier = modifier.fillMaxSize().background(color),
        contentAlignment = Alignment.Center,
    ) {
        // Skips parsing an empty string, which is both the initial value and the empty-animation
        // preview's value.
        if (animation.isNotEmpty()) {
            val composition = rememberLottieComposition(
                LottieCompositionSpec.JsonString(animation)
            )
            // Tints all content with the theme's panther colour: the "**" key path matches every
            // layer, and SRC_ATOP keeps the shapes' coverage while replacing their colour.
            val colorDynamicProperty = rememberLottieDynamicProperty(
                property = LottieProperty.COLOR_FILTER,
                value = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(appColors.panther.toArgb(), BlendModeCompat.SRC_ATOP),
                "**",
            )
            // composition.value stays null while the JSON is parsed, and nothing is drawn until it
            // resolves.
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.size(100.dp),
                iterations = LottieConstants.IterateForever,
                dynamicProperties = rememberLottieDynamicProperties(colorDynamicProperty)
            )
        }
    }
}

@ScreenClasses
@Composable
private fun RoutinesLoadingViewLightPreview() = PreviewDependencyProvider {
    RoutinesLoadingView()
}

@ScreenClasses
@Composable
private fun RoutinesLoadingViewDarkPreview() = PreviewDependencyProvider {
    RoutinesLoadingView()
}

@ScreenClasses
@Composable
private fun RoutinesLoadingViewEmptyAnimationPreview() = PreviewDependencyProvider {
    // Delegates every member to the injected repository except defaultLoadingAnimation, which
    // stays empty so only the background shows.
    RoutinesLoadingView(repository = object : StaticAssetsRepository by get() {
        override val defaultLoadingAnimation = MutableStateFlow("")
    })
}
