/*
 * Runs one Request through its interceptor chain and returns the resulting NetworkResponse.
 * execute builds an InterceptorChainHandler from the request's interceptors and the platform
 * instance, then starts the chain with the request wrapped as an InterceptorRequest. Any throwable
 * is caught, logged if the request allows it, and turned into a failure response.
 */
package com.moengage.platform.internal.network

import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.model.PlatformInstance
import com.moengage.platform.internal.network.interceptors.InterceptorChainHandler
import com.moengage.platform.internal.network.models.InterceptorRequest
import com.moengage.platform.internal.network.models.NetworkResponse
import com.moengage.platform.internal.network.models.Request
import com.moengage.platform.internal.network.models.ResponseFailure

internal class RestClient(private val request: Request, private val platformInstance: PlatformInstance) {

    /**
     * The tag includes the request path and type, so each log line shows which call it came from.
     */
    private val tag = "PLATFORM_1.0.0_RestClient ${request.uri.encodedPath} ${request.requestType}"

    private fun execute(): NetworkResponse {
        return try {
            val interceptorRequest = InterceptorRequest(request)
            val interceptorResponse =
                InterceptorChainHandler(
                    interceptors = request.interceptors,
                    interceptorRequest = interceptorRequest,
                    platformInstance = platformInstance,
                ).proceed(
                    interceptorRequest,
                )
            interceptorResponse.response
        } catch (e: Throwable) {
            // This respects a request built with RequestBuilder.disableRequestLogging.
            if (request.shouldLogRequest) {
                platformInstance.logger.print(PlatformLogLevel.error, e) {
                    "$tag execute(): "
                }
            }
            // Every caught throwable gives this same failure, with code -100 and an empty string.
            ResponseFailure(-100, "")
        }
    }

    fun executeRequest(): NetworkResponse {
        return execute()
    }

}
