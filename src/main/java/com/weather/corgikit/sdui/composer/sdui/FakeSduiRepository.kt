/*
 * Answers page requests from a fixed map of prepared results keyed by page name. awaitView does
 * the lookup, and viewStream wraps that same lookup in a flow, so both give the same result for a
 * given page.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.viewdata.ViewData
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keys are matched against pageName exactly, and a stored failure is returned as is, just like a
 * stored success.
 */
class FakeSduiRepository (
    private val sduiViewCaches: Map<String, Result<SduiView>> = emptyMap()
) : SduiRepository {
    override fun asyncFetch(pageName: String, navigationParam: Map<NavigationParam, String>) {
        TODO("Not yet implemented")
    }

    override fun <ViewDataType : ViewData> viewDataStream(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheConfig: SduiRepository.CacheConfig,
        networkTimeoutMs: Long,
        enforceNetworkConnectivity: Boolean
    ): Flow<Result<ViewDataType>> {
        TODO("Not yet implemented")
    }

    override suspend fun awaitView(
        pageName: String,
        navigationParam: Map<NavigationParam, String>,
        enforceNetworkConnectivity: Boolean
    ): Result<SduiView> {
        // Navigation params and the connectivity flag play no part in the lookup. A page missing
        // from the map yields a failed result with the message "Page not found" rather than a
        // thrown exception.
        val result = sduiViewCaches[pageName] ?: return Result.failure(Exception("Page not found"))
        return result
    }

    override fun viewStream(
        pageName: String,
        navigationParam: Map<NavigationParam, String>,
        enforceNetworkConnectivity: Boolean
    ): Flow<Result<SduiView>> {
        // The flow is cold: each collector triggers one fresh lookup, gets exactly one emission,
        // and then the flow completes.
        return flow {
            emit(awaitView(pageName, navigationParam, enforceNetworkConnectivity))
        }
    }

    override suspend fun <ViewDataType : ViewData> getViewData(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheConfig: SduiRepository.CacheConfig,
        networkTimeoutMs: Long,
        enforceNetworkConnectivity: Boolean
    ): Result<ViewDataType> {
        TODO("Not yet implemented")
    }

    override fun getView(
        pageName: String,
        navigationParam: Map<NavigationParam, String>
    ): SduiView {
        TODO("Not yet implemented")
    }
}
