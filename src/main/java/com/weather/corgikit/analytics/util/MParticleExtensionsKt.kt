/*
 * Wraps mParticle's listener-based identity calls as suspend functions that return a Result
 * instead of using callbacks. Login, logout and modify each build an IdentityApiRequest, pass its
 * builder through the caller's lambda, and resume on whichever of the success or failure listeners
 * fires; failures become an IdentityException. waitUntilUserIdentified returns the current user at
 * once, or waits up to a timeout for an identity-state event.
 */
package com.weather.corgikit.analytics.util

import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.IdentityStateListener
import com.mparticle.identity.MParticleUser
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration

val MParticle.currentUser: MParticleUser?
    get() = Identity().currentUser

/**
 * The builder lambda must return a builder, usually the receiver after chained calls; the default
 * returns it unchanged.
 */
suspend fun MParticle.login(
    sourceUser: MParticleUser? = null,
    builder: IdentityApiRequest.Builder.() -> IdentityApiRequest.Builder = { this }
): Result<IdentityApiResult> =
    suspendCoroutine { continuation ->
        Identity().login(IdentityApiRequest.withUser(sourceUser).let(builder).build())
            .addSuccessListener { result -> continuation.resume(Result.success(result)) }
            .addFailureListener { response -> continuation.resume(Result.failure(IdentityException(response))) }
    }

/**
 * The request starts from an empty user, so it carries no identities unless the builder adds them.
 */
suspend fun MParticle.logout(
    builder: IdentityApiRequest.Builder.() -> IdentityApiRequest.Builder = { this }
): Result<IdentityApiResult> =
    suspendCoroutine { continuation ->
        Identity().logout(IdentityApiRequest.withEmptyUser().let(builder).build())
            .addSuccessListener { result -> continuation.resume(Result.success(result)) }
            .addFailureListener { response -> continuation.resume(Result.failure(IdentityException(response))) }
    }

suspend fun MParticle.modify(
    currentUser: MParticleUser? = null,
    builder: IdentityApiRequest.Builder.() -> IdentityApiRequest.Builder = { this }
): Result<IdentityApiResult> =
    suspendCoroutine { continuation ->
        Identity().modify(IdentityApiRequest.withUser(currentUser).let(builder).build())
            .addSuccessListener { result -> continuation.resume(Result.success(result)) }
            .addFailureListener { response -> continuation.resume(Result.failure(IdentityException(response))) }
    }

suspend fun MParticle.waitUntilUserIdentified(timeout: Duration): Result<MParticleUser> {
    val currentUser = Identity().currentUser
    // An already-identified user is returned without registering a listener or starting the
    // timeout.
    if (currentUser != null) return Result.success(currentUser)

    return withTimeoutOrNull(timeout) {
        suspendCancellableCoroutine<Result<MParticleUser>> { continuation ->
            val listener = object : IdentityStateListener {
                override fun onUserIdentified(currentUser: MParticleUser, user: MParticleUser?) {
                    // The listener removes itself first so a later identity event cannot resume
                    // the same continuation again.
                    Identity().removeIdentityStateListener(this)
                    continuation.resume(Result.success(currentUser))
                }
            }

            Identity().addIdentityStateListener(listener)
            // On timeout, withTimeoutOrNull cancels this block, so the listener is removed here,
            // and the null result becomes the failure below.
            continuation.invokeOnCancellation { Identity().removeIdentityStateListener(listener) }
        }
    } ?: Result.failure(Exception("Identify request timed out"))
}
