/*
 * Failure response that also carries the JWT authentication data sent with the rejected request.
 */
package com.moengage.core.internal.rest

import com.moengage.platform.internal.network.models.ResponseFailure

internal class AuthenticationResponseFailure(
    errorCode: Int,
    errorMessage: String,
    responseHeaders: Map<String?, List<String>>,
    val authenticationData: NetworkAuthenticationData
) : ResponseFailure(errorCode, errorMessage, responseHeaders)
