/*
 * Maps app state to context parameters, merging UI-refresh entries over the general ones; on
 * duplicate keys the UI-refresh value wins.
 */
package com.weather.corgikit.view

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.toContextParams
import com.weather.corgikit.context.uiRefreshAsContext

internal object PageRefreshContextParams : (AppState) -> Map<String, Any?> {
    override fun invoke(state: AppState): Map<String, Any?> {
        return state.toContextParams() + state.uiRefreshAsContext()
    }
}
