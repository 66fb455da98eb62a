/*
 * Single-method interface for one step of the request chain; as a fun interface it can be given as
 * a lambda.
 */
package com.moengage.platform.internal.network.interceptors

import com.moengage.platform.internal.network.models.InterceptorResponse
import java.security.InvalidKeyException

internal fun interface Interceptor {
    @Throws(InvalidKeyException::class)
    fun intercept(chain: Chain): InterceptorResponse
}
