/*
 * Pushes a new expanded header height into the view model and reports the normal expanded height
 * to an optional callback. The expanded height is the normal pixel height plus the IM offset
 * converted from dp to pixels.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderInfo
import com.weather.util.logging.Logger

internal fun syncHeaderHeight(
    logger: Logger,
    expandableHeaderViewModel: ExpandableHeaderViewModel,
    heightChangeCallback: ((Dp) -> Unit)?,
    expandedNormalDp: Float,
    imAdSize: MutableState<DpSize>,
    expandedNormalPx: Float,
    density: Density,
    offsetSheetForIM: Float,
) {
    logger.d(
        "CurrentConditionsHeaderModule",
        LoggingMetaTags.ads,
    ) { "LaunchedEffect update: $imAdSize and expandedHeight= ${expandedNormalPx + with(density) { offsetSheetForIM.dp.toPx() }} " }
    // The update maps the current HeaderInfo to a copy that changes only expanded. For example,
    // 300 px plus 20 dp at density 2 gives 340 px.
    expandableHeaderViewModel.updateHeaderInfo(ExpandedHeightUpdate(density, expandedNormalPx, offsetSheetForIM))
    // The callback receives the dp height without the IM offset.
    heightChangeCallback?.invoke(expandedNormalDp.dp)
}

private fun ExpandedHeightUpdate(
    density: Density,
    expandedNormalPx: Float,
    offsetSheetForIM: Float
): (HeaderInfo) -> HeaderInfo = { currentHeaderInfo ->
    currentHeaderInfo.copy(
        expanded = expandedNormalPx + with(density) { offsetSheetForIM.dp.toPx() },
    )
}
