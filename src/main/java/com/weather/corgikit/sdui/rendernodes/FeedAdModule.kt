/*
 * Renders a feed ad slot through AdModule, with the ad shown only once subscription state is ready
 * and the user holds no subscriptions. Eligibility and foreground status are held as Compose state
 * and handed over as lambdas, so AdModule reads their current values whenever it asks.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.helios.ui.AdModule
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

@Composable
fun FeedAdModule(
    _id: String,
    modifier: Modifier,
    slotName: String,
    label: String?,
    placement: String?,
    logger: Logger = get(),
    manualInitialSize: Boolean = false,
    triggerOnVisibility: Boolean = false
) {
    // Stays false while subscription status is not yet ready, so no ad is requested before it is
    // known whether the user subscribes.
    val isEligible = rememberAppStateValue { isSubscriptionReady && !hasSubscriptions() }
    val modalStatus = LocalModalStatus.current
    // Collected as Compose state so that foreground changes from the modal status flow reach the
    // lambda passed below.
    val isInForeground = modalStatus.isInForeground
        .collectAsState()
    val resourceProvider = LocalResourceProvider.current
    // Runs on every composition or recomposition of this node, not only the first one.
    logger.d(TAG, LoggingMetaTags.module) { "composition of FeedModule with _id=$_id" }
    AdModule(
        modifier = modifier.background(appColors.adBackground),
        // a blank label falls back to the default advertisement label
        title = resourceProvider.string(label?.takeUnless { it.isBlank() } ?: "Weather:advertisement"),
        slotName = slotName,
        logger = logger,
        shouldShowAd = { isEligible.value },
        isInForeground = { isInForeground.value },
        isSticky = false
    )
}

private const val TAG = "FeedModule"
