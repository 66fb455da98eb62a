/*
 * Renders an ad slot in Compose and reports the slot's measured height back to its owner through
 * the shared heightOfAd state. Content wraps AdModule in a full-width box with the app's ad
 * background and the page's bottom padding. AdModule gets refresh and visibility checks as lambdas
 * that read showAds and isInForeground each time they are called, so later state changes reach it
 * without new lambdas.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.helios.ui.AdModule
import com.weather.resources.appColors
import com.weather.util.logging.Logger

internal class AdSlotContent(
    private val density: Density,
    private val heightOfAd: MutableState<Dp>,
    private val slotName: String,
    private val logger: Logger,
    private val showAds: State<Boolean>,
    private val isInForeground: State<Boolean>,
) {
    companion object {
        /**
         * Converts the measured pixel height to Dp and keeps only the height; for example, 300 px
         * at density 2.0 writes 150.dp.
         */
        private val updateAdHeight: (MutableState<Dp>, Density, IntSize) -> Unit =
            { heightOfAd, density, size ->
                heightOfAd.value = with(density) { size.height.toDp() }
            }

        private fun shouldShowAds(showAdsState: State<Boolean>): Boolean =
            showAdsState.value

        private fun isInForeground(isInForegroundState: State<Boolean>): Boolean =
            isInForegroundState.value
    }

    @Composable
    fun Content(viewModelStoreOwner: ViewModelStoreOwner) {
        // Because onSizeChanged comes after padding and wrapContentSize, it measures only the
        // wrapped ad content, without the bottom page padding; the callback is remembered per
        // density.
        Box(
            Modifier
                .fillMaxWidth()
                .background(appColors.adBackground)
                .padding(bottom = LocalPageLayoutInfo.current.bottom)
                .wrapContentSize(Alignment.Center)
                .onSizeChanged(remember(density) { { updateAdHeight(heightOfAd, density, it) } }),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(Modifier) {
                AdModule(
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                    slotName = slotName,
                    logger = logger,
                    userRefresher = remember(showAds) { { shouldShowAds(showAds) } },
                    isVisible = remember(isInForeground) { { isInForeground(isInForeground) } },
                )
            }
        }
    }
}
