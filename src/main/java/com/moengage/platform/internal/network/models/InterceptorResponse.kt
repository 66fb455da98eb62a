/*
 * Carries a single NetworkResponse, held internally, as the outcome of interception.
 */
package com.moengage.platform.internal.network.models

internal class InterceptorResponse(internal val response: NetworkResponse)
