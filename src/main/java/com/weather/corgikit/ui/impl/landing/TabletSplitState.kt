package com.weather.corgikit.ui.impl.landing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.weather.corgikit.ui.impl.radar.RadarSideCardState

/**
 * Shared state for the tablet split-pane layout.
 */
class TabletSplitState {
    /** Number of navigations recorded for the split panes. */
    var navigations: Int by mutableIntStateOf(0)

    /** True when the left pane is shown full screen. */
    var isLeftPaneFullScreen: Boolean by mutableStateOf(false)

    /** State backing the radar side card. */
    val sideCard: RadarSideCardState = RadarSideCardState()
}
