/*
 * Previews RadarUI inside RewriteTheme on a white, full-size Box. Its UiState is built from a
 * default OverlayAnimationConfiguration, and NavPillOnImagePreview serves as the status bar. All
 * click and map callbacks are empty lambdas, so taps do nothing. The RadarViewModel is fetched
 * with koinInject, which needs Koin to provide that type at preview time.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.rendernodes.navbar.NavPillOnImagePreview
import com.weather.resources.RewriteTheme
import org.koin.compose.koinInject

@Composable
@MultiDevicePreviews
fun renderThemePreview() {
    RewriteTheme {
        // buttonColorScheme below is OnLight, matching the white background set on this Box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            // The last two arguments are positional after named ones. Kotlin accepts this only
            // while every named argument before them sits in its own parameter position, so
            // reordering the named arguments would stop this call from compiling.
            RadarUI(
                uiState = RadarViewModel.UiState(OverlayAnimationConfiguration()),
                statusBar = { NavPillOnImagePreview() },
                onUnitClicked = {},
                onLogoClicked = {},
                onThemeClicked = {},
                importCustomMap = {},
                customMapURL = {},
                buttonColorScheme = ColorScheme.OnLight,
                resourceProvider = PreviewResourceProvider(),
                modifier = Modifier.fillMaxSize(),
                0,
                koinInject<RadarViewModel>(),
            )
        }
    }
}
