/*
 * Shows a fallback background image in an ad slot while no premium ad is ready, sized to the
 * slot's measured ad size. The readiness flow is collected as Compose state, so the image leaves
 * on recomposition once the flow emits true. The image appears only when the slot's placeholder
 * config exists, is enabled and lists this slot's name.
 */
package com.weather.helios.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.weather.corgikit.context.testTagConcat
import com.weather.helios.AdParameters
import com.weather.helios.config.AdConfigs
import kotlinx.coroutines.flow.Flow

private const val TAG = "AdViewCompose"

/**
 * The threshold of view visibility to be considered visible
 */
private const val VISIBILITY_MIN_FRACTION = 0.01f

/**
 * Timeout for the web view routing request
 */
private const val WEB_ROUTING_TIMEOUT_MS = 3000L

private const val NO_TITLE_PADDING = 10

/**
 * A composable placeholder image that shows a placeholder image when there is no premium ad
 * and when the placeholder config is enabled for this ad slot
 */
@Composable
fun AdPlaceholderImage(
    adSize: MutableState<DpSize>,
    adParameters: AdParameters,
    configs: AdConfigs?,
    premiumAdReady: Flow<Boolean>
) {
    // Starting at false lets the placeholder show before the flow's first emission.
    val premiumAdReadyState = premiumAdReady.collectAsState(initial = false)
    val backgroundPlaceholderConfig = configs?.backgroundPlaceholderConfig
    // All four checks must pass, so a null configs, a disabled config, a ready premium ad or an
    // unlisted slot renders nothing.
    if (
        backgroundPlaceholderConfig != null
        && backgroundPlaceholderConfig.enabled
        && !premiumAdReadyState.value
        && backgroundPlaceholderConfig.config.adSlots.contains(adParameters.adUnit.slotName)
    ) {
        // A zero or negative measured size falls back per dimension, so an unmeasured DpSize(0.dp,
        // 0.dp) gives a 300 by 250 dp image, cropped and anchored bottom center.
        Image(
            painter = rememberAsyncImagePainter(
                model = backgroundPlaceholderConfig.config.backgroundUrl
            ),
            contentDescription = "Ad placeholder",
            modifier = Modifier
                .width(if (adSize.value.width > 0.dp) adSize.value.width else 300.dp)
                .height(if (adSize.value.height > 0.dp) adSize.value.height else 250.dp)
                .let { testTagConcat(adParameters.adUnit.slotName, "_placeholder", it) },
            contentScale = ContentScale.Crop,
            alignment = Alignment.BottomCenter
        )
    }
}
