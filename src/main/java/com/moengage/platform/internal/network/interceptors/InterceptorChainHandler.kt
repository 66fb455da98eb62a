/*
 * Runs a list of interceptors in order, with one handler per step. Each proceed call hands the
 * interceptor at interceptorIndex a copy of this handler that points at the next index and carries
 * the passed request, so an interceptor moves the chain forward by calling proceed on the chain it
 * received. Once the index passes the end of the list, the response attached to the last request
 * is returned, or a -100 failure if none was attached.
 */
package com.moengage.platform.internal.network.interceptors

import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.model.PlatformInstance
import com.moengage.platform.internal.network.models.InterceptorRequest
import com.moengage.platform.internal.network.models.InterceptorResponse
import com.moengage.platform.internal.network.models.ResponseFailure
import java.security.InvalidKeyException

internal class InterceptorChainHandler(
    private val interceptorIndex: Int = 0,
    private val interceptors: List<Interceptor>,
    private val interceptorRequest: InterceptorRequest,
    val platformInstance: PlatformInstance
) : Chain {

    override fun interceptorRequest(): InterceptorRequest {
        return interceptorRequest
    }

    @Throws(InvalidKeyException::class)
    override fun proceed(request: InterceptorRequest): InterceptorResponse {
        // With GzipInterceptor then CallServerInterceptor, index 0 runs GzipInterceptor with a
        // chain at 1, its proceed runs CallServerInterceptor with a chain at 2, and that proceed
        // finds 2 >= 2 and returns the attached NetworkResponse.
        return if (interceptorIndex >= interceptors.size) {
            val response = request.response ?: ResponseFailure(-100, "")
            InterceptorResponse(response)
        } else {
            val interceptor = interceptors[interceptorIndex]
            // A new handler instead of mutation keeps each interceptor's chain fixed at its own
            // position and request, so interceptorRequest() in the next step returns exactly what
            // was passed here.
            val nextChain = copy(interceptorIndex + 1, interceptorRequest = request)
            interceptor.intercept(nextChain)
        }
    }

    override fun proceedWithDefaultFailureResponse(): InterceptorResponse {
        return InterceptorResponse(ResponseFailure(-100, ""))
    }

    /**
     * Logging follows shouldLogRequest of the request this handler was built with, and each line
     * is prefixed with the tag, the encoded path and the request type.
     */
    override fun debugLog(tag: String, log: String) {
        if (interceptorRequest.request.shouldLogRequest) {
            platformInstance.logger.print(PlatformLogLevel.debug) { formatDebugLog(tag, this, log) }
        }
    }

    override fun errorLog(tag: String, log: String, t: Throwable?) {
        if (interceptorRequest.request.shouldLogRequest) {
            platformInstance.logger.print(PlatformLogLevel.error, t) { formatErrorLog(tag, this, log) }
        }
    }

    internal fun copy(interceptorIndex: Int, interceptorRequest: InterceptorRequest): InterceptorChainHandler {
        return InterceptorChainHandler(interceptorIndex, interceptors, interceptorRequest, platformInstance)
    }

    companion object {

        private fun formatDebugLog(tag: String, chain: InterceptorChainHandler, log: String) =
            "$tag ${chain.interceptorRequest.request.uri.encodedPath} ${chain.interceptorRequest.request.requestType} $log"

        private fun formatErrorLog(tag: String, chain: InterceptorChainHandler, log: String) =
            "$tag ${chain.interceptorRequest.request.uri.encodedPath} ${chain.interceptorRequest.request.requestType} $log"
    }
}
