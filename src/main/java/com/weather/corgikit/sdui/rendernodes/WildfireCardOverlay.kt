/*
 * Displays a wildfire popup card and records how far it reaches below the map's centre line. On
 * each positioning pass, positionWildfireCard sums the card height, the tooltip padding and a
 * fixed 72 dp allowance, then subtracts the map centre. It stores the result in the shared
 * MutableIntState and then the view model.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.sdui.rendernodes.wildfires.WildfireCardInfo
import com.weather.corgikit.sdui.rendernodes.wildfires.WildfireCardPopUp

@Composable
fun WildfireCardOverlay(
    info: WildfireCardInfo,
    onCloseWildfire: () -> Unit,
    tooltipTopPadding: Dp,
    mapCenterYPx: Int,
    viewModel: RadarViewModel,
    wildfireCardOffset: MutableIntState
) {
    // Captured in composition so the non-composable positioning callback can convert Dp to pixels.
    val density = LocalDensity.current
    WildfireCardPopUp(
        wildfireCardInfo = info,
        onCloseBtnClicked = onCloseWildfire,
        modifier = Modifier.onGloballyPositioned { coordinates ->
            positionWildfireCard(
                density,
                mapCenterYPx,
                viewModel,
                tooltipTopPadding,
                wildfireCardOffset,
                coordinates
            )
        }
    )
}

private fun positionWildfireCard(
    density: Density,
    mapCenterYPx: Int,
    viewModel: RadarViewModel,
    tooltipTopPadding: Dp,
    wildfireCardOffset: MutableIntState,
    coordinates: LayoutCoordinates
) {
    val tooltipTopPaddingPx = with(density) { tooltipTopPadding.toPx() }
    val wildfireCloseBtnHeightPx = with(density) { 72.dp.toPx() }
    // For example, a 300 px card, 48 px padding, 216 px (72 dp at density 3) and a 600 px centre
    // give -36. toInt drops any fraction.
    wildfireCardOffset.intValue = (coordinates.size.height + tooltipTopPaddingPx + wildfireCloseBtnHeightPx - mapCenterYPx).toInt()
    // Mirrors the state value so the view model has the latest offset.
    viewModel.wildfireCardOffset = wildfireCardOffset.intValue
}
