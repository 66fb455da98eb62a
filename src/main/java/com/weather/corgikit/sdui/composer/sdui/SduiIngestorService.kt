/*
 * Declares the suspending calls that fetch SDUI content: one returns view data for a single
 * instance key, the other a whole named page with its data, both reporting failure through Result.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey

interface SduiIngestorService {
    /**
     * Navigation parameters default to empty, so a caller with no context passes only the key.
     */
    suspend fun getViewData(
        viewDataInstanceKey: ViewDataInstanceKey,
        navigationParam: Map<ViewDataParam, Any> = emptyMap(),
    ): Result<CorgiViewData>

    /**
     * The page is looked up by name, with any dynamic context given as strings keyed by
     * NavigationParam.
     */
    suspend fun getViewAndData(
        pageName: String,
        dynamicContextParam: Map<NavigationParam, String> = emptyMap(),
    ): Result<CorgiSDUI>

    /** Carries the HTTP status code so callers can react to specific failures without parsing message strings. */
    data class HttpException(val statusCode: Int, override val message: String) : Exception(message)
}
