/*
 * Turns raw NetworkResponse objects into NetworkResult values. For stats and delete calls only
 * success matters, and the body is ignored. For card sync, the body's "data" object is decoded
 * into SyncData, and any parse error becomes a failure.
 */
package com.moengage.cards.core.internal.repository.remote

import com.moengage.cards.core.internal.model.SyncData
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.ResultFailure
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.utils.getDefaultJsonSerializer
import com.moengage.core.internal.utils.getPayloadParserJsonSerializer
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.network.models.NetworkResponse
import com.moengage.platform.internal.network.models.ResponseFailure
import com.moengage.platform.internal.network.models.ResponseSuccess
import kotlinx.serialization.json.JsonObject

internal class ResponseParser(private val logger: Logger) {
    private val tag = "CardsCore_4.0.0_ResponseParser"

    /**
     * Any ResponseSuccess becomes ResultSuccess(true) whatever its body holds; any ResponseFailure
     * becomes an empty ResultFailure.
     */
    fun parseDeleteResponse(response: NetworkResponse): NetworkResult {
        return when (response) {
            is ResponseSuccess -> ResultSuccess(true)
            is ResponseFailure -> ResultFailure()
        }
    }

    fun parseStatsSyncResponse(response: NetworkResponse): NetworkResult {
        return when (response) {
            is ResponseSuccess -> ResultSuccess(true)
            is ResponseFailure -> ResultFailure()
        }
    }

    /**
     * A success body is decoded twice. The default serializer first reads it as a JsonObject and
     * takes "data" back out as text, then the payload parser serializer decodes that text as
     * SyncData. If "data" is missing, the lookup gives null, toString yields "null" and the
     * SyncData decode throws, so the result is ResultFailure.
     */
    fun parseSyncResponse(response: NetworkResponse): NetworkResult {
        return try {
            when (response) {
                is ResponseFailure -> ResultFailure()
                is ResponseSuccess -> {
                    val responseJson = getDefaultJsonSerializer()
                        .decodeFromString(
                            JsonObject.serializer(),
                            response.data
                        )["data"].toString()
                    val data = getPayloadParserJsonSerializer().decodeFromString(
                        SyncData.serializer(),
                        responseJson
                    )
                    ResultSuccess(data)
                }
            }
        } catch (throwable: Throwable) {
            logger.print(PlatformLogLevel.error, throwable) { "$tag parseSyncResponse() : " }
            ResultFailure()
        }
    }
}
