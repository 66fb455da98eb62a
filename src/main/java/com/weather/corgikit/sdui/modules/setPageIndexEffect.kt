/*
 * Resets the shared page index state to the given default index.
 */
package com.weather.corgikit.sdui.modules

import androidx.compose.runtime.MutableIntState

internal suspend fun setPageIndexEffect(
    defaultIndex: Int,
    pageIndexState: MutableIntState,
) {
    pageIndexState.intValue = defaultIndex
}
