/*
 * Tracks JWT authentication state for one SDK instance: the cached token data and a count of
 * authentication failures in the current session. Failure reports reach onAuthenticationFailure,
 * which counts a failure only when the failed request's token and user identifier match the cached
 * ones. The count is cleared on user change and when the app goes to background. Background resets
 * happen only after initialiseListeners has registered the handler with LifecycleManager, which it
 * does only when JWT is enabled. The companion keeps one handler per instance id.
 */
package com.moengage.core.internal.authorization

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.lifecycle.LifecycleManager
import com.moengage.core.internal.listeners.AppBackgroundListenerInternal
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.SdkStatus
import com.moengage.core.internal.model.network.authentication.AuthenticationErrorResponse
import com.moengage.core.internal.rest.NetworkAuthenticationData
import com.moengage.platform.internal.logger.PlatformLogLevel
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

internal class AuthenticationHandler(private val sdkInstance: SdkInstance) :
    AppBackgroundListenerInternal {

    private val tag = "Core_${AuthenticationHandler::class.java.simpleName}"

    /**
     * Incremented only by onAuthenticationFailure and zeroed by resetFailureCount; being atomic,
     * concurrent increments and resets need no lock.
     */
    private val failureCountInSession: AtomicInteger = AtomicInteger(0)

    /**
     * Null means no token is cached; onUserChange clears it so the previous user's token is
     * dropped.
     */
    private var tokenData: AtomicReference<JwtTokenData?> = AtomicReference(null)

    internal fun onUserChange() {
        try {
            if (!sdkInstance.initConfig.networkRequestConfig.networkAuthorizationConfig.isJwtEnabled) {
                sdkInstance.logger.print {
                    "$tag onUserChange(): Authorization is not enabled"
                }
                return
            }
            sdkInstance.logger.print { "$tag onUserChange(): Removing the cached token" }
            tokenData.set(null)
            resetFailureCount()
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) {
                "$tag onUserChange(): "
            }
        }
    }

    /**
     * Returns the current snapshot, which is null until a token is cached or after a user change.
     */
    internal fun getTokenData() = tokenData.get()

    internal fun initialiseListeners() {
        if (!sdkInstance.initConfig.networkRequestConfig.networkAuthorizationConfig.isJwtEnabled) {
            sdkInstance.logger.print(PlatformLogLevel.warn) {
                "$tag initialiseListeners(): Authorization is not enabled"
            }
            return
        }
        // This registration is what makes onAppBackground run; with JWT disabled it is skipped,
        // and backgrounding then leaves the count as it is.
        LifecycleManager.addBackgroundListener(this)
    }

    internal fun notifyOnFailure(response: AuthenticationErrorResponse) {
        try {
            // Any exception from the helper is logged and swallowed, so a malformed error response
            // never propagates to the caller.
            getAuthenticationErrorFromResponse(response, sdkInstance)
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, throwable) {
                "$tag notifyOnFailure() : "
            }
        }
    }

    override fun onAppBackground(context: Context) {
        try {
            resetFailureCount()
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, throwable) {
                "$tag onAppBackground() : "
            }
        }
    }

    internal fun onAuthenticationFailure(data: NetworkAuthenticationData) {
        sdkInstance.logger.print { "$tag onAuthenticationFailure() : data: $data" }
        // Used as an expression, this when must be exhaustive, so a new NetworkAuthenticationData
        // subtype won't compile until it gets a branch here.
        val hasInvalidated = when (data) {
            is NetworkAuthenticationData.Jwt -> invalidateToken(data)
        }
        sdkInstance.logger.print { "$tag onAuthenticationFailure() : hasInvalidated: $hasInvalidated" }

        // Failures for a stale token or another user are not counted: a failure for token A that
        // arrives after token B was cached leaves the count unchanged.
        if (hasInvalidated) {
            failureCountInSession.incrementAndGet()
        }
    }

    private fun invalidateToken(data: NetworkAuthenticationData.Jwt): Boolean {
        sdkInstance.logger.print {
            "$tag invalidateToken() : $data"
        }
        // Reads the reference once so both comparisons use the same snapshot; with nothing cached,
        // a request carrying a non-null token counts as a mismatch.
        val tokenData = tokenData.get()
        sdkInstance.logger.print { "$tag invalidateToken() : Current Token: $tokenData" }

        // Only a token that belongs to the current token and user may be invalidated
        if (tokenData?.token != data.token || tokenData?.userIdentifier != data.userIdentifier) {
            sdkInstance.logger.print {
                "$tag invalidateToken(): Token/UserIdentifier mismatch, not invalidating the token"
            }
            return false
        }
        // Returns true without altering the cached token; the caller uses the result only to
        // decide whether to count the failure.
        return true
    }

    internal fun onSdkStateChanged(sdkStatus: SdkStatus) {
        // Both the SDK and JWT must be enabled; otherwise only a warning is logged.
        if (sdkStatus.isEnabled &&
            sdkInstance.initConfig.networkRequestConfig.networkAuthorizationConfig.isJwtEnabled
        ) {
            sdkInstance.logger.print(PlatformLogLevel.debug) {
                "$tag onSdkStateChanged(): Will validate device if needed"
            }
            initialiseListeners()

            return
        }
        sdkInstance.logger.print(PlatformLogLevel.warn) {
            "$tag onSdkStateChanged(): checks failed, cannot process further"
        }
    }

    /**
     * Resets the failure count in the current session
     */
    internal fun resetFailureCount() {
        failureCountInSession.set(0)
    }

    companion object {
        private val provider = CachedInstanceProvider<AuthenticationHandler>()

        internal fun getInstance(sdkInstance: SdkInstance): AuthenticationHandler {
            // The creator lambda runs only when no handler is cached for this instance id.
            return provider.getOrPut(sdkInstance.instanceMeta.instanceId) {
                AuthenticationHandler(sdkInstance)
            }
        }

        /**
         * The next getInstance call for this id then builds a fresh handler with no token and a
         * zero count.
         */
        internal fun removeInstance(instanceId: String) = provider.removeInstance(instanceId)
    }
}
