package com.weather.corgikit.sdui.rendernodes

import androidx.compose.material3.BottomSheetScaffoldState

/**
 * Suspends until the partial-expand animation ends; cancellation stops it midway.
 */
private suspend fun partialExpandBottomSheet(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.partialExpand()
}
