package com.weather.util.net

import okhttp3.Interceptor
import okhttp3.Request

/**
 * Extension of [Interceptor] that allows callers to determine whether a given
 * interceptor applies to a particular [Request].
 *
 * Each implementation should override [match] to return true only if the
 * request qualifies for this interceptor's behavior.
 */
interface ClientInterceptor : Interceptor {
    /**
     * Decides from the request alone whether this interceptor applies to it.
     */
    fun match(request: Request): Boolean
}
