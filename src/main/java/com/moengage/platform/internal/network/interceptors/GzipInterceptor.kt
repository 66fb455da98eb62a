/*
 * Adds gzip headers and passes the rebuilt request down the chain. Accept-Encoding: gzip is always
 * set so the server may compress its reply, while Content-Encoding: gzip is added only when
 * compression is enabled, and CallServerInterceptor reads that header to decide whether to gzip
 * the body.
 */
package com.moengage.platform.internal.network.interceptors

import com.moengage.platform.internal.network.builder.RequestBuilder
import com.moengage.platform.internal.network.models.InterceptorRequest
import com.moengage.platform.internal.network.models.InterceptorResponse
import java.security.InvalidKeyException

internal class GzipInterceptor(private val isGzipEnabled: Boolean) : Interceptor {

    private val tag: String = "PLATFORM_1.0.0_RestClient_GzipInterceptor"

    @Throws(InvalidKeyException::class)
    override fun intercept(chain: Chain): InterceptorResponse {
        chain.debugLog(tag, "intercept(): Adding Gzip Headers to the Request")
        val requestBuilder = RequestBuilder(chain.interceptorRequest().request)
        requestBuilder.addHeader("Accept-Encoding", "gzip")
        if (isGzipEnabled) {
            requestBuilder.addHeader("Content-Encoding", "gzip")
        }

        // The new InterceptorRequest carries no response yet.
        return chain.proceed(
            InterceptorRequest(
                requestBuilder.build(),
            ),
        )
    }
}
