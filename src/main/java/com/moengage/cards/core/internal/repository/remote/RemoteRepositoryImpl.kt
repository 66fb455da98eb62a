/*
 * Implements RemoteRepository by passing each request to ApiManager and turning the raw
 * NetworkResponse into a NetworkResult. One ResponseParser, built from the instance's logger, does
 * the conversion. Each call makes exactly one ApiManager call, with no retry.
 */
package com.moengage.cards.core.internal.repository.remote

import com.moengage.cards.core.internal.model.network.DeleteRequest
import com.moengage.cards.core.internal.model.network.StatsRequest
import com.moengage.cards.core.internal.model.network.SyncRequest
import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.SdkInstance

internal class RemoteRepositoryImpl(
    private val apiManager: ApiManager,
    private val sdkInstance: SdkInstance,
) : RemoteRepository {
    private val responseParser = ResponseParser(sdkInstance.logger)

    override fun syncCards(syncRequest: SyncRequest): NetworkResult {
        return responseParser.parseSyncResponse(apiManager.syncCards(syncRequest))
    }

    /**
     * Deleted cards are sent through ApiManager.deleteCards.
     */
    override fun syncDeletedCards(deleteRequest: DeleteRequest): NetworkResult {
        return responseParser.parseDeleteResponse(apiManager.deleteCards(deleteRequest))
    }

    override fun syncStats(statsRequest: StatsRequest): NetworkResult {
        return responseParser.parseStatsSyncResponse(apiManager.syncStats(statsRequest))
    }
}
