/*
 * Inspects the response already attached to an interceptor request and reacts to authentication
 * outcomes before passing it down the chain. A success resets the authentication handler's failure
 * count. A 401 or 403 failure carrying the auth error header, on a request that sent a non-blank
 * token and identifier, is reported to the handler and rewrapped as an
 * AuthenticationResponseFailure. Every other case proceeds with the original interceptor request
 * unchanged.
 */
package com.moengage.core.internal.rest.interceptor

import com.moengage.core.internal.authorization.AuthenticationHandler
import com.moengage.core.internal.rest.AuthenticationResponseFailure
import com.moengage.core.internal.rest.NetworkAuthenticationData
import com.moengage.platform.internal.network.interceptors.Chain
import com.moengage.platform.internal.network.interceptors.Interceptor
import com.moengage.platform.internal.network.models.InterceptorRequest
import com.moengage.platform.internal.network.models.InterceptorResponse
import com.moengage.platform.internal.network.models.Request
import com.moengage.platform.internal.network.models.ResponseFailure
import com.moengage.platform.internal.network.models.ResponseSuccess
import java.security.InvalidKeyException

internal class AuthorizationFailureInterceptor(
    private val authenticationHandler: AuthenticationHandler
) : Interceptor {

    private val tag = "Core_RestClient_AuthorizationFailureInterceptor"

    @Throws(InvalidKeyException::class)
    override fun intercept(chain: Chain): InterceptorResponse {
        chain.debugLog(
            tag,
            "intercept(): Will Retry to authorize request if required "
        )
        val response = chain.interceptorRequest().response
        // On success the failure count is reset, then control falls through to the unchanged
        // proceed at the end.
        if (response is ResponseSuccess) {
            authenticationHandler.resetFailureCount()
        } else if (response is ResponseFailure) {
            // Only unauthorised/forbidden responses carrying an auth error code are handled
            if (response.errorCode in arrayOf(401, 403) &&
                response.responseHeaders.containsKey("MOENGAGE-AUTH-ERROR-CODE")
            ) {
                chain.debugLog(
                    tag,
                    "intercept(): API Unauthorised response, try to authorize device"
                )
                // Credentials come from the request headers, not the response; when either is
                // missing or blank this is null and the failure passes on unchanged.
                val authenticationData = getJwtAuthenticationData(chain.interceptorRequest().request)
                if (authenticationData != null) {
                    // Code, message and headers are copied as they are, so later interceptors see
                    // the original failure plus the credentials that were rejected.
                    val authResponse = AuthenticationResponseFailure(
                        response.errorCode, response.errorMessage,
                        response.responseHeaders,
                        NetworkAuthenticationData.Jwt(authenticationData.token, authenticationData.identifier)
                    )
                    // The handler is notified before proceeding, so its work happens ahead of any
                    // later interceptor in the chain.
                    authenticationHandler.onAuthenticationFailure(authenticationData)
                    return chain.proceed(
                        InterceptorRequest(
                            request = chain.interceptorRequest().request,
                            response = authResponse
                        )
                    )
                }
            }
        } else {
            chain.debugLog(tag, "intercept(): API Unknown response")
        }
        // Reached on success, on unknown responses, and on failures that fail any of the auth
        // checks.
        return chain.proceed(chain.interceptorRequest())
    }

    private fun getJwtAuthenticationData(request: Request): NetworkAuthenticationData.Jwt? {
        val token = request.headers["MOENGAGE-AUTH-TOKEN"]
        val identifier = request.headers["MOENGAGE-USER-IDENTIFIER"]
        // Example: a token "abc" with identifier "  " yields null, because a blank value counts as
        // absent.
        return if (!token.isNullOrBlank() && !identifier.isNullOrBlank()) {
            NetworkAuthenticationData.Jwt(token, identifier)
        } else {
            null
        }
    }
}
