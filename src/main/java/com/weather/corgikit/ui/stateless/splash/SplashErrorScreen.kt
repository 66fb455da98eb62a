/*
 * Draws a full-screen splash error state: a centered message on a dark background and a refresh
 * button anchored to the bottom, whose leading icon can spin. The caller owns both the refreshing
 * flag and the refresh callback. The screen keeps no state of its own beyond the animation clock.
 * Three previews render it with sample messages and flag values.
 */
package com.weather.corgikit.ui.stateless.splash

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * One full 360-degree turn of the refresh icon takes this many milliseconds.
 */
private const val REFRESH_ROTATION_MILLIS = 1000

@Composable
fun SplashErrorScreen(
    text: String,
    refreshing: Boolean,
    @DrawableRes iconRes: Int,
    onRefresh: (() -> Unit),
    modifier: Modifier = Modifier,
) {
    // The bottom padding adds the safe-area bottom inset to 32dp, so with a 24dp inset the button
    // sits 56dp above the screen edge. Because the padding comes after background, the dark color
    // still fills the inset area, and the 16dp horizontal padding applies inside it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = appColors.whale4)
            .padding(
                bottom = 32.dp + LocalSafeAreas.current.bottom,
            )
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Center alignment overrides the Box's TopStart default, so the message sits in the middle
        // of the padded area rather than the top corner.
        LocalizedText(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = AppTheme.typography.headingH3,
            color = appColors.pureWhite,
            textAlign = TextAlign.Center,
        )

        // The test tag gives UI tests a stable handle on the button, since its label goes through
        // localization.
        CtaButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .testTagId("refreshButton"),
            style = CtaButtonStyle.SecondaryInverse,
            leadingContent = {
                val transition = rememberInfiniteTransition(label = "refresh transition")
                val rotation by transition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = keyframes {
                            // With no keyframe entries, the spec interpolates straight from 0 to
                            // 360 over the duration. infiniteRepeatable restarts each cycle at 0,
                            // which looks the same as 360, so the spin shows no jump.
                            durationMillis = REFRESH_ROTATION_MILLIS
                        },
                    ),
                    label = "refresh rotation",
                )
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .graphicsLayer {
                            // Reading rotation inside the graphicsLayer block means each animation
                            // frame updates only the layer, without recomposing the Icon.
                            if (!refreshing) rotationZ = rotation
                        },
                    tint = appColors.whale2,
                )
            },
            text = "Common:refresh",
            enabled = refreshing,
            onClick = onRefresh,
        )
    }
}

/**
 * The previews differ only in message and refreshing flag, and each passes a no-op onRefresh.
 */
@ScreenClasses
@Composable
private fun SplashErrorScreenNetworkFailPreview() = PreviewDependencyProvider {
    SplashErrorScreen(
        text = "Network connection failure",
        modifier = Modifier,
        iconRes = R.drawable.ic_refresh,
        refreshing = false,
        onRefresh = {},
    )
}

@ScreenClasses
@Composable
private fun SplashErrorScreenOfflinePreview() = PreviewDependencyProvider {
    SplashErrorScreen(
        text = "No network connection",
        iconRes = R.drawable.ic_refresh,
        refreshing = false,
        modifier = Modifier,
        onRefresh = {},
    )
}

/**
 * This preview is the only one that renders the refreshing = true branch of the button and icon.
 */
@ScreenClasses
@Composable
private fun SplashErrorScreenRefreshingPreview() = PreviewDependencyProvider {
    SplashErrorScreen(
        text = "Service unavailable",
        modifier = Modifier,
        iconRes = R.drawable.ic_refresh,
        refreshing = true,
        onRefresh = {},
    )
}
