package com.weather.corgikit.sdui.rendernodes.landingpage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "TabletScreenLandingPageModule"

/**
 * The tablet landing screen: [left] fills the space beside the right panel, whose width follows
 * the window (rightPanelWidth). Below tablet width the right panel takes the whole width and the
 * left one is not shown.
 */
@Composable
fun TabletScreenLandingPageModule(
    _id: String,
    left: SduiNodeDefinition?,
    right: SduiNodeDefinition,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of TabletScreenLandingPageModule with _id=$_id" }
    val isTablet = LocalConfiguration.current.screenWidthDp >= TABLET_MIN_WIDTH
    Row(modifier = Modifier.fillMaxSize()) {
        if (isTablet && left != null) {
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                Render(left, Modifier.fillMaxSize())
            }
        }
        Box(modifier = Modifier.width(rightPanelWidth()).fillMaxHeight()) {
            Render(right, Modifier.fillMaxSize())
        }
    }
}
