/*
 * Turns a platform NetworkResponse into the result each caller expects: a Boolean for device add,
 * a NetworkResult carrying the raw payload for config, and a ReportAddResponse for report add.
 * Each method branches on whether the response is a ResponseSuccess or a ResponseFailure. The
 * class holds no state besides a log tag, so the calls can come in any order.
 */
package com.moengage.core.internal.repository.remote

import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.ResultFailure
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.model.network.ReportAddResponse
import com.moengage.core.internal.model.network.config.ConfigApiResponseData
import com.moengage.core.internal.utils.getAuthErrorFromResponse
import com.moengage.platform.internal.network.models.NetworkResponse
import com.moengage.platform.internal.network.models.ResponseFailure
import com.moengage.platform.internal.network.models.ResponseSuccess

internal class ResponseParser {
    private val tag = "Core_ResponseParser"

    /**
     * A status of true represents successful call while all error are mapped to status of false
     */
    fun parseDeviceAddResponse(response: NetworkResponse): Boolean {
        // The when covers both response types and keeps no error code or message, so callers learn
        // only pass or fail.
        return when (response) {
            is ResponseSuccess -> true
            is ResponseFailure -> false
        }
    }

    fun parseConfigApiResponse(response: NetworkResponse): NetworkResult {
        // Any Throwable raised while building the success payload is logged and turned into
        // ResultFailure, so this method does not throw to its caller.
        return try {
            when (response) {
                is ResponseSuccess -> ResultSuccess(ConfigApiResponseData(payload = response.data))
                is ResponseFailure -> ResultFailure()
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "$tag parseConfigApiResponse() : " }
            ResultFailure()
        }
    }

    fun parseReportAddResponse(response: NetworkResponse): ReportAddResponse {
        return when (response) {
            is ResponseSuccess -> {
                ReportAddResponse(true)
            }

            is ResponseFailure -> {
                // Error code -1 (INVALID_REQUEST_WITHOUT_RETRY) gets ReportAddResponse(true), the
                // same value a success gets; every other code returns false with the code, message
                // and auth error.
                when (response.errorCode) {
                    INVALID_REQUEST_WITHOUT_RETRY -> ReportAddResponse(true)
                    else -> {
                        ReportAddResponse(
                            false,
                            response.errorCode,
                            response.errorMessage,
                            getAuthErrorFromResponse(
                                response
                            )
                        )
                    }
                }
            }
        }
    }

    private companion object {
        const val INVALID_REQUEST_WITHOUT_RETRY = -1
    }
}
