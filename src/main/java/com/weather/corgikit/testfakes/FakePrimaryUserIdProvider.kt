package com.weather.corgikit.testfakes

import com.weather.corgikit.identity.PrimaryUserIdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.emitAll

/**
 * Test fake for [PrimaryUserIdProvider]. Set [id] for synchronous resolution; pass an `idFlow`
 * to drive the reactive primary-identity flow. [subscriptionCount] records how many times the
 * flow was collected.
 */
class FakePrimaryUserIdProvider(
    var id: String? = null,
    private val idFlow: Flow<String>? = null,
) : PrimaryUserIdProvider {

    var subscriptionCount: Int = 0
        private set

    override suspend fun getPrimaryId(): String? = id

    /**
     * Without idFlow, each collection emits the id current at that moment once, then completes.
     */
    override val primaryIdFlow: Flow<String?> get() = flow {
        // The flow is cold, so this counts each collection, not each call to getPrimaryIdFlow.
        subscriptionCount++
        emitAll(idFlow ?: flowOf(id))
    }
}
