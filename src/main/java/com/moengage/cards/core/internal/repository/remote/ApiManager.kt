/*
 * Sends the three card network calls as POST requests with JSON bodies: fetching cards, uploading
 * stats and deleting cards. Each method appends a fixed path to the base URI, then builds a
 * request with that request's own encryption key and the shared interceptor handlers. It
 * serializes the payload and runs the request through a new RestClient. Anything thrown while
 * building or sending is logged and replaced by ResponseFailure(-100, ""). Callers therefore
 * always get a NetworkResponse back instead of an exception.
 */
package com.moengage.cards.core.internal.repository.remote

import com.moengage.cards.core.internal.model.StatsPayload
import com.moengage.cards.core.internal.model.network.DeleteCardsPayload
import com.moengage.cards.core.internal.model.network.DeleteRequest
import com.moengage.cards.core.internal.model.network.StatsRequest
import com.moengage.cards.core.internal.model.network.SyncCardsPayload
import com.moengage.cards.core.internal.model.network.SyncRequest
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.getDefaultJsonSerializer
import com.moengage.core.internal.utils.getBaseRequestBuilder
import com.moengage.core.internal.utils.getBaseUriBuilder
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.network.RestClient
import com.moengage.platform.internal.network.models.NetworkResponse
import com.moengage.platform.internal.network.models.RequestType
import com.moengage.platform.internal.network.models.ResponseFailure
import kotlinx.serialization.json.JsonObject

internal class ApiManager(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: Map<String, Any>
) {
    private val tag = "CardsCore_4.0.0_ApiManager"

    /**
     * Posts to v1/cards/get. The encoded payload is cast to JsonObject, and if that cast fails,
     * the exception is caught like any other.
     */
    fun syncCards(syncRequest: SyncRequest): NetworkResponse {
        try {
            val url =
                getBaseUriBuilder(sdkInstance)
                    .appendEncodedPath("v1/cards/get").build()
            val request = url.getBaseRequestBuilder(
                RequestType.POST,
                sdkInstance,
                syncRequest.networkDataEncryptionKey,
                interceptorRequestHandlers
            )
                .addBody(
                    getDefaultJsonSerializer().encodeToJsonElement(
                        SyncCardsPayload.serializer(), syncRequest.payload
                    ) as JsonObject
                ).build()
            // A failure response that RestClient returns is passed on as it is; only thrown errors
            // become the -100 failure below.
            return RestClient(request, sdkInstance).executeRequest()
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, throwable) { "$tag syncCards() : " }
        }
        // Reached only after the try block threw. The message is left empty.
        return ResponseFailure(-100, "")
    }

    /**
     * Same steps as syncCards, with a StatsPayload body posted to v1/cards/user.
     */
    fun syncStats(statsRequest: StatsRequest): NetworkResponse {
        try {
            val url =
                getBaseUriBuilder(sdkInstance)
                    .appendEncodedPath("v1/cards/user").build()
            val request = url.getBaseRequestBuilder(
                RequestType.POST,
                sdkInstance,
                statsRequest.networkDataEncryptionKey,
                interceptorRequestHandlers
            )
                .addBody(
                    getDefaultJsonSerializer().encodeToJsonElement(
                        StatsPayload.serializer(), statsRequest.payload
                    ) as JsonObject
                ).build()
            return RestClient(request, sdkInstance).executeRequest()
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, throwable) { "$tag syncStats() : " }
        }
        return ResponseFailure(-100, "")
    }

    /**
     * Same steps as syncCards, with a DeleteCardsPayload body posted to v1/cards/user/delete.
     */
    fun deleteCards(deleteRequest: DeleteRequest): NetworkResponse {
        try {
            val url =
                getBaseUriBuilder(sdkInstance)
                    .appendEncodedPath("v1/cards/user/delete").build()
            val request = url.getBaseRequestBuilder(
                RequestType.POST,
                sdkInstance,
                deleteRequest.networkDataEncryptionKey,
                interceptorRequestHandlers
            )
                .addBody(
                    getDefaultJsonSerializer().encodeToJsonElement(
                        DeleteCardsPayload.serializer(), deleteRequest.payload
                    ) as JsonObject
                ).build()
            return RestClient(request, sdkInstance).executeRequest()
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, throwable) { "$tag deleteCards() : " }
        }
        return ResponseFailure(-100, "")
    }
}
