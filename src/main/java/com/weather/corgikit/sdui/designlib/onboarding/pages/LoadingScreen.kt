/*
 * Draws a full-screen loading page with an optional title and subtitle stacked above a looping
 * Lottie animation. The animation JSON comes from the static assets repository. Nothing is drawn
 * until that JSON is non-empty. The animation is tinted with the text color, and the status bar
 * icon style follows the theme's dark-system-UI flag. When the title or subtitle is missing, its
 * height is added as space above the animation so the animation keeps roughly the same position.
 */
package com.weather.corgikit.sdui.designlib.onboarding.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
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
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.utils.StatusBarDarkIcons
import com.weather.corgikit.sdui.utils.StatusBarLightIcons
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.resources.AppTheme
import com.weather.resources.LocalAppColors
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.compose.koinInject

private const val TAG = "LoadingScreen"

@Composable
fun LoadingScreen(modifier: Modifier = Modifier,
                  title: String? = null,
                  subTitle: String? = null,
                  backgroundColor: Color = getAppColors().dove,
                  textColor: Color = getAppColors().panther,
                  verticalArrangement: Arrangement.Vertical = Arrangement.Top,
                  logger: Logger = koinInject(),
                  repository: StaticAssetsRepository = koinInject()) {
     // This log runs on every recomposition, not only on first display.
     logger.d(TAG, LoggingMetaTags.module) { "LoadingScreen with title=${title}, subTitle:${subTitle}" }
    val animationModifier = Modifier.size(100.dp)
    // The empty-string initial value stands for "not loaded yet" until the repository flow emits.
    val loadingJson by repository.defaultLoadingAnimation.collectAsState("")
    // While the JSON is empty, the function returns before drawing anything, background included.
    // A new emission recomposes it and the rest of the screen appears.
    if (loadingJson.isEmpty()) {
        return
    }
    val loadingAnimation by rememberLottieComposition(spec = LottieCompositionSpec.JsonString(loadingJson))

    if(LocalAppColors.current.useDarkSystemUI) {
        StatusBarLightIcons()
    } else {
        StatusBarDarkIcons()
    }

    // SRC_ATOP paints textColor only over pixels the animation already draws, keeping its shapes
    // and alpha. The "**" keypath matches every layer, so the whole animation is tinted.
    val colorFilter = rememberLottieDynamicProperty(
        property = LottieProperty.COLOR_FILTER,
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            textColor.toArgb(),
            BlendModeCompat.SRC_ATOP,
        ),
        "**"
    )

    val dynamicProperties = rememberLottieDynamicProperties(
        colorFilter
    )

    // Space taken by a missing title or subtitle is added above the animation instead
    var paddingHeight: Dp = 0.dp
    // A missing title adds one captionMBold line plus the title's 44dp top padding. With a 20sp
    // line height at font scale 1, that is 20dp + 44dp = 64dp.
    if(title == null){
        paddingHeight += with(LocalDensity.current) {
            AppTheme.typography.captionMBold.lineHeight.toDp() + 44.dp
        }
    }
    // A missing subtitle adds two headingH2 lines plus its 12dp top and 80dp bottom padding. With
    // a 28sp line height, that is 56dp + 92dp = 148dp.
    if(subTitle == null){
        paddingHeight += with(LocalDensity.current) {
            AppTheme.typography.headingH2.lineHeight.toDp() * 2
        } + 12.dp + 80.dp
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(16.dp),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if(title != null){
            LocalizedText(
                text = title,
                modifier = Modifier
                    .padding(top = 44.dp)
                    .align(Alignment.Start)
                    .fillMaxWidth()
                    .testTagId("loadingScreenTitle"),
                style = AppTheme.typography.captionMBold,
                color = getAppColors().panther
            )
        }

        if(subTitle != null) {
            LocalizedText(
                text = subTitle,
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 80.dp)
                    .align(Alignment.Start)
                    .fillMaxWidth()
                    .testTagId("loadingScreenSubTitle"),
                style = AppTheme.typography.headingH2,
                color = getAppColors().panther
            )
        }

        // The spacer's height is only this top padding, so it is zero when both texts are shown.
        Spacer(
            Modifier.padding(
                top = paddingHeight
            )
        )


        // The animation loops until the screen leaves composition, using the tint built above.
        LottieAnimation(
            composition = loadingAnimation,
            modifier = animationModifier.testTagId("loadingScreenAnimation"),
            iterations = LottieConstants.IterateForever,
            dynamicProperties = dynamicProperties
        )
    }
}

@ScreenClasses
@Composable
fun LoadingScreenPreview() {
    // Supplies preview dependencies so the koinInject defaults for logger and repository can
    // resolve outside the running app.
    PreviewDependencyProvider {
        LoadingScreen(
            modifier = Modifier,
            title = "Your app is tailored to you.",
            subTitle = "Now, get out there and be a force of nature."
        )
    }
}
