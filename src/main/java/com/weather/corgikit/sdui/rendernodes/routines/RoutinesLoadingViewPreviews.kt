package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.utils.ScreenClasses
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.ForceDarkTheme

/**
 * Previews for [RoutinesLoadingView].
 *
 * States covered:
 * 1. Default theme
 * 2. Dark theme
 */

@Preview(showBackground = true, name = "Routines — Loading")
@Composable
fun routinesLoadingViewPreview() {
    RoutinesLoadingView()
}

/**
 * Same view, declared under ScreenClasses instead.
 */
@ScreenClasses
@Composable
fun routinesLoadingViewPreviewDefault() {
    RoutinesLoadingView()
}

@Preview(showBackground = true, name = "Routines — Loading — Dark")
@Composable
fun routinesLoadingViewDarkPreview() {
    // The only difference from the first preview is the ForceDarkTheme wrapper; the view itself
    // takes no arguments.
    ForceDarkTheme {
        RoutinesLoadingView()
    }
}
