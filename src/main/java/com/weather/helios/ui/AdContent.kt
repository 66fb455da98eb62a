/*
 * The ad area of GmaAdViewCompose: it reserves the estimated size while an estimate is pending and
 * hosts the banner's FrameLayout in an AndroidView once the ad is shown (or while a refresh or a
 * pause still has a filled view on screen). The layout mode decides the spacing around the title.
 */
package com.weather.helios.ui

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.weather.corgikit.context.testTagConcat
import com.weather.helios.AdParameters
import com.weather.helios.AdUiState
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/** Spacing of the ad block: without a title ([MIN]) or with the ad label above it ([TITLE]). */
internal enum class AdLayoutMode(val topPadding: Dp, val textBoxHeight: Dp) {
    MIN(topPadding = 10.dp, textBoxHeight = 0.dp),
    TITLE(topPadding = 4.dp, textBoxHeight = 24.dp),
}

/** A box that sizes itself to its content, so a growing ad grows the slot. */
@Composable
internal fun DynamicSizeLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
internal fun AdContent(
    uiState: AdUiState,
    logger: Logger,
    adSize: MutableState<DpSize>,
    isInit: Boolean,
    isRefreshing: Boolean,
    adContainer: AdContainer?,
    adParameters: AdParameters,
    bannerAlignment: Alignment,
    viewModel: AdViewModel,
) {
    val slotName = adParameters.adUnit.slotName
    if (uiState is AdUiState.Error) {
        logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] ad error happened" }
    } else if (uiState is AdUiState.AdSizeEstimateReady && isInit && adSize.value != DpSize.Zero) {
        // Holds the estimated space until the ad shows.
        Box(modifier = Modifier.size(adSize.value))
    }

    // A view that is still attached or filled stays on screen while the ad refreshes or pauses.
    val needsIntervention = (isRefreshing || uiState is AdUiState.Pause) &&
        adContainer?.view?.let { it.parent != null || it.childCount != 0 } == true

    if ((uiState is AdUiState.AdShow || needsIntervention) && adContainer is AdContainer.Banner) {
        // A new container (a new banner view) gets a new host view.
        key(adContainer) {
            Box(modifier = Modifier.fillMaxWidth()) {
                AndroidView(
                    factory = { context ->
                        // The hosted layout must have no parent, so a still attached one is swapped
                        // for a fresh container.
                        var layout: FrameLayout = viewModel.adContainer.view
                        if (layout.parent != null) {
                            viewModel.destroyAdContainer(viewModel.adContainer)
                            viewModel.adContainer = viewModel.getAdContainer(context)
                            layout = viewModel.adContainer.view
                        }
                        layout
                    },
                    modifier = testTagConcat(
                        slotName,
                        "_adContent",
                        Modifier.align(bannerAlignment).heightIn(max = viewModel.adSizeHeight),
                    ),
                )
            }
        }
    }
}

private const val TAG = "AdViewCompose"
