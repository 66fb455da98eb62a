/*
 * Compose previews of NativeSplashScreen: light and dark themes with its default colors, plus a
 * light theme using the panther palette from appColors.
 */
package com.weather.corgikit.ui.stateless.splash

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.appColors

@Preview
@Composable
fun defaultSplashPreview() = NativeSplashScreen(inDarkTheme = false)


@Preview
@Composable
fun darkSplashPreview() =
    NativeSplashScreen(
        inDarkTheme = true,
    )


@Preview
@Composable
fun pantherSplashPreview() = NativeSplashScreen(
    colors = appColors.panther,
    inDarkTheme = false,
)
