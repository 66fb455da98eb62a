/*
 * Maps a Boolean onto the Material 3 bottom sheet's two open states, full or partial, and never
 * hides the sheet.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

/** Expands the scaffold's bottom sheet when [expanded] is set, otherwise collapses it to its partial height. */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun radarShelfSheetExpand(expanded: Boolean, scaffoldState: BottomSheetScaffoldState) {
    // Both calls suspend until the sheet's animation ends.
    if (expanded) scaffoldState.bottomSheetState.expand() else scaffoldState.bottomSheetState.partialExpand()
}
