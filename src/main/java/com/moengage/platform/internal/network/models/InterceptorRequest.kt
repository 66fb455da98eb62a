package com.moengage.platform.internal.network.models

/**
 * This class may be used by interceptor to interpret the network response.
 */
internal class InterceptorRequest(
    val request: Request,
    val response: NetworkResponse? = null,
)
