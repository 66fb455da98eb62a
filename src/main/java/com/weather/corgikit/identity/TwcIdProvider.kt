package com.weather.corgikit.identity

import kotlinx.coroutines.flow.Flow

interface TwcIdProvider {
    /**
     * Emits resolution states; refresh() re-resolves after Failed or on demand.
     */
    val twcId: Flow<TwcIdResult>

    /**
     * Whether twcID resolution is currently enabled.
     */
    suspend fun isResolveEnabled(): Boolean

    /**
     * User-initiated retry after [TwcIdResult.Failed] or to force a re-resolve.
     */
    suspend fun refresh()

}
