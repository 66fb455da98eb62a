package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.rendernodes.landingpage.TABLET_MIN_WIDTH
import com.weather.corgikit.sdui.rendernodes.landingpage.rightPanelWidth
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "TabletOnboardingWelcomePage"

/**
 * The tablet welcome page: [left] fills the space beside the right panel, whose width follows the
 * window. Below tablet width only [right] is shown, over the whole width.
 */
@Composable
fun TabletOnboardingWelcomePage(
    nodeInfo: NodeInfo,
    left: SduiNodeDefinition,
    right: SduiNodeDefinition,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of TabletOnboardingWelcomePage with _id=${nodeInfo.id}" }
    val isTablet = LocalConfiguration.current.screenWidthDp >= TABLET_MIN_WIDTH
    Row(modifier = Modifier.fillMaxSize()) {
        if (isTablet) {
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                Render(left, Modifier.fillMaxSize())
            }
            Box(modifier = Modifier.width(rightPanelWidth()).fillMaxHeight()) {
                Render(right, Modifier.fillMaxSize())
            }
        } else {
            Box(modifier = Modifier.fillMaxSize()) {
                Render(right, Modifier.fillMaxSize())
            }
        }
    }
}
