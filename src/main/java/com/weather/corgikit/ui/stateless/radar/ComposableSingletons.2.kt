/*
 * Holds fixed composable lambdas for radar screen previews. Each screen preview renders
 * RadarScreen with fake state from RadarPreviewFakes, no-op actions and a map lambda stored as a
 * sibling field. The left-pane preview places that screen beside a fixed-width filler panel.
 * Because every lambda is a single stored val, callers get the same instance on every read.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.resources.getAppColors

/**
 * ComposableSingletons is a Kotlin feature that optimizes how lambdas are handled in Compose.
 * It's used to prevent unnecessary recompositions by ensuring that lambdas have the same identity across recompositions.
 */
internal object ComposableSingletons {
    /**
     * Both empty lambdas draw nothing when invoked.
     */
    internal val emptyContent: @Composable (() -> Unit) = @Composable {
    }
    internal val secondEmptyContent: @Composable (() -> Unit) = @Composable {
    }
    /**
     * This reads defaultPreviewMap and defaultPreviewAd, which are declared further down. That
     * works because the body runs only when the lambda is invoked, after all of the object's
     * initializers have finished.
     */
    internal val defaultScreenPreview: @Composable (() -> Unit) = @Composable {
        RadarScreen(
            uiState = RadarPreviewFakes.screen(),
            actions = NoOpRadarScreenActions,
            mapContent = defaultPreviewMap,
            adContent = defaultPreviewAd
        )
    }
    /**
     * Passes true to RadarPreviewFakes.screen and, unlike the default preview, supplies no
     * adContent, so RadarScreen falls back to that parameter's default.
     */
    internal val alternateScreenPreview: @Composable (() -> Unit) = @Composable {
        RadarScreen(
            uiState = RadarPreviewFakes.screen(true),
            actions = NoOpRadarScreenActions,
            mapContent = alternateScreenPreviewMap
        )
    }

    /**
     * The map lambdas all draw the same PreviewMap but are kept as separate vals, one per screen
     * preview.
     */
    internal val defaultPreviewMap: @Composable (() -> Unit) = @Composable {
        PreviewMap()
    }
    internal val defaultPreviewAd: @Composable (() -> Unit) = @Composable {
        PreviewAd()
    }
    internal val premiumProPreviewMap: @Composable (() -> Unit) = @Composable {
        PreviewMap()
    }
    /**
     * Uses the premium-pro fake state and, like the other non-default previews, passes no ad slot.
     */
    internal val premiumProScreenPreview: @Composable (() -> Unit) = @Composable {
        RadarScreen(
            uiState = RadarPreviewFakes.premiumProScreen(),
            actions = NoOpRadarScreenActions,
            mapContent = premiumProPreviewMap
        )
    }
    internal val alternateScreenPreviewMap: @Composable (() -> Unit) = @Composable {
        PreviewMap()
    }
    internal val longCopyPreviewMap: @Composable (() -> Unit) = @Composable {
        PreviewMap()
    }
    internal val longCopyScreenPreview: @Composable (() -> Unit) = @Composable {
        RadarScreen(
            uiState = RadarPreviewFakes.longCopyScreen(),
            actions = NoOpRadarScreenActions,
            mapContent = longCopyPreviewMap
        )
    }
    internal val leftPanePreviewMap: @Composable (() -> Unit) = @Composable {
        PreviewMap()
    }
    internal val leftPaneScreenPreview: @Composable (() -> Unit) = @Composable {
        Row(modifier = Modifier.fillMaxSize()) {
            // The weight makes the radar screen take the width left after the fixed 375dp panel,
            // so a 1000dp-wide row gives it 625dp.
            Box(modifier = Modifier.weight(1f)) {
                RadarScreen(
                    uiState = RadarPreviewFakes.premiumProScreen(RadarLayout.LeftPane),
                    actions = NoOpRadarScreenActions,
                    mapContent = leftPanePreviewMap
                )
            }
            // This panel only paints the app page background at full height and holds no content.
            Box(
                modifier = Modifier
                    .width(width = 375.dp)
                    .fillMaxHeight()
                    .background(getAppColors().pageBackground)
            )
        }
    }
}
