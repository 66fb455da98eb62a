/*
 * Fake provider that resolves a fixed id into a shared state flow and records each resolution for
 * tests. Each collection of twcId resolves once without force refresh and then follows that state;
 * refresh resolves again with force refresh.
 */
package com.weather.corgikit.testfakes

import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.identity.TwcIdResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class TwcIdProviderFake(
    private val resolvedTwcId: String? = null,
    private val delaysLongerThanTimeout: Boolean = false,
    private val resolveEnabled: Boolean = true,
    /**
     * When non-null, [twcId] is driven entirely by this [Flow]; collecting it does not
     * update [getTwcIdCallCount] or [lastForceRefresh].
     */
    private val scriptedResults: Flow<TwcIdResult>? = null,
) : TwcIdProvider {
    /**
     * Counts every resolution, whether from a new collection or from refresh.
     */
    var getTwcIdCallCount: Int = 0
        private set
    var lastForceRefresh: Boolean? = null
        private set

    private val _twcId = MutableStateFlow<TwcIdResult>(TwcIdResult.Loading)
    /**
     * Resolution runs before emitAll, so a collector's first value is the resolved result, not
     * Loading.
     */
    override val twcId: Flow<TwcIdResult> = scriptedResults ?: flow {
        emitResult(false)
        emitAll(_twcId)
    }

    private suspend fun emitResult(forceRefresh: Boolean) {
        getTwcIdCallCount++
        lastForceRefresh = forceRefresh
        if (delaysLongerThanTimeout) {
            // Long enough that a caller's timeout expires before any result is set.
            delay(TIMEOUT_EXCEEDING_DELAY_MS)
        }
        // A null id yields Failed.
        _twcId.value = resolvedTwcId?.let { TwcIdResult.Success(it) } ?: TwcIdResult.Failed
    }

    override suspend fun isResolveEnabled(): Boolean = resolveEnabled

    override suspend fun refresh() {
        emitResult(true)
    }

    private companion object {
        private const val TIMEOUT_EXCEEDING_DELAY_MS = 60_000L
    }
}
