package com.weather.corgikit.sdui.rendernodes.editoriallist

import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.viewdata.ViewData

/**
 * Combines the latest [AppState] and [ViewData] into a simple pair.
 */
class UiStateCombiner {
    /**
     * Returns Pair(state, data) in argument order; nothing in this body suspends.
     */
    suspend operator fun invoke(state: AppState, data: ViewData) = state to data
}
