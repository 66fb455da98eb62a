/*
 * Declares the suspending source for raw SDUI page definitions, looked up by page name, and
 * view-data payloads, looked up by instance key, each wrapped in a Result that carries either the
 * value or the failure.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey

interface SduiIngestorRepository {

    suspend fun getSDUI(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap(),
    ): Result<CorgiSDUI>

    suspend fun getViewData(
        viewDataInstanceKey: ViewDataInstanceKey,
        navigationParam: Map<ViewDataParam, Any> = emptyMap()
    ): Result<CorgiViewData>
}
