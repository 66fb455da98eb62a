/*
 * Interface through which an interceptor reads the current request, passes a request to the next
 * step, builds a default failure response and writes logs tied to the request.
 */
package com.moengage.platform.internal.network.interceptors

import com.moengage.platform.internal.network.models.InterceptorRequest
import com.moengage.platform.internal.network.models.InterceptorResponse
import java.security.InvalidKeyException

internal interface Chain {
    fun interceptorRequest(): InterceptorRequest

    @Throws(InvalidKeyException::class)
    fun proceed(request: InterceptorRequest): InterceptorResponse

    fun proceedWithDefaultFailureResponse(): InterceptorResponse

    fun debugLog(tag: String, log: String)

    fun errorLog(tag: String, log: String, t: Throwable? = null)
}
