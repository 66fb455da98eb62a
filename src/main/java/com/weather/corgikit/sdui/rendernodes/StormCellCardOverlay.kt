/*
 * Displays a storm cell popup card and records how far it reaches below the map's centre line.
 * Sharing from the card first closes it and then opens a full-stack threat analysis modal. Each
 * time the card is positioned, positionStormCellCard recomputes the offset. It writes the offset
 * into the shared MutableIntState and then into the view model.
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
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardPopUp
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellThreatAnalysisModal

@Composable
fun StormCellCardOverlay(
    info: StormCellCardInfo,
    state: RadarViewModel.UiState,
    onCloseStormCell: () -> Unit,
    modal: Modal,
    tooltipTopPadding: Dp,
    mapCenterYPx: Int,
    viewModel: RadarViewModel,
    stormCellCardOffset: MutableIntState
) {
    // Read here in composition because the onGloballyPositioned callback is not composable and
    // cannot read LocalDensity itself.
    val density = LocalDensity.current
    StormCellCardPopUp(
        stormCellCardInfo = info,
        selectedUnits = state.units,
        onClosePopup = onCloseStormCell,
        onShare = {
            onCloseStormCell()
            modal.show(ModalVariant.FullStack) {
                // The modal gets the same info and units as the popup, so both show matching
                // values.
                StormCellThreatAnalysisModal(info, state.units)
            }
        },
        modifier = Modifier.onGloballyPositioned { coordinates ->
            positionStormCellCard(
                density,
                mapCenterYPx,
                viewModel,
                tooltipTopPadding,
                stormCellCardOffset,
                coordinates
            )
        }
    )
}

private fun positionStormCellCard(
    density: Density,
    mapCenterYPx: Int,
    viewModel: RadarViewModel,
    tooltipTopPadding: Dp,
    stormCellCardOffset: MutableIntState,
    coordinates: LayoutCoordinates
) {
    // Converted to pixels so the whole sum below is in one unit.
    val tooltipTopPaddingPx = with(density) { tooltipTopPadding.toPx() }
    val stormCellCloseBtnHeightPx = with(density) { 72.dp.toPx() }
    // With a 400 px card, 16 dp padding at density 2 (32 px), 72 dp (144 px) and a map centre of
    // 500 px, this gives 400 + 32 + 144 - 500 = 76. Small cards give negative values, and toInt
    // truncates toward zero.
    stormCellCardOffset.intValue = (coordinates.size.height + tooltipTopPaddingPx + stormCellCloseBtnHeightPx - mapCenterYPx).toInt()
    // Copied after the state write, so the view model holds the same value.
    viewModel.stormCellCardOffset = stormCellCardOffset.intValue
}
