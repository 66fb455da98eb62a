/*
 * Shows a severe weather card and measures it once it is laid out. From the card height it works
 * out how far the card's lower edge reaches past the map centre. It writes that figure to the
 * shared severeCardOffset state and also passes it to the view model.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.sdui.rendernodes.severe.SevereCardInfo
import com.weather.corgikit.sdui.rendernodes.severe.SevereCardPopUp

internal class SevereCardOverlay3(
    private val state: RadarViewModel.UiState,
    private val tooltipTopPadding: Dp,
    private val mapCenterYPx: Int,
    private val viewModel: RadarViewModel,
    private val card: SevereCardInfo,
    private val onCloseSevereWarning: () -> Unit,
    private val severeCardOffset: MutableIntState
) {
    @Composable
    operator fun invoke() {
        val density = LocalDensity.current
        val geocodeOverride = state.geocodeOverride
        // For example, 40px top padding, a 300px card, 144px margin at density 2 and a 900px
        // centre give 40 + 300 + 144 − 900 = −416. A negative value means the card ends above the
        // centre.
        val modifier = Modifier.onGloballyPositioned { offset ->
            val tooltipTopPaddingPx = with(density) { 
                tooltipTopPadding.toPx() 
            }
            // The 72dp margin is converted with the current density, so its pixel value varies by
            // screen.
            val cardMarginPx = with(density) { 72.dp.toPx() }
            
            // How far the card's lower edge (plus margin) reaches below the map center.
            severeCardOffset.intValue = (
                tooltipTopPaddingPx +
                offset.size.height +
                cardMarginPx -
                mapCenterYPx
            ).toInt()
            
            // Runs on every layout pass of the card, so the view model always receives the same
            // value just written to the shared state.
            viewModel.setSevereCardOffset(severeCardOffset.intValue)
        }

        SevereCardPopUp(
            card,
            { onCloseSevereWarning() },
            modifier,
            geocodeOverride
        )
    }
}
