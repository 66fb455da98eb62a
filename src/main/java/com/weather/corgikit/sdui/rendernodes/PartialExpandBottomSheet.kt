/*
 * Moves the scaffold's bottom sheet to its partially expanded state; it suspends, so call it from
 * a coroutine.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.material3.BottomSheetScaffoldState

internal suspend fun partialExpandBottomSheet(scaffoldState: BottomSheetScaffoldState) {
        scaffoldState.bottomSheetState.partialExpand()
    }
